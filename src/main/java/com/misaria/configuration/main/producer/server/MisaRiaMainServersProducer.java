/*
 * Declares how a server definitions map, keyed by server name, and the entry points grouped by
 * entry point type are turned into an array of native servers.
 */
package com.misaria.configuration.main.producer.server;

import com.misaria.configuration.main.producer.server.exception.MisaRiaMainServersProducerException;
import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;

import java.util.EnumMap;
import java.util.Map;

public interface MisaRiaMainServersProducer {
    MisaRiaNativeServer[] produceMainServers(Map<String, Map> serversDefinitionMap, EnumMap<MisaRiaEntryPointType, MisaRiaMainServerEntryPoint> misaRiaMainServerEntryPointEnumMap) throws MisaRiaMainServersProducerException;
}
