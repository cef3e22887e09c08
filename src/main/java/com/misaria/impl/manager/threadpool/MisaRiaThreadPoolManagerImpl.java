/*
 * Collects thread pool settings under each pool's name. A LinkedHashMap keeps the entries in the
 * order they were added, so iteration follows that order.
 */
package com.misaria.impl.manager.threadpool;

import com.misaria.common.configuration.microservice.threadpool.entry.MisaRiaMicroserviceThreadPoolConfigurationEntry;
import com.misaria.interfaces.manager.threadpool.MisaRiaThreadPoolManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps each thread pool's settings under its name, in the order they were added.
 */
public class MisaRiaThreadPoolManagerImpl implements MisaRiaThreadPoolManager {

    private final Map<String, MisaRiaMicroserviceThreadPoolConfigurationEntry> threadPoolConfigurationMap = new LinkedHashMap<>();

    /**
     * Adding a name that already exists replaces its entry but keeps the name's original place in
     * iteration order, which is how LinkedHashMap treats re-insertion.
     */
    public void addThreadPoolConfiguration(String threadPoolName, int size, int waitingTimeForTasksCompletionInMillis) {
        threadPoolConfigurationMap.put(threadPoolName, new MisaRiaMicroserviceThreadPoolConfigurationEntry(size, waitingTimeForTasksCompletionInMillis));
    }

    @Override
    public Map<String, MisaRiaMicroserviceThreadPoolConfigurationEntry> getThreadPoolConfigurationMap() {
        // Returns the live map, not a copy, so callers can change this manager's contents through
        // it.
        return threadPoolConfigurationMap;
    }
}
