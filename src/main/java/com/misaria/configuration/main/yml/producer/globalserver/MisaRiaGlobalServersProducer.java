/*
 * Declares the contract for turning a parsed configuration map plus an ordered list of entry point
 * names into an array of native main servers, failing with a checked exception.
 */
package com.misaria.configuration.main.yml.producer.globalserver;

import com.misaria.configuration.main.yml.producer.globalserver.exception.MisaRiaGlobalServersProducerException;
import com.misaria.interfaces.server.jnative.main.MisaRiaNativeMainServer;

import java.util.LinkedList;
import java.util.Map;

public interface MisaRiaGlobalServersProducer {
    MisaRiaNativeMainServer[] produceMisaRiaGlobalServers(Map<String, Map> paramMap, LinkedList<String> entryPointDefinitionNames)
            throws MisaRiaGlobalServersProducerException;
}
