/*
 * Builds native server instances from a nested configuration map, one for each definition that is
 * flagged to start on main server initialize or that uses the transmission entry point. For each
 * such definition it reads typed settings through MisaRiaUtil lookups and resolves the entry point
 * type by name. It then takes the matching entry point from the supplied map, fills in the SSL
 * settings with a default client certificate directory, and configures a
 * MisaRiaNativeDefaultServerImpl through setters. Every failure leaves the method as an unchecked
 * exception that carries the original cause.
 */
package com.misaria.configuration.main.producer.server.impl;

import com.misaria.configuration.main.producer.server.MisaRiaMainServersProducer;
import com.misaria.configuration.main.producer.server.exception.MisaRiaMainServersProducerException;
import com.misaria.impl.server.jnative.defaults.MisaRiaNativeDefaultServerImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.file.MisaRiaFileUtil;
import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;

import java.io.File;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.Map;

public class MisaRiaMainServersProducerImpl implements MisaRiaMainServersProducer{

    /**
     * Returns the servers in the iteration order of serversDefinitionMap's entry set. An empty map
     * yields an empty array, and a null map fails at once.
     */
    @Override
    public MisaRiaNativeServer[] produceMainServers(Map<String, Map> serversDefinitionMap, EnumMap<MisaRiaEntryPointType, MisaRiaMainServerEntryPoint> misaRiaMainServerEntryPointEnumMap) throws MisaRiaMainServersProducerException {
        try {
            if (serversDefinitionMap == null) {
                throw new MisaRiaMainServersProducerException("can not find any servers definition");
            }
            LinkedList<MisaRiaNativeServer> serverInstances = new LinkedList<MisaRiaNativeServer>();
            for (Map.Entry<String, Map> entry : serversDefinitionMap.entrySet()) {
                // Each value is a raw Map assigned without a type check. Despite the String type
                // parameter, it holds booleans, ints and a nested SSL map, which the casts below
                // unbox.
                Map<String, String> serverDefinitionMap = entry.getValue();
                // Both filter keys are read for every entry before the filter is applied, so a
                // failed lookup on either key fails the whole call, even for a definition that
                // would be skipped. The cast unboxes, so a value of another type throws
                // ClassCastException, which the catch below converts.
                boolean isStartOnMainServerInitialize = (boolean) MisaRiaUtil.getValueWithValidateFromMap("isStartOnMainServerInitialize", serverDefinitionMap);
                String entryPointName = (String) MisaRiaUtil.getValueWithValidateFromMap("entryPoint", serverDefinitionMap);
                // the transmission server is always created, the others only when started on main server initialize
                if (isStartOnMainServerInitialize || entryPointName.equals(MisaRiaEntryPointType.TRANSMISSION.getName())) {
                    // The definition's key becomes the server name passed to the constructor.
                    String serverName = entry.getKey();
                    int port = (int) MisaRiaUtil.getValueWithValidateFromMap("port", serverDefinitionMap);
                    int readTimeout = (int) MisaRiaUtil.getValueWithValidateFromMap("readTimeout", serverDefinitionMap);
                    boolean waitForFinishExecuteAllRequests = (boolean) MisaRiaUtil.getValueWithValidateFromMap("waitForFinishExecuteAllRequests", serverDefinitionMap);
                    int waitToShutdownThreadsOnStop = (int) MisaRiaUtil.getValueWithValidateFromMap("waitToShutdownThreadsOnStop", serverDefinitionMap);
                    int backlog = (int) MisaRiaUtil.getValueWithValidateFromMap("backlog", serverDefinitionMap);
                    int receiveBufferSize = (int) MisaRiaUtil.getValueWithValidateFromMap("receiveBufferSize", serverDefinitionMap);
                    MisaRiaEntryPointType finalMisaRiaEntryPointType = null;
                    // Searches the enum linearly by display name, and the first constant whose
                    // getName equals the configured string wins; for example, the TRANSMISSION
                    // constant's name selects TRANSMISSION.
                    for (MisaRiaEntryPointType misaRiaEntryPointType : MisaRiaEntryPointType.values()) {
                        if (misaRiaEntryPointType.getName().equals(entryPointName)) {
                            finalMisaRiaEntryPointType = misaRiaEntryPointType;
                            break;
                        }
                    }
                    // A name that matches no constant aborts the whole call rather than skipping
                    // this entry, so no partial array is returned.
                    if (finalMisaRiaEntryPointType == null) {
                        throw new MisaRiaMainServersProducerException("can not find proper entry point type for entryPoint:" + entryPointName + " from configuration");
                    }
                    // EnumMap.get returns null when the caller registered no entry point for this
                    // type, and that null is set on the server unchanged.
                    MisaRiaMainServerEntryPoint misaRiaMainServerEntryPoint = misaRiaMainServerEntryPointEnumMap.get(finalMisaRiaEntryPointType);
                    boolean isReuseAddress = (boolean) MisaRiaUtil.getValueWithValidateFromMap("isReuseAddress", serverDefinitionMap);
                    int threadPoolSize = (int) MisaRiaUtil.getValueWithValidateFromMap("threadPoolSize", serverDefinitionMap);
                    boolean logPeriodicOnDebug = (boolean) MisaRiaUtil.getValueWithValidateFromMap("logPeriodicOnDebug", serverDefinitionMap);
                    boolean destroyThreadOnTimeout = (boolean) MisaRiaUtil.getValueWithValidateFromMap("destroyThreadOnTimeout", serverDefinitionMap);
                    int threadExecutingTimeOut = (int) MisaRiaUtil.getValueWithValidateFromMap("threadExecutingTimeOut", serverDefinitionMap);
                    // The SSL section and its X.509 sub-map are read even when isSSL is false, so
                    // the certificate and key file name keys go through the same validated lookup
                    // either way.
                    Map sslMap = (Map) MisaRiaUtil.getValueWithValidateFromMap("SSL", serverDefinitionMap);
                    boolean isSSL = (boolean) MisaRiaUtil.getValueWithValidateFromMap("isSSL", sslMap);
                    boolean twoWaySSLAuthentication = (boolean) MisaRiaUtil.getValueWithValidateFromMap("isTwoWaySSLAuthentication", sslMap);
                    Map x509FormatMap = (Map) MisaRiaUtil.getValueWithValidateFromMap("X.509.Format", sslMap);
                    String serverX509CertificateWithRSAPublicKeyFileName = (String) MisaRiaUtil.getValueWithValidateFromMap("serverX509CertificateWithRSAPublicKeyFileName", x509FormatMap);
                    String serverPKCS8EncodedWithRSAPrivateKeyFileName = (String) MisaRiaUtil.getValueWithValidateFromMap("serverPKCS8EncodedWithRSAPrivateKeyFileName", x509FormatMap);
                    // This is the only setting read without validation, and a null result selects
                    // the default directory below.
                    String clientsX509CertificateWithRSAPublicKeyDirectoryPath = (String) MisaRiaUtil.getValueWithoutValidateFromMap("clientsX509CertificateWithRSAPublicKeyDirectoryPath", x509FormatMap);
                    // fall back to the server's default client certificates directory
                    if (clientsX509CertificateWithRSAPublicKeyDirectoryPath == null) {
                        File clientsX509CertificateWithRSAPublicKeyDirectoryPathAsFile = MisaRiaFileUtil.getServerDefaultPathClientSSLCertificatesDirectoryAsFile();
                        // getCanonicalPath may throw IOException, which is wrapped like every
                        // other failure.
                        clientsX509CertificateWithRSAPublicKeyDirectoryPath = clientsX509CertificateWithRSAPublicKeyDirectoryPathAsFile.getCanonicalPath();
                    }
                    // The name and the periodic debug logging flag go in through the constructor.
                    // Every other setting is applied by setters on the new instance before it is
                    // added to the list.
                    MisaRiaNativeDefaultServerImpl misaRiaNativeDefaultServer = new MisaRiaNativeDefaultServerImpl(serverName, logPeriodicOnDebug);
                    misaRiaNativeDefaultServer.setPort(port);
                    misaRiaNativeDefaultServer.setReadTimeout(readTimeout);
                    misaRiaNativeDefaultServer.setWaitForFinishExecuteAllRequests(waitForFinishExecuteAllRequests);
                    misaRiaNativeDefaultServer.setWaitToShutdownThreadsOnStop(waitToShutdownThreadsOnStop);
                    misaRiaNativeDefaultServer.setBacklog(backlog);
                    misaRiaNativeDefaultServer.setReceiveBufferSize(receiveBufferSize);
                    misaRiaNativeDefaultServer.setReuseAddress(isReuseAddress);
                    misaRiaNativeDefaultServer.setThreadPoolSize(threadPoolSize);
                    misaRiaNativeDefaultServer.setDestroyThreadOnTimeout(destroyThreadOnTimeout);
                    misaRiaNativeDefaultServer.setThreadExecutingTimeOut(threadExecutingTimeOut);
                    misaRiaNativeDefaultServer.setSSL(isSSL);
                    misaRiaNativeDefaultServer.setSslCertificateFileName(serverX509CertificateWithRSAPublicKeyFileName);
                    misaRiaNativeDefaultServer.setTwoWaySSLAuthentication(twoWaySSLAuthentication);
                    misaRiaNativeDefaultServer.setSslPrivateKeyFileName(serverPKCS8EncodedWithRSAPrivateKeyFileName);
                    misaRiaNativeDefaultServer.setClientSslCertificatesDirectoryPath(clientsX509CertificateWithRSAPublicKeyDirectoryPath);
                    misaRiaNativeDefaultServer.setMisaRiaEntryPoint(misaRiaMainServerEntryPoint);
                    misaRiaNativeDefaultServer.setMisaRiaEntryPointType(finalMisaRiaEntryPointType);
                    serverInstances.addLast(misaRiaNativeDefaultServer);
                }
            }
            // A zero-length array lets toArray allocate one of the exact size, typed as
            // MisaRiaNativeServer[].
            return serverInstances.toArray(new MisaRiaNativeServer[0]);
        } catch (Exception e) {
            throw new IllegalArgumentException("an error occurred during creating MisaRiaNativeServer array caused by", e);
        }
    }
}
