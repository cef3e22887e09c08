/*
 * Holds the settings of a Spring Boot servlet server for a microservice. The name is fixed by the
 * constructor; port, context, loader class name, shutdown and start-up settings are set later.
 * Only getName and getPort implement the MisaRiaServletServer interface.
 */
package com.misaria.impl.server.servlet.springboot;

import com.misaria.interfaces.server.servlet.MisaRiaServletServer;

/**
 * The Spring Boot servlet server of a microservice: keeps its port, context and loader settings.
 */
public class MisaRiaServletSpringBootServerImpl implements MisaRiaServletServer {

    private final String name;
    /**
     * A class name held as a String. Nothing here loads it or checks it, so a wrong name is kept
     * as it is.
     */
    private String springBootLoaderClassName;
    private int port;
    /**
     * Null until setContext has been called; stored without any change to leading or trailing
     * slashes.
     */
    private String context;
    private boolean waitForFinishExecuteAllRequests;
    private int waitToShutdownThreadsOnStop;
    /**
     * False until its setter is called, and no getter returns it here.
     */
    private boolean isStartOnMainServerInitialize;

    public MisaRiaServletSpringBootServerImpl(String name) {
        this.name = name;
    }

    public void setSpringBootLoaderClassName(String springBootLoaderClassName) {
        this.springBootLoaderClassName = springBootLoaderClassName;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setWaitForFinishExecuteAllRequests(boolean waitForFinishExecuteAllRequests) {
        this.waitForFinishExecuteAllRequests = waitForFinishExecuteAllRequests;
    }

    public void setWaitToShutdownThreadsOnStop(int waitToShutdownThreadsOnStop) {
        this.waitToShutdownThreadsOnStop = waitToShutdownThreadsOnStop;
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

    public String getSpringBootLoaderClassName() {
        return springBootLoaderClassName;
    }

    public String getContext() {
        return context;
    }
}
