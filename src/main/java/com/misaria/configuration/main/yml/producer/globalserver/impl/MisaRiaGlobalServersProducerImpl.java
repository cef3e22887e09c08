/*
 * Turns the SERVERS section of a parsed configuration map into native main servers, one per entry.
 * For each entry it reads eleven required settings from the entry's own map, builds a default
 * server with them and ties it to an entry point by the position of the server's name in the given
 * name list. Servers come back in the map's iteration order, and an empty SERVERS section yields
 * an empty array.
 */
package com.misaria.configuration.main.yml.producer.globalserver.impl;

import com.misaria.configuration.main.yml.producer.globalserver.MisaRiaGlobalServersProducer;
import com.misaria.configuration.main.yml.producer.globalserver.exception.MisaRiaGlobalServersProducerException;
import com.misaria.impl.server.jnative.main.MisaRiaDefaultNativeMainServerImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.interfaces.server.jnative.main.MisaRiaNativeMainServer;

import java.util.LinkedList;
import java.util.Map;

public class MisaRiaGlobalServersProducerImpl implements MisaRiaGlobalServersProducer {


    /**
     * Every failure leaves as MisaRiaGlobalServersProducerException wrapping the cause. This covers a missing
     * SERVERS section, a missing key, a value of the wrong type and an unknown entry point.
     */
    @Override
    public MisaRiaNativeMainServer[] produceMisaRiaGlobalServers(Map<String, Map> paramMap, LinkedList<String> entryPointDefinitionNames) throws MisaRiaGlobalServersProducerException {

        try {

            Map<String, Map> serversDefinitionMap = paramMap.get("SERVERS");

            if (serversDefinitionMap == null) {
                // This exception is itself caught by the catch below, so a caller sees it wrapped
                // inside a second MisaRiaGlobalServersProducerException.
                throw new MisaRiaGlobalServersProducerException("can not find any servers definition");
            }

            LinkedList<MisaRiaNativeMainServer> serverInstances = new LinkedList<>();

            // The map key is the server name and the value is that server's settings map; the raw
            // Map value is assigned to Map<String, String> unchecked, so values of any runtime
            // type still reach the casts below.
            for (Map.Entry<String, Map> entry : serversDefinitionMap.entrySet()) {


                Map<String, String> serverDefinitionMap = entry.getValue();

                String serverName = entry.getKey();


                // Every setting goes through the validating lookup with no default, so one bad
                // entry aborts the build for all servers, not just this one.
                int port = (int) MisaRiaUtil.getValueWithValidateFromMap("port", serverDefinitionMap);

                int readTimeout = (int) MisaRiaUtil.getValueWithValidateFromMap("readTimeout", serverDefinitionMap);
                boolean waitForFinishExecuteAllRequests = (boolean) MisaRiaUtil.getValueWithValidateFromMap("waitForFinishExecuteAllRequests", serverDefinitionMap);
                int waitToShutdownThreadsOnStop = (int) MisaRiaUtil.getValueWithValidateFromMap("waitToShutdownThreadsOnStop", serverDefinitionMap);
                int backlog = (int) MisaRiaUtil.getValueWithValidateFromMap("backlog", serverDefinitionMap);
                int receiveBufferSize = (int) MisaRiaUtil.getValueWithValidateFromMap("receiveBufferSize", serverDefinitionMap);
                boolean isReuseAddress = (boolean) MisaRiaUtil.getValueWithValidateFromMap("isReuseAddress", serverDefinitionMap);
                int threadPoolSize = (int) MisaRiaUtil.getValueWithValidateFromMap("threadPoolSize", serverDefinitionMap);
                boolean logPeriodicOnDebug = (boolean) MisaRiaUtil.getValueWithValidateFromMap("logPeriodicOnDebug", serverDefinitionMap);
                boolean destroyThreadOnTimeout = (boolean) MisaRiaUtil.getValueWithValidateFromMap("destroyThreadOnTimeout", serverDefinitionMap);
                int threadExecutingTimeOut = (int) MisaRiaUtil.getValueWithValidateFromMap("threadExecutingTimeOut", serverDefinitionMap);

                // logPeriodicOnDebug is fixed at construction; every other setting is applied
                // through setters afterwards.
                MisaRiaDefaultNativeMainServerImpl misaRiaDefaultGlobalServer = new MisaRiaDefaultNativeMainServerImpl(serverName, logPeriodicOnDebug);
                misaRiaDefaultGlobalServer.setPort(port);
                misaRiaDefaultGlobalServer.setReadTimeout(readTimeout);
                misaRiaDefaultGlobalServer.setWaitForFinishExecuteAllRequests(waitForFinishExecuteAllRequests);
                misaRiaDefaultGlobalServer.setWaitToShutdownThreadsOnStop(waitToShutdownThreadsOnStop);
                misaRiaDefaultGlobalServer.setBacklog(backlog);
                misaRiaDefaultGlobalServer.setReceiveBufferSize(receiveBufferSize);
                misaRiaDefaultGlobalServer.setReuseAddress(isReuseAddress);
                misaRiaDefaultGlobalServer.setThreadPoolSize(threadPoolSize);
                misaRiaDefaultGlobalServer.setDestroyThreadOnTimeout(destroyThreadOnTimeout);
                misaRiaDefaultGlobalServer.setThreadExecutingTimeOut(threadExecutingTimeOut);

                // indexOf matches by equals and returns the first match, so with names ["api",
                // "admin"] a server named admin gets index 1, and a name listed twice always takes
                // its first position.
                int entryPointIndex = entryPointDefinitionNames.indexOf(serverName);

                if (entryPointIndex < 0) {
                    throw new IllegalStateException("can not find proper entry point`s index for server name:" + serverName);
                }

                misaRiaDefaultGlobalServer.setEntryPointIndex(entryPointIndex);

                serverInstances.addLast(misaRiaDefaultGlobalServer);


            }
            // Passing a zero-length array lets toArray allocate one of the list's exact size.
            return serverInstances.toArray(new MisaRiaNativeMainServer[0]);
        } catch (Exception e) {
            throw new MisaRiaGlobalServersProducerException("an error occurred during creating MisaRiaGlobalServer array caused by", e);
        }
    }
}
