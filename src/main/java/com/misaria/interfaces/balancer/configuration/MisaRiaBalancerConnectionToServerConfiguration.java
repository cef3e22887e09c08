/*
 * A mutable holder for the socket options of the balancer's connections to servers. It has ten
 * boxed fields, each with a getter and a setter, and every field is null until set. Null tells a
 * reader that the option was never given, and unboxing such a getter result throws
 * NullPointerException.
 */
package com.misaria.interfaces.balancer.configuration;

/**
 * The socket settings of the balancer's connections to servers; a setting that is not set stays null.
 */
public class MisaRiaBalancerConnectionToServerConfiguration {

    /**
     * Both timeouts are in milliseconds, as their names state, and no range check is made here.
     */
    private Integer connectionTimeoutInMilliseconds;
    private Integer readTimeoutInMilliseconds;
    private Boolean keepAlive;
    private Boolean OOBInline;
    private Boolean tcpNoDelay;
    private Boolean reuseAddress;
    /**
     * Null and 0 are distinct values for these buffer sizes; both are stored as given.
     */
    private Integer sendBufferSize;
    private Integer receiveBufferSize;
    private Integer soLinger;
    private Integer trafficClass;

    public Integer getConnectionTimeoutInMilliseconds() {
        return connectionTimeoutInMilliseconds;
    }

    /**
     * Accepts null, which sets the option back to not set; every other setter here works the same
     * way.
     */
    public void setConnectionTimeoutInMilliseconds(Integer connectionTimeoutInMilliseconds) {
        this.connectionTimeoutInMilliseconds = connectionTimeoutInMilliseconds;
    }

    public Integer getReadTimeoutInMilliseconds() {
        return readTimeoutInMilliseconds;
    }

    public void setReadTimeoutInMilliseconds(Integer readTimeoutInMilliseconds) {
        this.readTimeoutInMilliseconds = readTimeoutInMilliseconds;
    }

    public Boolean getKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(Boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public Boolean getOOBInline() {
        return OOBInline;
    }

    public void setOOBInline(Boolean OOBInline) {
        this.OOBInline = OOBInline;
    }

    public Boolean getTcpNoDelay() {
        return tcpNoDelay;
    }

    public void setTcpNoDelay(Boolean tcpNoDelay) {
        this.tcpNoDelay = tcpNoDelay;
    }

    public Boolean getReuseAddress() {
        return reuseAddress;
    }

    public void setReuseAddress(Boolean reuseAddress) {
        this.reuseAddress = reuseAddress;
    }

    public Integer getSendBufferSize() {
        return sendBufferSize;
    }

    public void setSendBufferSize(Integer sendBufferSize) {
        this.sendBufferSize = sendBufferSize;
    }

    public Integer getReceiveBufferSize() {
        return receiveBufferSize;
    }

    public void setReceiveBufferSize(Integer receiveBufferSize) {
        this.receiveBufferSize = receiveBufferSize;
    }

    public Integer getSoLinger() {
        return soLinger;
    }

    public void setSoLinger(Integer soLinger) {
        this.soLinger = soLinger;
    }

    public Integer getTrafficClass() {
        return trafficClass;
    }

    public void setTrafficClass(Integer trafficClass) {
        this.trafficClass = trafficClass;
    }
}
