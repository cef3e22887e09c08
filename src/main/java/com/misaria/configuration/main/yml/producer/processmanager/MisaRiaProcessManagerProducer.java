/*
 * Declares the contract for building a process manager from a parsed configuration map, reporting
 * failures through a checked producer exception.
 */
package com.misaria.configuration.main.yml.producer.processmanager;

import com.misaria.configuration.main.yml.producer.processmanager.exception.MisaRiaProcessManagerProducerException;
import com.misaria.interfaces.manager.multiprocess.MisaRiaProcessManager;

import java.util.Map;

public interface MisaRiaProcessManagerProducer {
    MisaRiaProcessManager produceMisaRiaMultiProcessManager(Map<String, Map> configurationMap) throws MisaRiaProcessManagerProducerException;
}
