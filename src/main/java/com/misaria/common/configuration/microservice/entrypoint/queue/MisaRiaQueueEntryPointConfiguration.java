/*
 * Binds the queue entry point section into primitive ints, so each absent key reads as 0.
 */
package com.misaria.common.configuration.microservice.entrypoint.queue;

/**
 * QUEUE_ENTRY_POINT section of the microservice.
 */
public class MisaRiaQueueEntryPointConfiguration {

    /**
     * Not checked against zero or negative values here.
     */
    private int threadAmount;
    private int howOftenCheckingServerInMillis;
    private int repeatsAmount;
    /**
     * The unit is not stated here, unlike howOftenCheckingServerInMillis.
     */
    private int timeToWaitBetweenRepeatProbe;

    public int getThreadAmount() {
        return threadAmount;
    }

    public int getHowOftenCheckingServerInMillis() {
        return howOftenCheckingServerInMillis;
    }

    public int getRepeatsAmount() {
        return repeatsAmount;
    }

    public int getTimeToWaitBetweenRepeatProbe() {
        return timeToWaitBetweenRepeatProbe;
    }
}
