package com.misaria.impl.entrypoint.main.jlrmc.synchronous.impl;

import com.misaria.impl.entrypoint.main.MisaRiaAbstractMainServerEntryPoint;

/**
 * The main server entry point of synchronous JLRMC requests.
 */
public class MisaRiaJLRMCSynchronousMainServerEntryPointImpl extends MisaRiaAbstractMainServerEntryPoint {

    public MisaRiaJLRMCSynchronousMainServerEntryPointImpl(boolean logPeriodicOnDebug) {
        super(logPeriodicOnDebug);
    }
}
