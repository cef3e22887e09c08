package com.misaria.interfaces.manager.microserviceprocess;

/**
 * Starts, watches and balances the microservice processes of the main server.
 */
public interface MisaRiaMicroserviceProcessManager {
}
