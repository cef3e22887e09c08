/*
 * Binds the monitoring section into primitive fields, so an absent key reads as 0 or false rather
 * than null.
 */
package com.misaria.common.configuration.main.monitoringmanager;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * MONITORING_MANAGER section.
 */
public class MisaRiaMainServerMonitoringManagerConfiguration {

    /**
     * A missing key leaves 0 here.
     */
    private int howOftenRefreshAllEnvironmentStateInMillis;
    /**
     * Needed because the name derived from getJMXEnable would be jmxenable, not JMXEnable.
     */
    @JsonProperty("JMXEnable")
    private boolean JMXEnable;

    public int getHowOftenRefreshAllEnvironmentStateInMillis() {
        return howOftenRefreshAllEnvironmentStateInMillis;
    }

    public boolean getJMXEnable() {
        return JMXEnable;
    }
}
