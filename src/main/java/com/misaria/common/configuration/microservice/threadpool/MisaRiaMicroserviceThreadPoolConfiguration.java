package com.misaria.common.configuration.microservice.threadpool;

import com.misaria.common.configuration.microservice.threadpool.entry.MisaRiaMicroserviceThreadPoolConfigurationEntry;

import java.util.Map;

/**
 * THREAD_POOLS section: each pool under its name in threadPoolConfigurationMap, which is null when
 * the section names no pools.
 */
public class MisaRiaMicroserviceThreadPoolConfiguration {

    private Map<String, MisaRiaMicroserviceThreadPoolConfigurationEntry> threadPoolConfigurationMap;

    public Map<String, MisaRiaMicroserviceThreadPoolConfigurationEntry> getThreadPoolConfigurationMap() {
        return threadPoolConfigurationMap;
    }
}
