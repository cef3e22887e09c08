/*
 * Holds the settings of a native socket server. The name and debug-log flag are fixed by the
 * constructor. Socket, thread pool, shutdown, SSL and start-up settings are filled in later by
 * setters. Two separate setters link the server to the main server entry point it serves and to an
 * entry point type. Every setter stores its value unchecked, so each setting is 0, false or null
 * until a producer sets it.
 */
package com.misaria.impl.server.jnative.defaults;

import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;

/**
 * The default native server: keeps its socket, thread pool and SSL settings and the entry point
 * it serves.
 */
public class MisaRiaNativeDefaultServerImpl implements MisaRiaNativeServer {

    private final String name;
    private final boolean logPeriodicOnDebug;
    /**
     * Returned by getPort, and 0 until setPort has been called.
     */
    private int port;
    private int readTimeout;
    private boolean waitForFinishExecuteAllRequests;
    private int waitToShutdownThreadsOnStop;
    private int backlog;
    private int receiveBufferSize;
    private boolean isReuseAddress;
    private int threadPoolSize;
    private boolean destroyThreadOnTimeout;
    private int threadExecutingTimeOut;
    /**
     * Setting isSSL stores only the flag; the certificate, key and client directory come through
     * their own setters and may stay null.
     */
    private boolean isSSL;
    private String sslCertificateFileName;
    private boolean twoWaySSLAuthentication;
    private String sslPrivateKeyFileName;
    /**
     * When no directory is given,
     * MisaRiaFileUtil.getServerDefaultPathClientSSLCertificatesDirectoryAsFile provides
     * ssl/clients.
     */
    private String clientSslCertificatesDirectoryPath;
    /**
     * Typed as the main server entry point interface, so any subclass of
     * MisaRiaAbstractMainServerEntryPoint can be set here.
     */
    private MisaRiaMainServerEntryPoint misaRiaEntryPoint;
    /**
     * Kept apart from the entry point's own type. The two setters are independent, so nothing here
     * keeps the two values equal.
     */
    private MisaRiaEntryPointType misaRiaEntryPointType;
    private boolean isStartOnMainServerInitialize;

    /**
     * Only the name and debug flag are final; every other setting arrives later through a setter.
     */
    public MisaRiaNativeDefaultServerImpl(String name, boolean logPeriodicOnDebug) {
        this.name = name;
        this.logPeriodicOnDebug = logPeriodicOnDebug;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setWaitForFinishExecuteAllRequests(boolean waitForFinishExecuteAllRequests) {
        this.waitForFinishExecuteAllRequests = waitForFinishExecuteAllRequests;
    }

    public void setWaitToShutdownThreadsOnStop(int waitToShutdownThreadsOnStop) {
        this.waitToShutdownThreadsOnStop = waitToShutdownThreadsOnStop;
    }

    public void setBacklog(int backlog) {
        this.backlog = backlog;
    }

    public void setReceiveBufferSize(int receiveBufferSize) {
        this.receiveBufferSize = receiveBufferSize;
    }

    public void setReuseAddress(boolean isReuseAddress) {
        this.isReuseAddress = isReuseAddress;
    }

    public void setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    public void setDestroyThreadOnTimeout(boolean destroyThreadOnTimeout) {
        this.destroyThreadOnTimeout = destroyThreadOnTimeout;
    }

    public void setThreadExecutingTimeOut(int threadExecutingTimeOut) {
        this.threadExecutingTimeOut = threadExecutingTimeOut;
    }

    public void setSSL(boolean isSSL) {
        this.isSSL = isSSL;
    }

    public void setSslCertificateFileName(String sslCertificateFileName) {
        this.sslCertificateFileName = sslCertificateFileName;
    }

    public void setTwoWaySSLAuthentication(boolean twoWaySSLAuthentication) {
        this.twoWaySSLAuthentication = twoWaySSLAuthentication;
    }

    public void setSslPrivateKeyFileName(String sslPrivateKeyFileName) {
        this.sslPrivateKeyFileName = sslPrivateKeyFileName;
    }

    public void setClientSslCertificatesDirectoryPath(String clientSslCertificatesDirectoryPath) {
        this.clientSslCertificatesDirectoryPath = clientSslCertificatesDirectoryPath;
    }

    public void setMisaRiaEntryPoint(MisaRiaMainServerEntryPoint misaRiaEntryPoint) {
        this.misaRiaEntryPoint = misaRiaEntryPoint;
    }

    public void setMisaRiaEntryPointType(MisaRiaEntryPointType misaRiaEntryPointType) {
        this.misaRiaEntryPointType = misaRiaEntryPointType;
    }

    public void setStartOnMainServerInitialize(boolean isStartOnMainServerInitialize) {
        this.isStartOnMainServerInitialize = isStartOnMainServerInitialize;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getPort() {
        return port;
    }

    /**
     * Returns this server's own stored type, not the value of
     * misaRiaEntryPoint.getMisaRiaEntryPointType().
     */
    @Override
    public MisaRiaEntryPointType getMisaRiaEntryPointType() {
        return misaRiaEntryPointType;
    }

    /**
     * Returns null until setMisaRiaEntryPoint has been called.
     */
    public MisaRiaMainServerEntryPoint getMisaRiaEntryPoint() {
        return misaRiaEntryPoint;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getBacklog() {
        return backlog;
    }

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public String getSslCertificateFileName() {
        return sslCertificateFileName;
    }

    /**
     * Returns the stored path, which is null if it was never set; the ssl/clients default is not
     * applied here.
     */
    public String getClientSslCertificatesDirectoryPath() {
        return clientSslCertificatesDirectoryPath;
    }

    /**
     * False until setStartOnMainServerInitialize(true) has been called.
     */
    public boolean isStartOnMainServerInitialize() {
        return isStartOnMainServerInitialize;
    }
}
