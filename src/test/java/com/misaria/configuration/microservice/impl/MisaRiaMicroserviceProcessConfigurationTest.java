/*
 * Checks the native and servlet microservice process configurations built after a microservice
 * configuration is put in the container. Their servers take ports from the constructor and the
 * other settings from the server sections. Both produce the same kinds of entry points, processor,
 * logger, serializer and thread pool manager. The native one builds the application container from
 * the APPLICATION section's producer or, without it, by scanning jars. The jar-scan tests write
 * real jar files into the microservice and common class loader directories, so each test empties
 * those directories before writing its own.
 */
package com.misaria.configuration.microservice.impl;

import com.misaria.common.configuration.microservice.threadpool.entry.MisaRiaMicroserviceThreadPoolConfigurationEntry;
import com.misaria.configuration.MisaRiaTestConfigurations;
import com.misaria.configuration.microservice.impl.application.MisaRiaTestApplicationConfiguration;
import com.misaria.configuration.microservice.impl.application.MisaRiaTestApplicationContainerProducer;
import com.misaria.configuration.microservice.impl.base.MisaRiaMicroserviceBaseProcessConfiguration;
import com.misaria.configuration.microservice.impl.jnative.MisaRiaMicroserviceNativeProcessConfigurationImpl;
import com.misaria.configuration.microservice.impl.servlet.MisaRiaMicroserviceServletProcessConfigurationImpl;
import com.misaria.impl.container.application.spring.MisaRiaAbstractSpringApplicationContainer;
import com.misaria.impl.entrypoint.microservice.jlrmc.MisaRiaJLRMCMicroserviceEntryPointImpl;
import com.misaria.impl.entrypoint.microservice.queue.MisaRiaQueueMicroserviceEntryPointImpl;
import com.misaria.impl.entrypoint.microservice.transmission.MisaRiaTransmissionMicroserviceEntryPointImpl;
import com.misaria.impl.logger.impl.slf4j.MisaRiaLoggerOverSLF4JImpl;
import com.misaria.impl.processor.MisaRiaDefaultServiceProcessorImpl;
import com.misaria.impl.serialize.MisaRiaFSTSerializerImpl;
import com.misaria.impl.server.jnative.defaults.MisaRiaNativeDefaultServerImpl;
import com.misaria.impl.server.servlet.springboot.MisaRiaServletSpringBootServerImpl;
import com.misaria.impl.util.file.MisaRiaFileUtil;
import com.misaria.impl.util.file.classloader.MisaRiaFileClassLoaderUtil;
import com.misaria.interfaces.configuration.microservice.container.application.MisaRiaAbstractApplicationContainerProducer;
import com.misaria.interfaces.container.application.MisaRiaApplicationContainer;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.AbstractApplicationContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import static org.junit.jupiter.api.Assertions.*;

class MisaRiaMicroserviceProcessConfigurationTest {

    /**
     * Every test supplies a microservice name; "test" also names the microservice directory that
     * the jar scan reads.
     */
    private static final String NAME = "microserviceName: test";

    private static MisaRiaMicroserviceNativeProcessConfigurationImpl createNative() {
        // Ports 9101, 9102 and 9103 go to the RMC, queue and transmission servers; the print
        // stream discards whatever is written to it.
        return new MisaRiaMicroserviceNativeProcessConfigurationImpl(9101, 9102, 9103, new PrintStream(OutputStream.nullOutputStream()));
    }

    private static MisaRiaNativeDefaultServerImpl nativeServer(Object server) {
        return (MisaRiaNativeDefaultServerImpl) server;
    }

    private static List<Object> nameAndSettings(MisaRiaNativeDefaultServerImpl server) {
        // List.of rejects null elements, so a null name or setting fails with NullPointerException
        // instead of a mismatch.
        return List.of(server.getName(), server.getPort(), server.getReadTimeout(), server.getThreadPoolSize(), server.isStartOnMainServerInitialize());
    }

