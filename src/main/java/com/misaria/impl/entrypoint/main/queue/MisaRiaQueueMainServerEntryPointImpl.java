package com.misaria.impl.entrypoint.main.queue;

import com.misaria.impl.entrypoint.main.MisaRiaAbstractMainServerEntryPoint;

/**
 * The main server entry point of queued requests.
 */
public class MisaRiaQueueMainServerEntryPointImpl extends MisaRiaAbstractMainServerEntryPoint {

    public MisaRiaQueueMainServerEntryPointImpl(boolean logPeriodicOnDebug) {
        super(logPeriodicOnDebug);
    }
}
