/*
 * Declares how a microservice process manager is created from a logger; an implementation reports
 * a creation failure through a checked producer exception.
 */
package com.misaria.configuration.main.producer.processmanager;

import com.misaria.configuration.main.producer.processmanager.exception.MisaRiaProcessManagerProducerException;
import com.misaria.interfaces.logger.MisaRiaLogger;
import com.misaria.interfaces.manager.microserviceprocess.MisaRiaMicroserviceProcessManager;

public interface MisaRiaProcessManagerProducer {
    MisaRiaMicroserviceProcessManager produceMisaRiaMultiProcessManager(MisaRiaLogger misaRiaLogger) throws MisaRiaProcessManagerProducerException;
}
