package com.misaria.interfaces.server.servlet;

/**
 * A servlet server of a microservice.
 */
public interface MisaRiaServletServer {

    String getName();

    int getPort();
}
