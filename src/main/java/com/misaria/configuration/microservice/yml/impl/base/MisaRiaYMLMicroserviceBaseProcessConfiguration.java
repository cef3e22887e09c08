/*
 * Supplies subclasses with the microservice configuration already held by the shared programming
 * container, and with factory methods for entry points, processors, logger and serializer. Loading
 * the configuration happens only in the constructor and only when the flag says a file exists. Its
 * two protected builders turn a server configuration object plus a port into either a native
 * server or a servlet server, copying each setting onto the new instance through setters.
 */
package com.misaria.configuration.microservice.yml.impl.base;

import com.misaria.common.container.MisaRiaCommonProgrammingContainer;
import com.misaria.common.structures.configuration.microservice.MisaRiaMicroserviceConfiguration;
import com.misaria.common.structures.configuration.microservice.server.jnative.MisaRiaNativeMicroserviceServerConfiguration;
import com.misaria.common.structures.configuration.microservice.server.servlet.MisaRiaServletMicroserviceServerConfiguration;
import com.misaria.impl.entrypoint.microservice.jlrmc.MisaRiaJLRMCMicroserviceEntryPointImpl;
import com.misaria.impl.entrypoint.microservice.queue.MisaRiaQueueMicroserviceEntryPointImpl;
import com.misaria.impl.entrypoint.microservice.transmission.MisaRiaTransmissionMicroserviceEntryPointImpl;
import com.misaria.impl.logger.impl.log4j.MisaRiaLoggerOverLog4jImpl;
import com.misaria.impl.processor.MisaRiaDefaultServiceProcessorImpl;
import com.misaria.impl.processor.inner.MisaRiaDefaultInnerServiceProcessorImpl;
import com.misaria.impl.serialize.MisaRiaFSTSerializerImpl;
import com.misaria.impl.server.jnative.defaults.MisaRiaDefaultNativeServerImpl;
import com.misaria.impl.server.servlet.springboot.MisaRiaSpringBootServerImpl;
import com.misaria.interfaces.entrypoint.MisaRiaEntryPoint;
import com.misaria.interfaces.logger.MisaRiaLogger;
import com.misaria.interfaces.processor.MisaRiaServiceProcessor;
import com.misaria.interfaces.processor.inner.MisaRiaInnerServiceProcessor;
import com.misaria.interfaces.serialize.MisaRiaSerializer;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;
import com.misaria.interfaces.server.servlet.MisaRiaServletServer;

public class MisaRiaYMLMicroserviceBaseProcessConfiguration {

    /**
     * Set only by the constructor path below and never reassigned elsewhere in this class;
     * subclasses read it directly.
     */
    protected MisaRiaMicroserviceConfiguration misaRiaMicroserviceConfiguration;

    /**
     * When no configuration file exists, misaRiaMicroserviceConfiguration stays null, so subclasses
     * must not rely on it in that case.
     */
    public MisaRiaYMLMicroserviceBaseProcessConfiguration(boolean isConfigurationFileExists) {
        if (isConfigurationFileExists) {
            setMisaRiaMicroserviceConfiguration();
        }
    }

    private void setMisaRiaMicroserviceConfiguration() {
        // Any failure here, including the container returning null, is rethrown as
        // IllegalStateException, so constructing the object with the flag set fails outright
        // instead of leaving the field empty.
        try {
            MisaRiaCommonProgrammingContainer misaRiaCommonProgrammingContainer = MisaRiaCommonProgrammingContainer.getInstance();
            this.misaRiaMicroserviceConfiguration = misaRiaCommonProgrammingContainer.getMisaRiaMicroserviceConfiguration();
            if(misaRiaMicroserviceConfiguration==null){
                // Thrown inside the try, so the catch below wraps it and callers see it as the
                // cause of a second IllegalStateException.
                throw new IllegalStateException("fatal error occurred - can not find internal representation of microservice configuration file");
            }
        } catch (Throwable th) {
            throw new IllegalStateException("an error occurred during setting MisaRiaMicroserviceConfiguration caused by:", th);
        }
    }

    /**
     * Each entry point and processor getter builds a new object on every call, so two calls never
     * return the same instance.
     */
    public MisaRiaEntryPoint getMisaRiaRmcEntryPoint() {
        return new MisaRiaJLRMCMicroserviceEntryPointImpl();
    }

    public MisaRiaEntryPoint getMisaRiaQueueEntryPoint() {
        return new MisaRiaQueueMicroserviceEntryPointImpl();
    }

    public MisaRiaEntryPoint getMisaRiaTransmissionEntryPoint() {
        return new MisaRiaTransmissionMicroserviceEntryPointImpl();
    }

    public MisaRiaServiceProcessor getMisaRiaServiceProcessor() {
        return new MisaRiaDefaultServiceProcessorImpl();
    }

    public MisaRiaInnerServiceProcessor getMisaRiaInnerServiceProcessor() {
        return new MisaRiaDefaultInnerServiceProcessorImpl();
    }


    /**
     * The logger and serializer come from the static getInstance methods of their classes instead
     * of new, so any sharing between calls is decided there.
     */
    public MisaRiaLogger getMisaRiaLogger() {
        return MisaRiaLoggerOverLog4jImpl.getInstance();
    }


    public MisaRiaSerializer getMisaRiaSerializer() {
        return MisaRiaFSTSerializerImpl.getInstance();
    }


