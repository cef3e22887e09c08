/*
 * Holds the MONITORING_MANAGER settings: a refresh interval and a JMX switch. Both are final and
 * set once by the constructor.
 */
package com.misaria.impl.manager.monitoring;

import com.misaria.interfaces.manager.monitoring.MisaRiaMonitoringManager;

/**
 * Keeps the settings of the MONITORING_MANAGER section.
 */
public class MisaRiaMonitoringManagerImpl implements MisaRiaMonitoringManager {

    /**
     * Milliseconds as an int; zero or negative values are not rejected.
     */
    private final int howOftenRefreshAllEnvironmentStateInMillis;
    private final boolean isJMXEnable;

    public MisaRiaMonitoringManagerImpl(int howOftenRefreshAllEnvironmentStateInMillis, boolean isJMXEnable) {
        this.howOftenRefreshAllEnvironmentStateInMillis = howOftenRefreshAllEnvironmentStateInMillis;
        this.isJMXEnable = isJMXEnable;
    }

    public int getHowOftenRefreshAllEnvironmentStateInMillis() {
        return howOftenRefreshAllEnvironmentStateInMillis;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean.
     */
    public boolean isJMXEnable() {
        return isJMXEnable;
    }
}
