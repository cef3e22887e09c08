/*
 * Binds the servlet server section: two strings that can be null, plus primitive settings that
 * read as 0 or false when absent.
 */
package com.misaria.common.configuration.microservice.server.servlet;

/**
 * SERVLET_SERVER section of the microservice; the port is not part of it.
 */
public class MisaRiaServletMicroserviceServerConfiguration {

    private String name;
    private boolean waitForFinishExecuteAllRequests;
    private int waitToShutdownThreadsOnStop;
    private String springBootLoaderClassName;
    private String contextName;
    private boolean startOnMainServerInitialize;

    public String getName() {
        return name;
    }

    /**
     * Uses a get prefix on a boolean; Jackson still binds the key waitForFinishExecuteAllRequests.
     */
    public boolean getWaitForFinishExecuteAllRequests() {
        return waitForFinishExecuteAllRequests;
    }

    public int getWaitToShutdownThreadsOnStop() {
        return waitToShutdownThreadsOnStop;
    }

    /**
     * Holds a class name as a string only; it is not loaded or checked here.
     */
    public String getSpringBootLoaderClassName() {
        return springBootLoaderClassName;
    }

    public String getContextName() {
        return contextName;
    }

    public boolean isStartOnMainServerInitialize() {
        return startOnMainServerInitialize;
    }
}