    @Test
    void nativeServersListenOnTheGivenPortsWithTheirSectionsSettings() {
        MisaRiaTestConfigurations.putMicroserviceConfiguration(NAME);
        MisaRiaMicroserviceNativeProcessConfigurationImpl configuration = createNative();
        // 51 and 52 are JLRMC_SERVER's readTimeout and threadPoolSize; the name and start flag
        // also come from the section, and only the port comes from the constructor.
        assertEquals(List.of("jlrmc", 9101, 51, 52, true), nameAndSettings(nativeServer(configuration.getMisaRiaRmcServer())));
        assertEquals(List.of("queue", 9102, 61, 62, false), nameAndSettings(nativeServer(configuration.getMisaRiaQueueServer())));
        assertEquals(List.of("transmission", 9103, 71, 72, true), nameAndSettings(nativeServer(configuration.getMisaRiaTransmissionServer())));
    }

    @Test
    void bothConfigurationsMakeTheEntryPointsProcessorLoggerAndSerializer() {
        MisaRiaTestConfigurations.putMicroserviceConfiguration(NAME);
        // The servlet configuration gets servlet port 9180 and transmission port 9103; both
        // configurations share the base type, so the same assertions hold for each.
        for (MisaRiaMicroserviceBaseProcessConfiguration configuration : List.of(createNative(), new MisaRiaMicroserviceServletProcessConfigurationImpl(9180, 9103))) {
            assertInstanceOf(MisaRiaJLRMCMicroserviceEntryPointImpl.class, configuration.getMisaRiaRmcEntryPoint());
            MisaRiaQueueMicroserviceEntryPointImpl queueEntryPoint = (MisaRiaQueueMicroserviceEntryPointImpl) configuration.getMisaRiaQueueEntryPoint();
            // The values 81 to 84 come from QUEUE_ENTRY_POINT in key order.
            assertEquals(List.of(81, 82, 83, 84), List.of(queueEntryPoint.getThreadAmount(), queueEntryPoint.getHowOftenCheckingServerInMillis(),
                    queueEntryPoint.getRepeatsAmount(), queueEntryPoint.getTimeToWaitBetweenRepeatProbe()));
            assertInstanceOf(MisaRiaTransmissionMicroserviceEntryPointImpl.class, configuration.getMisaRiaTransmissionEntryPoint());
            assertInstanceOf(MisaRiaDefaultServiceProcessorImpl.class, configuration.getMisaRiaServiceProcessor());
            assertSame(MisaRiaLoggerOverSLF4JImpl.getInstance(), configuration.getMisaRiaLogger());
            assertSame(MisaRiaFSTSerializerImpl.getInstance(), configuration.getMisaRiaSerializer());
        }
    }

    @Test
    void threadPoolManagerHoldsEveryPoolOfTheSectionAndNoneOfAnEmptySection() {
        // The two lines form one flow mapping split across lines; it yields pools reports and
        // mails under threadPoolConfigurationMap.
        MisaRiaTestConfigurations.putMicroserviceConfiguration(NAME, "THREAD_POOLS: {threadPoolConfigurationMap: {",
                "  reports: {size: 4, waitingTimeForTasksCompletionInMillis: 5000}, mails: {size: 2, waitingTimeForTasksCompletionInMillis: 1000}}}");
        Map<String, MisaRiaMicroserviceThreadPoolConfigurationEntry> pools = createNative().getMisaRiaThreadPoolManager().getThreadPoolConfigurationMap();
        // Copying the key set keeps its order, so the manager must keep the YAML order: reports,
        // then mails.
        assertEquals(List.of("reports", "mails"), List.copyOf(pools.keySet()));
        assertEquals(List.of(4, 5000), List.of(pools.get("reports").getSize(), pools.get("reports").getWaitingTimeForTasksCompletionInMillis()));

        MisaRiaTestConfigurations.putMicroserviceConfiguration(NAME, "THREAD_POOLS: {}");
        // An empty THREAD_POOLS section gives an empty map, checked here on the servlet
        // configuration.
        assertTrue(new MisaRiaMicroserviceServletProcessConfigurationImpl(9180, 9103).getMisaRiaThreadPoolManager().getThreadPoolConfigurationMap().isEmpty());
    }

