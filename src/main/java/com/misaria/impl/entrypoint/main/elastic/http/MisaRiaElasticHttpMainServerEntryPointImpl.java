/*
 * Adds HTTP settings to the shared entry point settings. The CORS switch is fixed by the
 * constructor. Keep-alive timing, the default sequence name and the default API id are set later
 * through setters.
 */
package com.misaria.impl.entrypoint.main.elastic.http;

import com.misaria.impl.entrypoint.main.MisaRiaAbstractMainServerEntryPoint;
import com.misaria.impl.util.http.MisaRiaHttpRequestApiId;

/**
 * The main server entry point of elastic HTTP requests.
 */
public class MisaRiaElasticHttpMainServerEntryPointImpl extends MisaRiaAbstractMainServerEntryPoint {

    /**
     * Final and passed in next to the inherited flag, so CORS cannot be switched after
     * construction.
     */
    private final boolean simpleCORSEnabled;
    /**
     * An int in milliseconds that stays 0 until set; no check keeps it positive.
     */
    private int keepAliveOverNetProtocolTimeInMillis;
    private boolean checkKeepAlive;
    private String defaultSequenceName;
    /**
     * Null until setDefaultApiId has been called; MisaRiaHttpRequestApiId currently has the single
     * value REST.
     */
    private MisaRiaHttpRequestApiId defaultApiId;

    public MisaRiaElasticHttpMainServerEntryPointImpl(boolean logPeriodicOnDebug, boolean simpleCORSEnabled) {
        super(logPeriodicOnDebug);
        this.simpleCORSEnabled = simpleCORSEnabled;
    }

    public void setKeepAliveOverNetProtocolTimeInMillis(int keepAliveOverNetProtocolTimeInMillis) {
        this.keepAliveOverNetProtocolTimeInMillis = keepAliveOverNetProtocolTimeInMillis;
    }

    public void setCheckKeepAlive(boolean checkKeepAlive) {
        this.checkKeepAlive = checkKeepAlive;
    }

    public void setDefaultSequenceName(String defaultSequenceName) {
        this.defaultSequenceName = defaultSequenceName;
    }

    public void setDefaultApiId(MisaRiaHttpRequestApiId defaultApiId) {
        this.defaultApiId = defaultApiId;
    }
}
