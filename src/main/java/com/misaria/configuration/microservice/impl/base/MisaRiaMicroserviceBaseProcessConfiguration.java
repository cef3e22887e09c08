/*
 * Builds the runtime pieces of a microservice process from the configuration held by the shared
 * MisaRiaMicroserviceContainer. The constructor reads that configuration once. The factory methods
 * then turn parts of it into entry points, native servers and a thread-pool manager, while the
 * logger and serializer are obtained through their getInstance methods instead of being
 * constructed. The entry-point and processor getters build a new object on every call, so a caller
 * that needs one instance must keep the result. The two protected helpers take their port and
 * server section from the caller.
 */
package com.misaria.configuration.microservice.impl.base;

import com.misaria.common.configuration.microservice.MisaRiaMicroserviceConfiguration;
import com.misaria.common.configuration.microservice.entrypoint.queue.MisaRiaQueueEntryPointConfiguration;
import com.misaria.common.configuration.microservice.server.jnative.MisaRiaNativeMicroserviceServerConfiguration;
import com.misaria.common.configuration.microservice.threadpool.MisaRiaMicroserviceThreadPoolConfiguration;
import com.misaria.common.configuration.microservice.threadpool.entry.MisaRiaMicroserviceThreadPoolConfigurationEntry;
import com.misaria.common.container.microservice.MisaRiaMicroserviceContainer;
import com.misaria.impl.entrypoint.microservice.jlrmc.MisaRiaJLRMCMicroserviceEntryPointImpl;
import com.misaria.impl.entrypoint.microservice.queue.MisaRiaQueueMicroserviceEntryPointImpl;
import com.misaria.impl.entrypoint.microservice.transmission.MisaRiaTransmissionMicroserviceEntryPointImpl;
import com.misaria.impl.logger.impl.slf4j.MisaRiaLoggerOverSLF4JImpl;
import com.misaria.impl.manager.threadpool.MisaRiaThreadPoolManagerImpl;
import com.misaria.impl.processor.MisaRiaDefaultServiceProcessorImpl;
import com.misaria.impl.serialize.MisaRiaFSTSerializerImpl;
import com.misaria.impl.server.jnative.defaults.MisaRiaNativeDefaultServerImpl;
import com.misaria.interfaces.entrypoint.MisaRiaEntryPoint;
import com.misaria.interfaces.logger.MisaRiaLogger;
import com.misaria.interfaces.manager.threadpool.MisaRiaThreadPoolManager;
import com.misaria.interfaces.processor.MisaRiaServiceProcessor;
import com.misaria.interfaces.serialize.MisaRiaSerializer;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;

import java.util.Map;

public class MisaRiaMicroserviceBaseProcessConfiguration {
    /**
     * Holds the configuration reference read in the constructor; later getters use this reference
     * and do not consult the container again.
     */
    protected MisaRiaMicroserviceConfiguration misaRiaMicroserviceConfiguration;

    /**
     * The container must already hold a configuration when this object is created. If it returns
     * null, the queue entry point and thread-pool getters fail with NullPointerException when they
     * dereference the field.
     */
    public MisaRiaMicroserviceBaseProcessConfiguration(){
        MisaRiaMicroserviceContainer misaRiaMicroserviceContainer = MisaRiaMicroserviceContainer.getInstance();
        this.misaRiaMicroserviceConfiguration = misaRiaMicroserviceContainer.getMisaRiaMicroserviceConfiguration();
    }

    public MisaRiaEntryPoint getMisaRiaRmcEntryPoint(){
        return new MisaRiaJLRMCMicroserviceEntryPointImpl();
    }

    public MisaRiaEntryPoint getMisaRiaQueueEntryPoint(){
        final MisaRiaQueueEntryPointConfiguration misaRiaQueueEntryPointConfiguration = misaRiaMicroserviceConfiguration.getMisaRiaQueueEntryPointConfiguration();
        // The four queue settings are passed positionally: thread amount, server-check interval in
        // milliseconds, repeats amount, then the wait between repeat probes. Reordering them would
        // silently swap their meanings.
        return new MisaRiaQueueMicroserviceEntryPointImpl(
                misaRiaQueueEntryPointConfiguration.getThreadAmount(),
                misaRiaQueueEntryPointConfiguration.getHowOftenCheckingServerInMillis(),
                misaRiaQueueEntryPointConfiguration.getRepeatsAmount(),
                misaRiaQueueEntryPointConfiguration.getTimeToWaitBetweenRepeatProbe()
        );
    }

    public MisaRiaEntryPoint getMisaRiaTransmissionEntryPoint(){
        return new MisaRiaTransmissionMicroserviceEntryPointImpl();
    }

