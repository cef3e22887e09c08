/*
 * Binds the load balancer settings section: four numeric settings and an optional nested section
 * of external connection settings. The numeric keys match the getter names, for example
 * singleRequestRepeatsAmount. The nested section is read from the upper-case key
 * EXTERNAL_CONNECTIONS.
 */
package com.misaria.common.configuration.main.microservicesloadbalancersettings;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.misaria.common.configuration.main.microservicesloadbalancersettings.externalconnections.MisaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration;

/**
 * MICROSERVICES_LOAD_BALANCER_SETTINGS section, with its optional EXTERNAL_CONNECTIONS subsection.
 */
public class MisaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration {

    /**
     * Wrapper types keep an absent key as null instead of 0, so a caller that unboxes a missing
     * value gets a NullPointerException.
     */
    private Integer singleRequestRepeatsAmount;
    private Integer howOftenCheckingMicroservicesInMillis;
    private Integer externalHealthCheckPeriod;
    private Integer externalNodePeersStartCheckDelayInMillis;
    /**
     * The explicit name binds the upper-case YAML key, which the getter name alone would not
     * match.
     */
    @JsonProperty("EXTERNAL_CONNECTIONS")
    private MisaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration misaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration;

    public Integer getSingleRequestRepeatsAmount() {
        return singleRequestRepeatsAmount;
    }

    public Integer getHowOftenCheckingMicroservicesInMillis() {
        return howOftenCheckingMicroservicesInMillis;
    }

    public Integer getExternalHealthCheckPeriod() {
        return externalHealthCheckPeriod;
    }

    public Integer getExternalNodePeersStartCheckDelayInMillis() {
        return externalNodePeersStartCheckDelayInMillis;
    }

    /**
     * @return the EXTERNAL_CONNECTIONS subsection, or null when it is absent
     */
    public MisaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration getMisaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration() {
        // Callers must check for null before reading connection settings, because the whole
        // subsection may be missing.
        return misaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration;
    }
}
