/*
 * Binds the socket-level settings of the external connections as nullable wrapper values, one per
 * YAML key. An absent key stays null, which lets a reader tell "not set" apart from 0 or false.
 */
package com.misaria.common.configuration.main.microservicesloadbalancersettings.externalconnections;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * EXTERNAL_CONNECTIONS subsection: the socket settings of the balancer's connections to servers.
 */
public class MisaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration {

    private Integer connectionTimeoutInMilliseconds;
    private Integer readTimeoutInMilliseconds;
    private Integer sendBufferSize;
    private Integer receiveBufferSize;
    /**
     * Read as a plain Integer; no unit or range is checked here.
     */
    private Integer soLinger;
    private Integer trafficClass;
    private Boolean keepAlive;
    /**
     * Jackson would derive the lower-case name oobinline from getOOBInline, so this explicit name
     * keeps the key OOBInline as written.
     */
    @JsonProperty("OOBInline")
    private Boolean OOBInline;
    private Boolean tcpNoDelay;
    /**
     * Null when absent, like every field in this class.
     */
    private Boolean reuseAddress;

    public Integer getConnectionTimeoutInMilliseconds() {
        return connectionTimeoutInMilliseconds;
    }

    public Integer getReadTimeoutInMilliseconds() {
        return readTimeoutInMilliseconds;
    }

    public Integer getSendBufferSize() {
        return sendBufferSize;
    }

    public Integer getReceiveBufferSize() {
        return receiveBufferSize;
    }

    public Integer getSoLinger() {
        return soLinger;
    }

    public Integer getTrafficClass() {
        return trafficClass;
    }

    public Boolean getKeepAlive() {
        return keepAlive;
    }

    public Boolean getOOBInline() {
        return OOBInline;
    }

    public Boolean getTcpNoDelay() {
        return tcpNoDelay;
    }

    public Boolean getReuseAddress() {
        return reuseAddress;
    }
}
