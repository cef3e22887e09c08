/*
 * Holds the EVENT_LOG_MANAGER settings: an expiry check interval, an expiry time and a size cap,
 * together with the logger they go with. All four are final and are set once by the constructor.
 */
package com.misaria.impl.manager.eventlog;

import com.misaria.interfaces.logger.MisaRiaLogger;
import com.misaria.interfaces.manager.eventlog.MisaRiaEventLogManager;

/**
 * Keeps the settings of the EVENT_LOG_MANAGER section and the logger it writes to.
 */
public class MisaRiaEventLogManagerImpl implements MisaRiaEventLogManager {

    private final int howOftenCheckingExpireTimeInMillis;
    /**
     * Both time values are int milliseconds, so the largest they can hold is 2147483647 ms, about
     * 24.8 days.
     */
    private final int logExpireTimeInMillis;
    /**
     * A size in megabytes as an int, stored with no range check.
     */
    private final int maximumSizeInMegabytes;
    /**
     * Stored as given, without creating a logger here; null is not rejected. A caller may pass the
     * process-wide MisaRiaLoggerOverSLF4JImpl.getInstance().
     */
    private final MisaRiaLogger misaRiaLogger;

    public MisaRiaEventLogManagerImpl(int howOftenCheckingExpireTimeInMillis, int logExpireTimeInMillis, int maximumSizeInMegabytes, MisaRiaLogger misaRiaLogger) {
        this.howOftenCheckingExpireTimeInMillis = howOftenCheckingExpireTimeInMillis;
        this.logExpireTimeInMillis = logExpireTimeInMillis;
        this.maximumSizeInMegabytes = maximumSizeInMegabytes;
        this.misaRiaLogger = misaRiaLogger;
    }

    public int getHowOftenCheckingExpireTimeInMillis() {
        return howOftenCheckingExpireTimeInMillis;
    }

    public int getLogExpireTimeInMillis() {
        return logExpireTimeInMillis;
    }

    public int getMaximumSizeInMegabytes() {
        return maximumSizeInMegabytes;
    }

    public MisaRiaLogger getMisaRiaLogger() {
        return misaRiaLogger;
    }
}
