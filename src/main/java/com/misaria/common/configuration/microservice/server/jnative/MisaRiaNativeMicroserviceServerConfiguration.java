/*
 * Binds the settings of one native server section into primitive fields. The same class serves
 * each native server key. A missing key reads as 0, false or, for the name, null. Boolean settings
 * use "is" getters, which Jackson maps to the plain key, for example reuseAddress.
 */
package com.misaria.common.configuration.microservice.server.jnative;

/**
 * A native server section of the microservice (JLRMC_SERVER, QUEUE_SERVER, TRANSMISSION_SERVER);
 * the port is not part of it.
 */
public class MisaRiaNativeMicroserviceServerConfiguration {

    /**
     * The only field that can be null.
     */
    private String name;
    private int readTimeout;
    private boolean waitForFinishExecuteAllRequests;
    private int waitToShutdownThreadsOnStop;
    /**
     * 0 when the key is absent.
     */
    private int backlog;
    private int receiveBufferSize;
    private boolean reuseAddress;
    /**
     * 0 when absent; no lower bound is enforced here.
     */
    private int threadPoolSize;
    private boolean logPeriodicOnDebug;
    private boolean destroyThreadOnTimeout;
    private int threadExecutingTimeOut;
    /**
     * Defaults to false when the key is absent.
     */
    private boolean startOnMainServerInitialize;

    public String getName() {
        return name;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean isWaitForFinishExecuteAllRequests() {
        return waitForFinishExecuteAllRequests;
    }

    public int getWaitToShutdownThreadsOnStop() {
        return waitToShutdownThreadsOnStop;
    }

    public int getBacklog() {
        return backlog;
    }

    public int getReceiveBufferSize() {
        return receiveBufferSize;
    }

    public boolean isReuseAddress() {
        return reuseAddress;
    }

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public boolean isLogPeriodicOnDebug() {
        return logPeriodicOnDebug;
    }

    public boolean isDestroyThreadOnTimeout() {
        return destroyThreadOnTimeout;
    }

    public int getThreadExecutingTimeOut() {
        return threadExecutingTimeOut;
    }

    public boolean isStartOnMainServerInitialize() {
        return startOnMainServerInitialize;
    }
}
