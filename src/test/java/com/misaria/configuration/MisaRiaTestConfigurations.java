/*
 * Builds the YAML configurations the tests run against and installs them in the singleton main
 * server and microservice containers. A main-server test first takes a freshly parsed, mutable map
 * from mainServerConfigurationMap, edits sections in it, then passes it to
 * putMainServerConfiguration. A microservice test calls putMicroserviceConfiguration with its own
 * extra YAML lines. Each put replaces whatever an earlier test installed, so a test must put its
 * configuration before it constructs the process configuration it checks.
 */
package com.misaria.configuration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.misaria.common.configuration.main.MisaRiaMainServerConfiguration;
import com.misaria.common.configuration.microservice.MisaRiaMicroserviceConfiguration;
import com.misaria.common.container.main.MisaRiaMainServerContainer;
import com.misaria.common.container.microservice.MisaRiaMicroserviceContainer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

/**
 * Small configuration files for the tests, put in their containers as the example does it.
 */
public class MisaRiaTestConfigurations {

    /**
     * This is a Jackson mapper over a YAML factory; readValue parses the flow-style text into
     * plain maps or a bound class, and updateValue binds a map onto an existing object.
     */
    private static final ObjectMapper yamlObjectMapper = new ObjectMapper(new YAMLFactory());

    /**
     * Almost every number is distinct, so a test can trace each getter back to its key; for
     * example, 11 is the OS process check period and 12 the JVM memory check period. LOGGER and
     * SERIALIZER are absent, so the defaults apply. spareServer has no port and is not started on
     * initialize. transmissionServer omits the clients directory key, and the tests expect a
     * default path for it.
     */
    private static final String MAIN_SERVER_YAML = String.join("\n",
            "ENTRY_POINTS_SECURE_INFO: {serverNameEnable: true}",
            "MONITORING_MANAGER: {howOftenRefreshAllEnvironmentStateInMillis: 1, JMXEnable: true}",
            "PROPERTIES: {maxRequestSizeInBytes: 2, maxResponseSizeInBytesDuringMicroserviceStart: 3, binaryProtocolBufferSizeInBytes: 4}",
            "MICROSERVICES_LOAD_BALANCER_SETTINGS:",
            "  {singleRequestRepeatsAmount: 14, howOftenCheckingMicroservicesInMillis: 15, externalHealthCheckPeriod: 16,",
            "   externalNodePeersStartCheckDelayInMillis: 17,",
            "   EXTERNAL_CONNECTIONS: {connectionTimeoutInMilliseconds: 21, readTimeoutInMilliseconds: 22, sendBufferSize: 23,",
            "     receiveBufferSize: 24, soLinger: 25, trafficClass: 26, keepAlive: true, OOBInline: false, tcpNoDelay: true, reuseAddress: false}}",
            "PROCESS_MANAGER:",
            "  {checkAvailableOSMemoryOnMicroservicesStart: true, microservicesPortOffset: 13,",
            "   JVM_MEMORY_ERRORS_KEEPER: {checkMemoryErrors: false, howOftenCheckingProcessInMillis: 12},",
            "   OS_PROCESSES_KEEPER: {checkOSProcessAlive: true, howOftenCheckingProcessInMillis: 11}}",
            "LOCK_MANAGER: {isTurnedOn: true}",
            "TECHNICAL_PROCESS_MANAGER: {isCheckOSProcessAlive: true, howOftenCheckingProcessInMillis: 5, responseOSTimeToCheckProcessAliveInMillis: 6}",
            "EVENT_LOG_MANAGER: {howOftenCheckingExpireTimeInMillis: 7, logExpireTimeInMillis: 8, maximumSizeInMegabytes: 9}",
            "ENTRY_POINTS:",
            "  JLRMC: {logPeriodicOnDebug: false, isSilentErrorMessageMode: false, isSilentStackTraceMode: false}",
            "  ELASTIC_HTTP: {logPeriodicOnDebug: false, isSilentErrorMessageMode: false, isSilentStackTraceMode: false,",
            "    keepAliveOverNetProtocolTimeInMillis: 1, checkKeepAlive: true, simpleCORSEnabled: true, defaultSequenceName: s, defaultApiId: REST}",
            "  QUEUE: {logPeriodicOnDebug: false}",
            "  INFORMATION: {logPeriodicOnDebug: false, isSilentErrorMessageMode: false, isSilentStackTraceMode: false}",
            "  INFORMATION_HTTP: {logPeriodicOnDebug: false, isSilentErrorMessageMode: false, isSilentStackTraceMode: false,",
            "    keepAliveOverNetProtocolTimeInMillis: 1, checkKeepAlive: true}",
            "  TRANSMISSION: {logPeriodicOnDebug: false, isSilentErrorMessageMode: false, isSilentStackTraceMode: false}",
            "SERVERS:",
            "  jlrmcServer: {entryPoint: JLRMC, isStartOnMainServerInitialize: true, port: 7101, readTimeout: 31,",
            "    waitForFinishExecuteAllRequests: true, waitToShutdownThreadsOnStop: 32, backlog: 33, receiveBufferSize: 34,",
            "    isReuseAddress: true, threadPoolSize: 35, logPeriodicOnDebug: false, destroyThreadOnTimeout: true, threadExecutingTimeOut: 36,",
            "    SSL: {isSSL: true, isTwoWaySSLAuthentication: true, X.509.Format: {serverX509CertificateWithRSAPublicKeyFileName: server.crt,",
            "      serverPKCS8EncodedWithRSAPrivateKeyFileName: server.key, clientsX509CertificateWithRSAPublicKeyDirectoryPath: /etc/clients}}}",
            "  spareServer: {entryPoint: JLRMC, isStartOnMainServerInitialize: false}",
            "  transmissionServer: {entryPoint: TRANSMISSION, isStartOnMainServerInitialize: false, port: 7106, readTimeout: 41,",
            "    waitForFinishExecuteAllRequests: true, waitToShutdownThreadsOnStop: 42, backlog: 43, receiveBufferSize: 44,",
            "    isReuseAddress: true, threadPoolSize: 45, logPeriodicOnDebug: false, destroyThreadOnTimeout: true, threadExecutingTimeOut: 46,",
            "    SSL: {isSSL: false, isTwoWaySSLAuthentication: false, X.509.Format: {serverX509CertificateWithRSAPublicKeyFileName: server.crt,",
            "      serverPKCS8EncodedWithRSAPrivateKeyFileName: server.key}}}");

