package com.misaria.impl.entrypoint.main.transmission;

import com.misaria.impl.entrypoint.main.MisaRiaAbstractMainServerEntryPoint;

/**
 * The main server entry point of transmissions between the main server and its microservices.
 */
public class MisaRiaTransmissionMainServerEntryPointImpl extends MisaRiaAbstractMainServerEntryPoint {

    public MisaRiaTransmissionMainServerEntryPointImpl(boolean logPeriodicOnDebug) {
        super(logPeriodicOnDebug);
    }
}
