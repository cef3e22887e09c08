/*
 * An immutable pool entry built by Jackson through the annotated constructor rather than through
 * setters. For example, {size: 4, waitingTimeForTasksCompletionInMillis: 500} gives size 4 and
 * waiting time 500. Under Jackson's default settings, a missing key gives 0.
 */
package com.misaria.common.configuration.microservice.threadpool.entry;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One thread pool: its size and how long it waits for its tasks to complete.
 */
public class MisaRiaMicroserviceThreadPoolConfigurationEntry {

    /**
     * Final fields, so the constructor is the only way to set them.
     */
    private final int size;
    private final int waitingTimeForTasksCompletionInMillis;

    /**
     * The two constructor parameter names are the only keys this entry reads.
     */
    @JsonCreator
    public MisaRiaMicroserviceThreadPoolConfigurationEntry(
            @JsonProperty("size") int size,
            @JsonProperty("waitingTimeForTasksCompletionInMillis") int waitingTimeForTasksCompletionInMillis) {
        this.size = size;
        this.waitingTimeForTasksCompletionInMillis = waitingTimeForTasksCompletionInMillis;
    }

    public int getSize() {
        return size;
    }

    public int getWaitingTimeForTasksCompletionInMillis() {
        return waitingTimeForTasksCompletionInMillis;
    }
}