    /**
     * The port is taken as a separate argument and is not read from the configuration object;
     * every other setting is copied from it one to one. Name and logPeriodicOnDebug go to the
     * constructor, the rest through setters, matching how the global servers producer builds its
     * main servers.
     */
    protected MisaRiaNativeServer createMisaRiaNativeServerAndGet(int port, MisaRiaNativeMicroserviceServerConfiguration misaRiaNativeMicroserviceServerConfiguration) {

        int readTimeout = misaRiaNativeMicroserviceServerConfiguration.getReadTimeout();
        boolean waitForFinishExecuteAllRequests = misaRiaNativeMicroserviceServerConfiguration.isWaitForFinishExecuteAllRequests();
        int waitToShutdownThreadsOnStop = misaRiaNativeMicroserviceServerConfiguration.getWaitToShutdownThreadsOnStop();
        int backlog = misaRiaNativeMicroserviceServerConfiguration.getBacklog();
        int receiveBufferSize = misaRiaNativeMicroserviceServerConfiguration.getReceiveBufferSize();
        boolean isReuseAddress = misaRiaNativeMicroserviceServerConfiguration.isReuseAddress();
        int threadPoolSize = misaRiaNativeMicroserviceServerConfiguration.getThreadPoolSize();
        boolean logPeriodicOnDebug = misaRiaNativeMicroserviceServerConfiguration.isLogPeriodicOnDebug();
        boolean destroyThreadOnTimeout = misaRiaNativeMicroserviceServerConfiguration.isDestroyThreadOnTimeout();
        int threadExecutingTimeOut = misaRiaNativeMicroserviceServerConfiguration.getThreadExecutingTimeOut();

        MisaRiaDefaultNativeServerImpl misaRiaDefaultNativeServer = new MisaRiaDefaultNativeServerImpl(misaRiaNativeMicroserviceServerConfiguration.getName(), logPeriodicOnDebug);
        misaRiaDefaultNativeServer.setPort(port);
        misaRiaDefaultNativeServer.setReadTimeout(readTimeout);
        misaRiaDefaultNativeServer.setWaitForFinishExecuteAllRequests(waitForFinishExecuteAllRequests);
        misaRiaDefaultNativeServer.setWaitToShutdownThreadsOnStop(waitToShutdownThreadsOnStop);
        misaRiaDefaultNativeServer.setBacklog(backlog);
        misaRiaDefaultNativeServer.setReceiveBufferSize(receiveBufferSize);
        misaRiaDefaultNativeServer.setReuseAddress(isReuseAddress);
        misaRiaDefaultNativeServer.setThreadPoolSize(threadPoolSize);
        misaRiaDefaultNativeServer.setDestroyThreadOnTimeout(destroyThreadOnTimeout);
        misaRiaDefaultNativeServer.setThreadExecutingTimeOut(threadExecutingTimeOut);

        return misaRiaDefaultNativeServer;
    }

    protected MisaRiaServletServer createMisaRiaServletServerAndGet(int port, MisaRiaServletMicroserviceServerConfiguration misaRiaServletMicroserviceServerConfiguration) {

        // Switching on the enum type: only SPRING_BOOT has a builder, any other constant throws
        // IllegalArgumentException, and a null type throws NullPointerException from the switch
        // itself.
        switch (misaRiaServletMicroserviceServerConfiguration.getServletServerType()) {

            case SPRING_BOOT:
                return createSpringBootAndGet(port, misaRiaServletMicroserviceServerConfiguration);

            default:
                throw new IllegalArgumentException("can not find servlet server producer for type:" + misaRiaServletMicroserviceServerConfiguration.getServletServerType());
        }

    }

    /**
     * Only the name is a constructor argument; the loader class name, port, shutdown settings and
     * temp path are set afterwards. The native server's socket and thread pool settings have no
     * counterpart here.
     */
    private MisaRiaServletServer createSpringBootAndGet(int port, MisaRiaServletMicroserviceServerConfiguration misaRiaServletMicroserviceServerConfiguration) {

        boolean waitForFinishExecuteAllRequests = misaRiaServletMicroserviceServerConfiguration.getWaitForFinishExecuteAllRequests();
        int waitToShutdownThreadsOnStop = misaRiaServletMicroserviceServerConfiguration.getWaitToShutdownThreadsOnStop();
        String name = misaRiaServletMicroserviceServerConfiguration.getName();
        String springBootLoaderClassName = misaRiaServletMicroserviceServerConfiguration.getSpringBootLoaderClassName();
        String tempPath = misaRiaServletMicroserviceServerConfiguration.getTempPath();


        MisaRiaSpringBootServerImpl misaRiaSpringBootServletServer = new MisaRiaSpringBootServerImpl(name);
        // The loader class name and temp path are passed through as read, without checks for null
        // or empty values here.
        misaRiaSpringBootServletServer.setSpringBootLoaderClassName(springBootLoaderClassName);
        misaRiaSpringBootServletServer.setPort(port);
        misaRiaSpringBootServletServer.setWaitForFinishExecuteAllRequests(waitForFinishExecuteAllRequests);
        misaRiaSpringBootServletServer.setWaitToShutdownThreadsOnStop(waitToShutdownThreadsOnStop);
        misaRiaSpringBootServletServer.setTempPath(tempPath);

        return misaRiaSpringBootServletServer;
    }

}
