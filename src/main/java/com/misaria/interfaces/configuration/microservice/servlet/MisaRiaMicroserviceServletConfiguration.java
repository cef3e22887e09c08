/*
 * Declares what a microservice process that serves over a servlet server must supply: the servlet
 * server, a native transmission server beside it, the RMC, queue and transmission entry points,
 * and the processor, logger, serializer and thread pool manager.
 */
package com.misaria.interfaces.configuration.microservice.servlet;

import com.misaria.interfaces.entrypoint.MisaRiaEntryPoint;
import com.misaria.interfaces.logger.MisaRiaLogger;
import com.misaria.interfaces.manager.threadpool.MisaRiaThreadPoolManager;
import com.misaria.interfaces.processor.MisaRiaServiceProcessor;
import com.misaria.interfaces.serialize.MisaRiaSerializer;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;
import com.misaria.interfaces.server.servlet.MisaRiaServletServer;

/**
 * The parts of a microservice process that serves over a servlet server.
 */
public interface MisaRiaMicroserviceServletConfiguration {

    MisaRiaServletServer getMisaRiaServletServer();

    /**
     * Still a native server; the test builds it from the TRANSMISSION_SERVER section with the
     * second constructor port.
     */
    MisaRiaNativeServer getMisaRiaTransmissionServer();

    /**
     * There is no RMC or queue server here, yet the entry points for both are still required.
     */
    MisaRiaEntryPoint getMisaRiaRmcEntryPoint();

    MisaRiaEntryPoint getMisaRiaQueueEntryPoint();

    MisaRiaEntryPoint getMisaRiaTransmissionEntryPoint();

    MisaRiaServiceProcessor getMisaRiaServiceProcessor();

    MisaRiaLogger getMisaRiaLogger();

    MisaRiaSerializer getMisaRiaSerializer();

    MisaRiaThreadPoolManager getMisaRiaThreadPoolManager();
}
