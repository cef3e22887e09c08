/*
 * Checks what the main server process configuration builds from the configuration in the
 * container. It covers the logger and serializer from optional producer sections, and the
 * microservice process manager from the load balancer and process manager sections. It also covers
 * one entry point per MisaRiaEntryPointType, the native main servers bound to those entry points,
 * the lock, technical process, event log and monitoring managers, and the size properties. Each
 * test edits the freshly parsed configurationMap, then calls create to install it and construct a
 * new configuration. Missing keys and an empty file are expected to give IllegalStateException;
 * unloadable producers and unknown entry points give IllegalArgumentException.
 */
package com.misaria.configuration.main.impl;

import com.misaria.common.enums.property.MisaRiaCommonPropertyType;
import com.misaria.configuration.MisaRiaTestConfigurations;
import com.misaria.impl.logger.impl.slf4j.MisaRiaLoggerOverSLF4JImpl;
import com.misaria.impl.manager.eventlog.MisaRiaEventLogManagerImpl;
import com.misaria.impl.manager.lock.defaults.MisaRiaDefaultLockManagerImpl;
import com.misaria.impl.manager.lock.empty.MisaRiaEmptyLockManagerImpl;
import com.misaria.impl.manager.microserviceprocess.impl.balancing.MisaRiaBalancingMicroserviceProcessManagerImpl;
import com.misaria.impl.manager.monitoring.MisaRiaMonitoringManagerImpl;
import com.misaria.impl.manager.technicalprocess.MisaRiaTechnicalProcessManagerImpl;
import com.misaria.impl.serialize.MisaRiaFSTSerializerImpl;
import com.misaria.impl.server.jnative.defaults.MisaRiaNativeDefaultServerImpl;
import com.misaria.impl.util.http.MisaRiaHttpRequestApiId;
import com.misaria.interfaces.balancer.configuration.MisaRiaBalancerConnectionToServerConfiguration;
import com.misaria.interfaces.configuration.mainserver.MisaRiaMainServerProcessConfiguration;
import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.logger.MisaRiaLogger;
import com.misaria.interfaces.producer.MisaRiaGenericObjectProducer;
import com.misaria.interfaces.serialize.MisaRiaSerializer;
import com.misaria.interfaces.serialize.type.MisaRiaSerializationType;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class MisaRiaMainServerProcessConfigurationImplTest {

    /**
     * Must be public and static with a no-argument constructor, because the LOGGER section names
     * it by its binary class name (with the $ of a nested class) and the configuration
     * instantiates it from that name.
     */
    public static class TestLoggerProducer implements MisaRiaGenericObjectProducer {
        /**
         * One fixed instance lets assertSame prove that the configuration's logger came from this
         * producer rather than from the SLF4J default.
         */
        static final MisaRiaLogger LOGGER = new MisaRiaLogger() {};

        @Override
        public Object produceObject() {
            return LOGGER;
        }
    }

    /**
     * Same arrangement as the logger producer, for the SERIALIZER section.
     */
    public static class TestSerializerProducer implements MisaRiaGenericObjectProducer {
        static final MisaRiaSerializer SERIALIZER = new MisaRiaSerializer() {};

        @Override
        public Object produceObject() {
            return SERIALIZER;
        }
    }

    /**
     * Replaced before each test; tests mutate it in place, and create reads it as it stands at
     * that moment.
     */
    private Map<String, Map> configurationMap;

    @BeforeEach
    void readConfiguration() {
        configurationMap = MisaRiaTestConfigurations.mainServerConfigurationMap();
    }

    /**
     * Construction succeeds even with broken manager or entry point sections; those errors surface
     * from the getters, and the missing-key tests rely on that.
     */
    private MisaRiaMainServerProcessConfiguration create() {
        MisaRiaTestConfigurations.putMainServerConfiguration(configurationMap);
        return new MisaRiaMainServerProcessConfigurationImpl();
    }

    /**
     * Walks nested sections by name; for example, ENTRY_POINTS then TRANSMISSION yields the live
     * inner map, so edits change configurationMap itself. An unknown name gives null, and a
     * further step would then throw NullPointerException.
     */
    private Map<String, Object> section(String... path) {
        Map section = configurationMap;
        for (String name : path) section = (Map) section.get(name);
        return section;
    }

    private static String causeMessages(Throwable throwable) {
        StringBuilder messages = new StringBuilder();
        // Joins the message of the throwable and of each cause, one per line, so an assertion
        // finds text however deep it was wrapped; a null message is appended as "null".
        for (Throwable cause = throwable; cause != null; cause = cause.getCause()) messages.append(cause.getMessage()).append('\n');
        return messages.toString();
    }

    @Test
    void emptyConfigurationIsRefused() {
        // Clearing the map rather than replacing it keeps the same map object that create
        // installs.
        configurationMap.clear();
        // With an empty configuration, create itself must throw, before any getter is called.
        IllegalStateException exception = assertThrows(IllegalStateException.class, this::create);
        assertEquals("configuration file does not exists or is empty", exception.getCause().getMessage());
    }

    @Test
    void loggerIsMadeByTheLoggerSectionProducerOrIsTheSlf4jLogger() {
        // Without a LOGGER section, the SLF4J singleton is used.
        assertSame(MisaRiaLoggerOverSLF4JImpl.getInstance(), create().getMisaRiaLogger());
        // The producer key holds the nested class's binary name, so the configuration can load it
        // by name.
        configurationMap.put("LOGGER", Map.of("producer", TestLoggerProducer.class.getName()));
        assertSame(TestLoggerProducer.LOGGER, create().getMisaRiaLogger());
    }

    @Test
    void serializerIsMadeByTheSerializerSectionProducerOrIsTheFstSerializer() {
        assertSame(MisaRiaFSTSerializerImpl.getInstance(), create().getMisaRiaSerializer());
        configurationMap.put("SERIALIZER", Map.of("producer", TestSerializerProducer.class.getName()));
        assertSame(TestSerializerProducer.SERIALIZER, create().getMisaRiaSerializer());
    }

    @Test
    void producerSectionWithoutALoadableProducerIsAnIllegalArgument() {
        configurationMap.put("LOGGER", Map.of("producer", "com.misaria.NoSuchProducer"));
        // The failure appears only when the logger is requested, and it wraps the
        // ClassNotFoundException as its direct cause.
        IllegalArgumentException exception = assertThrows(IllegalArgumentException.class, () -> create().getMisaRiaLogger());
        assertInstanceOf(ClassNotFoundException.class, exception.getCause());
        // A LOGGER section with no producer key at all is refused the same way.
        configurationMap.put("LOGGER", Map.of());
        assertThrows(IllegalArgumentException.class, () -> create().getMisaRiaLogger());
    }

    @Test
    void processManagerTakesTheLoadBalancerAndProcessManagerSections() {
        MisaRiaBalancingMicroserviceProcessManagerImpl manager = (MisaRiaBalancingMicroserviceProcessManagerImpl) create().getMisaRiaMicroserviceProcessManager();
        // Values traced to the YAML: true and 11 come from OS_PROCESSES_KEEPER, false and 12 from
        // JVM_MEMORY_ERRORS_KEEPER, true and 13 from PROCESS_MANAGER, and 14 to 17 from the load
        // balancer settings. Boxed equals means each getter must yield Integer or Boolean values.
        assertEquals(Arrays.asList(true, 11, false, 12, true, 13, 14, 15, 16, 17), Arrays.asList(
                manager.getCheckOSProcessAlive(), manager.getHowOftenCheckingProcessInMillis(), manager.getCheckMemoryErrors(),
                manager.getHowOftenCheckingMemoryErrorsInMillis(), manager.getCheckAvailableOSMemoryOnMicroservicesStart(),
                manager.getPortOffset(), manager.getSingleRequestRepeatsAmount(), manager.getHowOftenCheckingMicroservicesInMillis(),
                manager.getExternalHealthCheckPeriod(), manager.getExternalNodePeersStartCheckDelayInMillis()));
        MisaRiaBalancerConnectionToServerConfiguration connection = manager.getMisaRiaBalancerConnectionToServerConfiguration();
        // The numbers 21 to 26 and the four booleans follow the order of the EXTERNAL_CONNECTIONS
        // keys.
        assertEquals(Arrays.asList(21, 22, 23, 24, 25, 26, true, false, true, false), Arrays.asList(
                connection.getConnectionTimeoutInMilliseconds(), connection.getReadTimeoutInMilliseconds(), connection.getSendBufferSize(),
                connection.getReceiveBufferSize(), connection.getSoLinger(), connection.getTrafficClass(), connection.getKeepAlive(),
                connection.getOOBInline(), connection.getTcpNoDelay(), connection.getReuseAddress()));
    }

    @Test
    void processManagerWithoutExternalConnectionsHasAnUnsetConnectionConfiguration() {
        section("MICROSERVICES_LOAD_BALANCER_SETTINGS").remove("EXTERNAL_CONNECTIONS");
        MisaRiaBalancingMicroserviceProcessManagerImpl manager = (MisaRiaBalancingMicroserviceProcessManagerImpl) create().getMisaRiaMicroserviceProcessManager();
        // Without EXTERNAL_CONNECTIONS, a connection configuration object still exists but its
        // fields stay null, while the other load balancer values apply as usual.
        assertNull(manager.getMisaRiaBalancerConnectionToServerConfiguration().getReadTimeoutInMilliseconds());
        assertEquals(14, manager.getSingleRequestRepeatsAmount());
    }

    @Test
    void entryPointsOfEveryTypeSerializeSecurelyOnlyWhenTheServerNameIsEnabled() {
        EnumMap<MisaRiaEntryPointType, MisaRiaMainServerEntryPoint> entryPoints = create().getMisaRiaMainServerEntryPointEnumMap();
        // Every enum constant must have an entry, even though nothing in ENTRY_POINTS_SECURE_INFO
        // lists them.
        assertEquals(EnumSet.allOf(MisaRiaEntryPointType.class), entryPoints.keySet());
        entryPoints.forEach((type, entryPoint) -> assertEquals(type, entryPoint.getMisaRiaEntryPointType()));
        // serverNameEnable true gives SECURE.
        assertEquals(MisaRiaSerializationType.SECURE, entryPoints.get(MisaRiaEntryPointType.JLRMC).getSerializationType());
        assertEquals(MisaRiaSerializationType.SECURE, entryPoints.get(MisaRiaEntryPointType.QUEUE).getSerializationType());
        // An INFORMATION entry point has no serialization type at all, whatever the flag says.
        assertNull(entryPoints.get(MisaRiaEntryPointType.INFORMATION).getSerializationType());

        // Turning the flag off makes the same entry points serialize with DEFAULT.
        section("ENTRY_POINTS_SECURE_INFO").put("serverNameEnable", false);
        entryPoints = create().getMisaRiaMainServerEntryPointEnumMap();
        assertEquals(MisaRiaSerializationType.DEFAULT, entryPoints.get(MisaRiaEntryPointType.ELASTIC_HTTP).getSerializationType());
    }

    @Test
    void entryPointWithAMissingKeyOrAWrongDefaultApiIdIsAnIllegalState() {
        // One missing key in one entry point fails the whole map; the key name may sit at any
        // depth of the cause chain, hence causeMessages.
        section("ENTRY_POINTS", "TRANSMISSION").remove("isSilentStackTraceMode");
        IllegalStateException exception = assertThrows(IllegalStateException.class, () -> create().getMisaRiaMainServerEntryPointEnumMap());
        assertTrue(causeMessages(exception).contains("isSilentStackTraceMode"), causeMessages(exception));

        // Restores a valid map before the second case, since the first case left TRANSMISSION
        // broken.
        readConfiguration();
        // REST in the base YAML passes, while lower-case rest is refused.
        section("ENTRY_POINTS", "ELASTIC_HTTP").put("defaultApiId", "rest");
        exception = assertThrows(IllegalStateException.class, () -> create().getMisaRiaMainServerEntryPointEnumMap());
        assertTrue(causeMessages(exception).contains("wrong defaultApiId value:rest, valid values are:" + MisaRiaHttpRequestApiId.validValues()));
    }

    @Test
    void serversStartedOnInitializeAndTransmissionServersAreBoundToTheEntryPointOfTheirType() throws IOException {
        MisaRiaMainServerProcessConfiguration configuration = create();
        EnumMap<MisaRiaEntryPointType, MisaRiaMainServerEntryPoint> entryPoints = configuration.getMisaRiaMainServerEntryPointEnumMap();
        MisaRiaNativeServer[] servers = configuration.getMisaRiaNativeMainServers();
        // spareServer, which is not started on initialize, is left out, whereas transmissionServer
        // is kept despite the same false flag; the expected order matches their order in SERVERS.
        assertEquals(List.of("jlrmcServer", "transmissionServer"), Arrays.stream(servers).map(MisaRiaNativeServer::getName).toList());

        MisaRiaNativeDefaultServerImpl jlrmcServer = (MisaRiaNativeDefaultServerImpl) servers[0];
        // These are jlrmcServer's port, readTimeout, backlog and threadPoolSize.
        assertEquals(List.of(7101, 31, 33, 35), List.of(jlrmcServer.getPort(), jlrmcServer.getReadTimeout(), jlrmcServer.getBacklog(), jlrmcServer.getThreadPoolSize()));
        assertEquals(MisaRiaEntryPointType.JLRMC, jlrmcServer.getMisaRiaEntryPointType());
        // The server must hold the very entry point instance that the configuration's map
        // returned, not a copy.
        assertSame(entryPoints.get(MisaRiaEntryPointType.JLRMC), jlrmcServer.getMisaRiaEntryPoint());
        assertEquals("server.crt", jlrmcServer.getSslCertificateFileName());
        // The SSL file name and the clients directory path are kept exactly as written.
        assertEquals("/etc/clients", jlrmcServer.getClientSslCertificatesDirectoryPath());

        MisaRiaNativeDefaultServerImpl transmissionServer = (MisaRiaNativeDefaultServerImpl) servers[1];
        assertEquals(7106, transmissionServer.getPort());
        assertSame(entryPoints.get(MisaRiaEntryPointType.TRANSMISSION), transmissionServer.getMisaRiaEntryPoint());
        // With no clients directory key, the expected default is ssl/clients resolved canonically
        // against the working directory.
        assertEquals(new File("ssl", "clients").getCanonicalPath(), transmissionServer.getClientSslCertificatesDirectoryPath());
    }

    @Test
    void serverWithAnUnknownEntryPointIsAnIllegalArgument() {
        // SOAP is not a MisaRiaEntryPointType constant.
        section("SERVERS", "jlrmcServer").put("entryPoint", "SOAP");
        IllegalArgumentException exception = assertThrows(IllegalArgumentException.class, () -> create().getMisaRiaNativeMainServers());
        // The direct cause's message names the offending value as entryPoint:SOAP.
        assertTrue(exception.getCause().getMessage().contains("entryPoint:SOAP"));
    }

    @Test
    void lockManagerIsTheDefaultOneWhenTurnedOnElseTheEmptyOne() {
        // isTurnedOn true selects the default lock manager, and false selects the empty one.
        assertInstanceOf(MisaRiaDefaultLockManagerImpl.class, create().getMisaRiaLockManager());
        section("LOCK_MANAGER").put("isTurnedOn", false);
        assertInstanceOf(MisaRiaEmptyLockManagerImpl.class, create().getMisaRiaLockManager());
    }

    @Test
    void technicalProcessManagerTakesItsSection() {
        MisaRiaTechnicalProcessManagerImpl manager = (MisaRiaTechnicalProcessManagerImpl) create().getMisaRiaTechnicalProcessManager();
        assertTrue(manager.isCheckOSProcessAlive());
        // The values 5 and 6 come from TECHNICAL_PROCESS_MANAGER's two period keys.
        assertEquals(List.of(5, 6), List.of(manager.getHowOftenCheckingProcessInMillis(), manager.getResponseOSTimeToCheckProcessAliveInMillis()));
    }

    @Test
    void eventLogManagerTakesItsSectionAndTheLogger() {
        MisaRiaMainServerProcessConfiguration configuration = create();
        MisaRiaLogger logger = configuration.getMisaRiaLogger();
        MisaRiaEventLogManagerImpl manager = (MisaRiaEventLogManagerImpl) configuration.getMisaRiaEventLogManager();
        // The values 7, 8 and 9 come from EVENT_LOG_MANAGER in key order.
        assertEquals(List.of(7, 8, 9), List.of(manager.getHowOftenCheckingExpireTimeInMillis(), manager.getLogExpireTimeInMillis(), manager.getMaximumSizeInMegabytes()));
        // The manager must share the configuration's own logger instance.
        assertSame(logger, manager.getMisaRiaLogger());
    }

    @Test
    void monitoringManagerTakesItsSection() {
        MisaRiaMonitoringManagerImpl manager = (MisaRiaMonitoringManagerImpl) create().getMisaRiaMonitoringManager();
        // The value 1 is howOftenRefreshAllEnvironmentStateInMillis.
        assertEquals(1, manager.getHowOftenRefreshAllEnvironmentStateInMillis());
        assertTrue(manager.isJMXEnable());
    }

    @Test
    void managerSectionWithAMissingKeyIsAnIllegalState() {
        section("TECHNICAL_PROCESS_MANAGER").remove("responseOSTimeToCheckProcessAliveInMillis");
        section("EVENT_LOG_MANAGER").remove("maximumSizeInMegabytes");
        configurationMap.remove("MONITORING_MANAGER");
        // Construction must still succeed; each broken manager fails only through its own getter.
        MisaRiaMainServerProcessConfiguration configuration = create();
        // The direct cause names the missing key.
        assertTrue(assertThrows(IllegalStateException.class, configuration::getMisaRiaTechnicalProcessManager).getCause().getMessage().contains("responseOSTimeToCheckProcessAliveInMillis"));
        assertTrue(assertThrows(IllegalStateException.class, configuration::getMisaRiaEventLogManager).getCause().getMessage().contains("maximumSizeInMegabytes"));
        // A wholly absent section also gives IllegalStateException, with no message checked.
        assertThrows(IllegalStateException.class, configuration::getMisaRiaMonitoringManager);
    }

    @Test
    void propertiesHoldTheThreeSizesOfThePropertiesSection() {
        // The value 3 comes from maxResponseSizeInBytesDuringMicroserviceStart; Map equality
        // requires exactly these three keys and nothing else.
        assertEquals(Map.of(MisaRiaCommonPropertyType.MAX_REQUEST_SIZE_IN_BYTES, 2,
                MisaRiaCommonPropertyType.MAX_RESPONSE_SIZE_IN_BYTES, 3,
                MisaRiaCommonPropertyType.BINARY_PROTOCOL_BUFFER_SIZE_IN_BYTES, 4), create().getProperties());
    }
}
