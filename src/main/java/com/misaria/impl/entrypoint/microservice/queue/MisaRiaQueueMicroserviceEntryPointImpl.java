/*
 * Holds four polling settings for a microservice that takes queued requests. All four are final
 * and are set once by the constructor, so an instance cannot change after it is made.
 */
package com.misaria.impl.entrypoint.microservice.queue;

import com.misaria.interfaces.entrypoint.MisaRiaEntryPoint;

/**
 * The microservice entry point that takes queued requests from the main server.
 */
public class MisaRiaQueueMicroserviceEntryPointImpl implements MisaRiaEntryPoint {

    private final int threadAmount;
    private final int howOftenCheckingServerInMillis;
    /**
     * The repeat count and the wait between probes are kept as given; zero or negative values are
     * not rejected.
     */
    private final int repeatsAmount;
    private final int timeToWaitBetweenRepeatProbe;

    /**
     * Takes the four values in field order. Because all four share the type int, swapping two
     * arguments still compiles.
     */
    public MisaRiaQueueMicroserviceEntryPointImpl(int threadAmount, int howOftenCheckingServerInMillis, int repeatsAmount, int timeToWaitBetweenRepeatProbe) {
        this.threadAmount = threadAmount;
        this.howOftenCheckingServerInMillis = howOftenCheckingServerInMillis;
        this.repeatsAmount = repeatsAmount;
        this.timeToWaitBetweenRepeatProbe = timeToWaitBetweenRepeatProbe;
    }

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