    @Test
    void applicationContainerIsMadeByTheProducerOfTheApplicationSection() {
        MisaRiaTestConfigurations.putMicroserviceConfiguration(NAME,
                "APPLICATION: {applicationContainerProducerClassName: " + MisaRiaTestApplicationContainerProducer.class.getName() + "}");
        MisaRiaApplicationContainer container = createNative().getMisaRiaApplicationContainer();
        // The test producer's container class is declared inside the producer class, so its
        // enclosing class shows where the container came from.
        assertEquals(MisaRiaTestApplicationContainerProducer.class, container.getClass().getEnclosingClass());
    }

    @Test
    void applicationSectionWithAnEmptyProducerClassNameIsRefused() {
        // '' is an empty YAML string, not a missing key, so the section exists but names no class.
        MisaRiaTestConfigurations.putMicroserviceConfiguration(NAME, "APPLICATION: {applicationContainerProducerClassName: ''}");
        IllegalArgumentException exception = assertThrows(IllegalArgumentException.class, () -> createNative().getMisaRiaApplicationContainer());
        assertTrue(exception.getMessage().contains("applicationContainerProducerClassName"));
    }

    private static String entryName(Class<?> jarClass) {
        // Turns a binary class name into a jar entry path; for example, a.b.C becomes a/b/C.class,
        // and a nested class keeps its $.
        return jarClass.getName().replace('.', '/') + ".class";
    }