    /**
     * Server sections carry no ports because the process configuration constructors supply them.
     * The trailing empty element leaves a final newline, so the sections a test appends
     * (microserviceName, THREAD_POOLS, APPLICATION) start on a new line.
     */
    private static final String MICROSERVICE_YAML = String.join("\n",
            "JLRMC_SERVER: {name: jlrmc, readTimeout: 51, waitForFinishExecuteAllRequests: true, waitToShutdownThreadsOnStop: 1, backlog: 1,",
            "  receiveBufferSize: 1, reuseAddress: true, threadPoolSize: 52, logPeriodicOnDebug: false, destroyThreadOnTimeout: true,",
            "  threadExecutingTimeOut: 1, startOnMainServerInitialize: true}",
            "QUEUE_SERVER: {name: queue, readTimeout: 61, waitForFinishExecuteAllRequests: true, waitToShutdownThreadsOnStop: 1, backlog: 1,",
            "  receiveBufferSize: 1, reuseAddress: true, threadPoolSize: 62, logPeriodicOnDebug: false, destroyThreadOnTimeout: true,",
            "  threadExecutingTimeOut: 1, startOnMainServerInitialize: false}",
            "TRANSMISSION_SERVER: {name: transmission, readTimeout: 71, waitForFinishExecuteAllRequests: true, waitToShutdownThreadsOnStop: 1,",
            "  backlog: 1, receiveBufferSize: 1, reuseAddress: true, threadPoolSize: 72, logPeriodicOnDebug: false, destroyThreadOnTimeout: true,",
            "  threadExecutingTimeOut: 1, startOnMainServerInitialize: true}",
            "SERVLET_SERVER: {name: servlet, waitForFinishExecuteAllRequests: true, waitToShutdownThreadsOnStop: 1,",
            "  springBootLoaderClassName: com.example.Loader, contextName: shop, startOnMainServerInitialize: true}",
            "QUEUE_ENTRY_POINT: {threadAmount: 81, howOftenCheckingServerInMillis: 82, repeatsAmount: 83, timeToWaitBetweenRepeatProbe: 84}",
            "");

    /**
     * @return a main server configuration with every section but LOGGER and SERIALIZER, to be changed by the test
     */
    public static Map<String, Map> mainServerConfigurationMap() {
        // Parses anew on every call, so each test gets its own tree of mutable Jackson maps that
        // it may change in place; the raw Map is cast unchecked to Map<String, Map>.
        try {
            return yamlObjectMapper.readValue(MAIN_SERVER_YAML, Map.class);
        } catch (IOException e) {
            // Unwrapped callers such as @BeforeEach methods need not declare IOException; parsing
            // the constant text fails only if the YAML is malformed.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Callers edit the map first; an empty map is not refused here, since the tests expect the
     * failure only when the process configuration is constructed.
     */
    public static void putMainServerConfiguration(Map<String, Map> sourceConfigurationMap) {
        try {
            // Constructs the configuration from the raw map, then binds the same map onto that
            // instance with Jackson, so it holds both what its constructor keeps and the bound
            // fields; the result replaces the container's configuration.
            MisaRiaMainServerContainer.getInstance().setMisaRiaMainServerConfiguration(
                    yamlObjectMapper.updateValue(new MisaRiaMainServerConfiguration(sourceConfigurationMap), sourceConfigurationMap));
        } catch (IOException e) {
            // A binding error, such as a value of the wrong type, ends up here as an unchecked
            // exception.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Puts a microservice configuration with every server section and the queue entry point section.
     * @param otherSections the name and the THREAD_POOLS and APPLICATION sections, as YAML lines
     */
    public static void putMicroserviceConfiguration(String... otherSections) {
        // Concatenates the fixed server and queue entry point sections with the test's lines and
        // binds the whole text straight to MisaRiaMicroserviceConfiguration.
        try {
            MisaRiaMicroserviceContainer.getInstance().setMisaRiaMicroserviceConfiguration(yamlObjectMapper.readValue(
                    MICROSERVICE_YAML + String.join("\n", otherSections), MisaRiaMicroserviceConfiguration.class));
        } catch (IOException e) {
            // Malformed extra lines from a test fail here as an unchecked exception.
            throw new UncheckedIOException(e);
        }
    }
}
