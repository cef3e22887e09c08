/*
 * Adds two keep-alive settings to the shared entry point settings for information requests over
 * HTTP. They stay at 0 and false until their setters are called.
 */
package com.misaria.impl.entrypoint.main.information.http;

import com.misaria.impl.entrypoint.main.MisaRiaAbstractMainServerEntryPoint;

/**
 * The main server entry point of information requests over HTTP.
 */
public class MisaRiaInformationHttpMainServerEntryPointImpl extends MisaRiaAbstractMainServerEntryPoint {

    /**
     * Milliseconds as an int, stored by the setter without a range check.
     */
    private int keepAliveOverNetProtocolTimeInMillis;
    private boolean checkKeepAlive;

    public MisaRiaInformationHttpMainServerEntryPointImpl(boolean logPeriodicOnDebug) {
        super(logPeriodicOnDebug);
    }

    public void setKeepAliveOverNetProtocolTimeInMillis(int keepAliveOverNetProtocolTimeInMillis) {
        this.keepAliveOverNetProtocolTimeInMillis = keepAliveOverNetProtocolTimeInMillis;
    }

    public void setCheckKeepAlive(boolean checkKeepAlive) {
        this.checkKeepAlive = checkKeepAlive;
    }
}
