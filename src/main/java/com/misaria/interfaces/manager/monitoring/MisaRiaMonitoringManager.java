package com.misaria.interfaces.manager.monitoring;

/**
 * Monitors the environment of the main server.
 */
public interface MisaRiaMonitoringManager {
}