    public MisaRiaServiceProcessor getMisaRiaServiceProcessor(){
        return new MisaRiaDefaultServiceProcessorImpl();
    }

    public MisaRiaLogger getMisaRiaLogger(){
        return MisaRiaLoggerOverSLF4JImpl.getInstance();
    }

    public MisaRiaSerializer getMisaRiaSerializer(){
        return MisaRiaFSTSerializerImpl.getInstance();
    }

    /**
     * Copies one server section onto a new native server. The port comes from the argument rather
     * than the section, so one section shape can serve different ports. The method only configures
     * the server and starts nothing.
     */
    protected MisaRiaNativeServer createMisaRiaNativeServerAndGet(int port, MisaRiaNativeMicroserviceServerConfiguration misaRiaNativeMicroserviceServerConfiguration) {
        final int readTimeout = misaRiaNativeMicroserviceServerConfiguration.getReadTimeout();
        final boolean waitForFinishExecuteAllRequests = misaRiaNativeMicroserviceServerConfiguration.isWaitForFinishExecuteAllRequests();
        final int waitToShutdownThreadsOnStop = misaRiaNativeMicroserviceServerConfiguration.getWaitToShutdownThreadsOnStop();
        final int backlog = misaRiaNativeMicroserviceServerConfiguration.getBacklog();
        final int receiveBufferSize = misaRiaNativeMicroserviceServerConfiguration.getReceiveBufferSize();
        final boolean isReuseAddress = misaRiaNativeMicroserviceServerConfiguration.isReuseAddress();
        final int threadPoolSize = misaRiaNativeMicroserviceServerConfiguration.getThreadPoolSize();
        final boolean logPeriodicOnDebug = misaRiaNativeMicroserviceServerConfiguration.isLogPeriodicOnDebug();
        final boolean destroyThreadOnTimeout = misaRiaNativeMicroserviceServerConfiguration.isDestroyThreadOnTimeout();
        final int threadExecutingTimeOut = misaRiaNativeMicroserviceServerConfiguration.getThreadExecutingTimeOut();
        final boolean isStartOnMainServerInitialize = misaRiaNativeMicroserviceServerConfiguration.isStartOnMainServerInitialize();
        // The name and the periodic-debug flag are fixed at construction, and every other setting
        // is applied by a setter afterwards. A new setting therefore needs both a read above and a
        // setter call below.
        final MisaRiaNativeDefaultServerImpl misaRiaDefaultNativeServer = new MisaRiaNativeDefaultServerImpl(misaRiaNativeMicroserviceServerConfiguration.getName(), logPeriodicOnDebug);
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
        misaRiaDefaultNativeServer.setStartOnMainServerInitialize(isStartOnMainServerInitialize);
        return misaRiaDefaultNativeServer;
    }

    /**
     * Builds a fresh manager on each call from the thread-pool section's name-to-entry map.
     */
    protected MisaRiaThreadPoolManager getMisaRiaThreadPoolManager(){
        final MisaRiaMicroserviceThreadPoolConfiguration misaRiaMicroserviceThreadPoolConfiguration = misaRiaMicroserviceConfiguration.getMisaRiaMicroserviceThreadPoolConfiguration();
        final Map<String, MisaRiaMicroserviceThreadPoolConfigurationEntry> misaRiaMicroserviceThreadPoolConfigurationEntryMap = misaRiaMicroserviceThreadPoolConfiguration.getThreadPoolConfigurationMap();
        final MisaRiaThreadPoolManagerImpl misaRiaThreadPoolManager = new MisaRiaThreadPoolManagerImpl();
        // With a null map the manager is returned with no pool configurations, the same result as
        // an empty map.
        if (misaRiaMicroserviceThreadPoolConfigurationEntryMap != null){
            for (Map.Entry<String, MisaRiaMicroserviceThreadPoolConfigurationEntry> entry: misaRiaMicroserviceThreadPoolConfigurationEntryMap.entrySet()){
                final String threadPoolName = entry.getKey();
                final MisaRiaMicroserviceThreadPoolConfigurationEntry misaRiaMicroserviceThreadPoolConfigurationEntry = entry.getValue();
                // Each entry is registered under its map key. For example, an entry "io" with size
                // 4 and waiting time 5000 becomes addThreadPoolConfiguration("io", 4, 5000).
                // Registration follows the map's iteration order.
                misaRiaThreadPoolManager.addThreadPoolConfiguration(
                        threadPoolName,
                        misaRiaMicroserviceThreadPoolConfigurationEntry.getSize(),
                        misaRiaMicroserviceThreadPoolConfigurationEntry.getWaitingTimeForTasksCompletionInMillis()
                );
            }
        }
        return misaRiaThreadPoolManager;
    }
}
