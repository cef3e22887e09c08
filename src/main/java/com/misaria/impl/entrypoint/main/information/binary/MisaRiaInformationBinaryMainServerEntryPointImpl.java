package com.misaria.impl.entrypoint.main.information.binary;

import com.misaria.impl.entrypoint.main.MisaRiaAbstractMainServerEntryPoint;

/**
 * The main server entry point of binary information requests.
 */
public class MisaRiaInformationBinaryMainServerEntryPointImpl extends MisaRiaAbstractMainServerEntryPoint {

    public MisaRiaInformationBinaryMainServerEntryPointImpl(boolean logPeriodicOnDebug) {
        super(logPeriodicOnDebug);
    }
}