    /**
     * Empties the directory, then writes a jar holding each entry name with its class's bytes into it when there are any.
     */
    private static void prepareJarDirectory(File directory, Map<String, Class<?>> entries) throws IOException {
        directory.mkdirs();
        for (File file : directory.listFiles()) file.delete();
        // An empty map leaves the directory with no jar at all, which is how tests make a scan
        // find nothing.
        if (entries.isEmpty()) return;
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(directory, "application.jar")))) {
            for (Map.Entry<String, Class<?>> entry : entries.entrySet()) {
                jar.putNextEntry(new JarEntry(entry.getKey()));
                // Reads the compiled bytes through the class's own loader under its real path, but
                // stores them under the map key, which may be a different path such as a versioned
                // one.
                try (InputStream classFile = entry.getValue().getClassLoader().getResourceAsStream(entryName(entry.getValue()))) {
                    classFile.transferTo(jar);
                }
            }
        }
    }

    @Test
    void jarScanFindsComponentScanClassesOfTheMicroserviceThenAProducerOfTheCommonDirectory() throws IOException {
        MisaRiaTestConfigurations.putMicroserviceConfiguration(NAME);
        final File commonDirectory = MisaRiaFileUtil.getFileFromClassLoaderDirectory(MisaRiaFileClassLoaderUtil.CLASS_LOADER_DIRECTORY.COMMON);
        // The microservice jar holds only the Spring configuration class, and the common jar only
        // the producer.
        prepareJarDirectory(MisaRiaFileUtil.getMicroserviceDirectoryBeforeStartApplicationContainer("test"), Map.of(entryName(MisaRiaTestApplicationConfiguration.class), MisaRiaTestApplicationConfiguration.class));
        prepareJarDirectory(commonDirectory, Map.of(entryName(MisaRiaTestApplicationContainerProducer.class), MisaRiaTestApplicationContainerProducer.class));
        MisaRiaApplicationContainer container = createNative().getMisaRiaApplicationContainer();
        // The microservice jar's configuration class wins over the common producer, so the
        // container does not come from the producer.
        assertNotEquals(MisaRiaTestApplicationContainerProducer.class, container.getClass().getEnclosingClass());
        // Closing the Spring context releases its beans before the next case.
        try (AbstractApplicationContext context = ((MisaRiaAbstractSpringApplicationContainer) container).getAbstractApplicationContext()) {
            assertEquals("test", context.getBean("misaRiaTestBean"));
        }

        // Emptying only the microservice directory leaves the producer jar in the common directory
        // for the fallback.
        prepareJarDirectory(MisaRiaFileUtil.getMicroserviceDirectoryBeforeStartApplicationContainer("test"), Map.of());
        container = createNative().getMisaRiaApplicationContainer();
        assertEquals(MisaRiaTestApplicationContainerProducer.class, container.getClass().getEnclosingClass());
    }

    @Test
    void jarScanSkipsModuleDescriptorsVersionedEntriesAndAbstractProducers() throws IOException {
        MisaRiaTestConfigurations.putMicroserviceConfiguration(NAME);
        // Insertion order puts the three decoys ahead of the real class in the jar.
        final Map<String, Class<?>> entries = new LinkedHashMap<>();
        // The decoys are a module descriptor holding real class bytes, a versioned copy and the
        // abstract producer; the scan must pass over them and still find the plain entry.
        entries.put("module-info.class", MisaRiaTestApplicationConfiguration.class);
        entries.put("META-INF/versions/11/" + entryName(MisaRiaTestApplicationConfiguration.class), MisaRiaTestApplicationConfiguration.class);
        entries.put(entryName(MisaRiaAbstractApplicationContainerProducer.class), MisaRiaAbstractApplicationContainerProducer.class);
        entries.put(entryName(MisaRiaTestApplicationConfiguration.class), MisaRiaTestApplicationConfiguration.class);
        prepareJarDirectory(MisaRiaFileUtil.getMicroserviceDirectoryBeforeStartApplicationContainer("test"), entries);
        MisaRiaApplicationContainer container = createNative().getMisaRiaApplicationContainer();
        try (AbstractApplicationContext context = ((MisaRiaAbstractSpringApplicationContainer) container).getAbstractApplicationContext()) {
            assertEquals("test", context.getBean("misaRiaTestBean"));
        }
    }

    @Test
    void jarScanThatFindsNothingIsAnIllegalState() throws IOException {
        // A separate name points the scan at its own directory, so earlier jars under "test" do
        // not interfere.
        MisaRiaTestConfigurations.putMicroserviceConfiguration("microserviceName: empty");
        prepareJarDirectory(MisaRiaFileUtil.getMicroserviceDirectoryBeforeStartApplicationContainer("empty"), Map.of());
        // The common directory is emptied too, leaving neither a configuration class nor a
        // producer.
        prepareJarDirectory(MisaRiaFileUtil.getFileFromClassLoaderDirectory(MisaRiaFileClassLoaderUtil.CLASS_LOADER_DIRECTORY.COMMON), Map.of());
        IllegalStateException exception = assertThrows(IllegalStateException.class, () -> createNative().getMisaRiaApplicationContainer());
        // The direct cause carries the message.
        assertTrue(exception.getCause().getMessage().startsWith("can not find MisaRiaApplicationContainerProducer implementation"));
    }

    @Test
    void servletServerListensOnTheServletPortWithItsSectionsSettingsBesideTheTransmissionServer() {
        MisaRiaTestConfigurations.putMicroserviceConfiguration(NAME);
        MisaRiaMicroserviceServletProcessConfigurationImpl configuration = new MisaRiaMicroserviceServletProcessConfigurationImpl(9180, 9103);
        MisaRiaServletSpringBootServerImpl servletServer = (MisaRiaServletSpringBootServerImpl) configuration.getMisaRiaServletServer();
        // The port 9180 comes from the constructor; the context and loader class come from
        // SERVLET_SERVER's contextName and springBootLoaderClassName.
        assertEquals(List.of("servlet", 9180, "shop", "com.example.Loader"),
                List.of(servletServer.getName(), servletServer.getPort(), servletServer.getContext(), servletServer.getSpringBootLoaderClassName()));
        // The transmission server matches the native configuration's: same section, same port
        // 9103.
        assertEquals(List.of("transmission", 9103, 71, 72, true), nameAndSettings(nativeServer(configuration.getMisaRiaTransmissionServer())));
    }
}
