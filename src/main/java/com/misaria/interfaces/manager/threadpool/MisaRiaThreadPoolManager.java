package com.misaria.interfaces.manager.threadpool;

import com.misaria.common.configuration.microservice.threadpool.entry.MisaRiaMicroserviceThreadPoolConfigurationEntry;

import java.util.Map;

/**
 * Keeps the thread pools of a microservice.
 */
public interface MisaRiaThreadPoolManager {

    /**
     * @return each pool's settings under its name
     */
    Map<String, MisaRiaMicroserviceThreadPoolConfigurationEntry> getThreadPoolConfigurationMap();
}
