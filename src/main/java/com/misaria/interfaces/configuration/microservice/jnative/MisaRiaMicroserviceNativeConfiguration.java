/*
 * Declares what a microservice process that serves over native socket servers must supply: three
 * native servers (RMC, queue, transmission), one entry point for each, and the shared service
 * processor, logger, serializer, thread pool manager and application container.
 */
package com.misaria.interfaces.configuration.microservice.jnative;

import com.misaria.interfaces.container.application.MisaRiaApplicationContainer;
import com.misaria.interfaces.entrypoint.MisaRiaEntryPoint;
import com.misaria.interfaces.logger.MisaRiaLogger;
import com.misaria.interfaces.manager.threadpool.MisaRiaThreadPoolManager;
import com.misaria.interfaces.processor.MisaRiaServiceProcessor;
import com.misaria.interfaces.serialize.MisaRiaSerializer;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;

/**
 * The parts of a microservice process that serves over native servers.
 */
public interface MisaRiaMicroserviceNativeConfiguration {

    /**
     * In the tests, the native implementation takes this server's port from its first constructor
     * argument and its other settings from the JLRMC_SERVER section.
     */
    MisaRiaNativeServer getMisaRiaRmcServer();

    MisaRiaNativeServer getMisaRiaQueueServer();

    /**
     * Shares the third constructor port in the native tests and the second in the servlet tests,
     * each time with the TRANSMISSION_SERVER section.
     */
    MisaRiaNativeServer getMisaRiaTransmissionServer();

    MisaRiaEntryPoint getMisaRiaRmcEntryPoint();

    MisaRiaEntryPoint getMisaRiaQueueEntryPoint();

    MisaRiaEntryPoint getMisaRiaTransmissionEntryPoint();

    MisaRiaServiceProcessor getMisaRiaServiceProcessor();

    MisaRiaLogger getMisaRiaLogger();

    MisaRiaSerializer getMisaRiaSerializer();

    MisaRiaThreadPoolManager getMisaRiaThreadPoolManager();

    /**
     * Only the native configuration exposes the container; the tests get it either from the
     * APPLICATION section's producer class or from a jar scan.
     */
    MisaRiaApplicationContainer getMisaRiaApplicationContainer();
}
