/*
 * Reads two YAML files into the process-wide configuration holders, then builds the main server,
 * native microservice and servlet microservice process configurations and prints what each one
 * produced. main parses the files and fills both containers before either print method constructs
 * a configuration implementation. The four port arguments are passed straight to the two
 * microservice configuration constructors. printServer and printClassNames format single parts for
 * both print methods. Any exception, including a null part reaching printClassNames, ends the run
 * through main's catch block.
 */
package com.misaria.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.misaria.common.configuration.main.MisaRiaMainServerConfiguration;
import com.misaria.common.configuration.microservice.MisaRiaMicroserviceConfiguration;
import com.misaria.common.container.main.MisaRiaMainServerContainer;
import com.misaria.common.container.microservice.MisaRiaMicroserviceContainer;
import com.misaria.configuration.main.impl.MisaRiaMainServerProcessConfigurationImpl;
import com.misaria.configuration.microservice.impl.jnative.MisaRiaMicroserviceNativeProcessConfigurationImpl;
import com.misaria.configuration.microservice.impl.servlet.MisaRiaMicroserviceServletProcessConfigurationImpl;
import com.misaria.impl.container.application.spring.MisaRiaAbstractSpringApplicationContainer;
import com.misaria.interfaces.configuration.mainserver.MisaRiaMainServerProcessConfiguration;
import com.misaria.interfaces.configuration.microservice.jnative.MisaRiaMicroserviceNativeConfiguration;
import com.misaria.interfaces.configuration.microservice.servlet.MisaRiaMicroserviceServletConfiguration;
import com.misaria.interfaces.container.application.MisaRiaApplicationContainer;
import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;
import com.misaria.interfaces.server.servlet.MisaRiaServletServer;
import org.springframework.context.support.AbstractApplicationContext;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

/**
 * Does the part of the program that drives the configuration classes: reads a main server and a
 * microservice configuration.yml into their containers, makes each part from them and prints it.
 * Arguments: MAIN_SERVER_YML MICROSERVICE_YML JLRMC_PORT QUEUE_PORT TRANSMISSION_PORT SERVLET_PORT
 */
public class MisaRiaConfigurationExample {

    public static void main(String[] args) {
        // The six positional arguments are checked by count only; a port that is not a number
        // fails later in Integer.valueOf and goes through the catch block.
        if (args.length != 6) {
            System.err.println("arguments: MAIN_SERVER_YML MICROSERVICE_YML JLRMC_PORT QUEUE_PORT TRANSMISSION_PORT SERVLET_PORT");
            // Exit code 2 marks a usage error, as opposed to 1 for a failed configuration below.
            System.exit(2);
        }
        try {
            // One mapper serves both files, so both are parsed with the same YAML settings.
            final ObjectMapper yamlObjectMapper = new ObjectMapper(new YAMLFactory());
            // The whole main server file becomes one untyped map keyed by its top-level section
            // names, such as PROCESS_MANAGER.
            final Map<String, Map> sourceConfigurationMap = yamlObjectMapper.readValue(new File(args[0]), Map.class);
            // Two steps over the same map: the constructor keeps the map itself, and updateValue
            // then binds the annotated upper-case sections onto that same instance.
            MisaRiaMainServerContainer.getInstance().setMisaRiaMainServerConfiguration(
                    yamlObjectMapper.updateValue(new MisaRiaMainServerConfiguration(sourceConfigurationMap), sourceConfigurationMap));
            // Unlike the main server file, the microservice file is bound directly to its typed
            // class in one step, with no raw map kept.
            MisaRiaMicroserviceContainer.getInstance().setMisaRiaMicroserviceConfiguration(
                    yamlObjectMapper.readValue(new File(args[1]), MisaRiaMicroserviceConfiguration.class));
            // Both containers are filled before this point, ahead of any process configuration
            // implementation being constructed.
            printMainServer();
            // The ports are given in argument order: JLRMC, queue, transmission, servlet.
            printMicroservice(Integer.valueOf(args[2]), Integer.valueOf(args[3]), Integer.valueOf(args[4]), Integer.valueOf(args[5]));
        } catch (Exception e) {
            System.err.println("configuration failed:");
            // Walks the cause chain so that a wrapped parse or binding error shows every layer,
            // for example a mapping exception followed by its underlying cause.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                System.err.println("  " + cause);
            }
            // Exit code 1 covers any failure after the argument check.
            System.exit(1);
        }
    }

    private static void printMainServer() {
        System.out.println("== main server");
        // Each getter below reads from this one instance, so every line reports the same process
        // configuration.
        final MisaRiaMainServerProcessConfiguration mainServer = new MisaRiaMainServerProcessConfigurationImpl();
        // the order that MisaRiaMainServerProcessConfigurationImpl asks for, then the rest
        printClassNames("logger: ", mainServer.getMisaRiaLogger());
        printClassNames("microservice process manager: ", mainServer.getMisaRiaMicroserviceProcessManager());
        // A null serialization type is left out of the line rather than printed as "null".
        for (MisaRiaMainServerEntryPoint entryPoint : mainServer.getMisaRiaMainServerEntryPointEnumMap().values()) {
            System.out.println("entry point: " + entryPoint.getMisaRiaEntryPointType()
                    + (entryPoint.getSerializationType() == null ? "" : " serialization " + entryPoint.getSerializationType()));
        }
        // Each native main server goes through the same printServer format as the microservice
        // servers.
        for (MisaRiaNativeServer server : mainServer.getMisaRiaNativeMainServers()) {
            printServer(server);
        }
        printClassNames("serializer: ", mainServer.getMisaRiaSerializer());
        printClassNames("lock manager: ", mainServer.getMisaRiaLockManager());
        printClassNames("technical process manager: ", mainServer.getMisaRiaTechnicalProcessManager());
        printClassNames("event log manager: ", mainServer.getMisaRiaEventLogManager());
        printClassNames("monitoring manager: ", mainServer.getMisaRiaMonitoringManager());
        System.out.println("properties: " + mainServer.getProperties());
    }

    private static void printMicroservice(int jlrmcPort, int queuePort, int transmissionPort, int servletPort) {
        System.out.println("== microservice, native");
        // The three native ports go to their servers in this order, and System.out is handed to
        // the configuration as its output stream.
        final MisaRiaMicroserviceNativeConfiguration nativeConfiguration = new MisaRiaMicroserviceNativeProcessConfigurationImpl(jlrmcPort, queuePort, transmissionPort, System.out);
        printServer(nativeConfiguration.getMisaRiaRmcServer());
        printServer(nativeConfiguration.getMisaRiaQueueServer());
        printServer(nativeConfiguration.getMisaRiaTransmissionServer());
        printClassNames("part: ", nativeConfiguration.getMisaRiaRmcEntryPoint(),
                nativeConfiguration.getMisaRiaQueueEntryPoint(), nativeConfiguration.getMisaRiaTransmissionEntryPoint(),
                nativeConfiguration.getMisaRiaServiceProcessor(), nativeConfiguration.getMisaRiaLogger(), nativeConfiguration.getMisaRiaSerializer());
        // Only the pool names are printed, not their sizes.
        System.out.println("thread pools: " + nativeConfiguration.getMisaRiaThreadPoolManager().getThreadPoolConfigurationMap().keySet());
        final MisaRiaApplicationContainer applicationContainer = nativeConfiguration.getMisaRiaApplicationContainer();
        printClassNames("application container: ", applicationContainer);
        // Only Spring-backed containers expose a context to list, so other container types print
        // just their class name.
        if (applicationContainer instanceof MisaRiaAbstractSpringApplicationContainer) {
            // The context is closed when the block ends; with the example producer each call
            // builds a new context, so this one is used only here.
            try (AbstractApplicationContext context = ((MisaRiaAbstractSpringApplicationContainer) applicationContainer).getAbstractApplicationContext()) {
                System.out.println("spring beans: " + Arrays.toString(context.getBeanDefinitionNames()));
            }
        }

        System.out.println("== microservice, servlet");
        // The servlet configuration reuses the transmission port given to the native
        // configuration, with its own servlet port.
        final MisaRiaMicroserviceServletConfiguration servletConfiguration = new MisaRiaMicroserviceServletProcessConfigurationImpl(servletPort, transmissionPort);
        final MisaRiaServletServer servletServer = servletConfiguration.getMisaRiaServletServer();
        // A servlet server is not a native server, so it is printed here rather than through
        // printServer.
        System.out.println("servlet server: " + servletServer.getName() + " port " + servletServer.getPort());
        printServer(servletConfiguration.getMisaRiaTransmissionServer());
        printClassNames("part: ", servletConfiguration.getMisaRiaRmcEntryPoint(),
                servletConfiguration.getMisaRiaQueueEntryPoint(), servletConfiguration.getMisaRiaTransmissionEntryPoint(),
                servletConfiguration.getMisaRiaServiceProcessor(), servletConfiguration.getMisaRiaLogger(), servletConfiguration.getMisaRiaSerializer());
        System.out.println("thread pools: " + servletConfiguration.getMisaRiaThreadPoolManager().getThreadPoolConfigurationMap().keySet());
    }

    private static void printServer(MisaRiaNativeServer server) {
        // The entry point type is appended only when the server has one.
        System.out.println("server: " + server.getName() + " port " + server.getPort()
                + (server.getMisaRiaEntryPointType() == null ? "" : " entry point " + server.getMisaRiaEntryPointType()));
    }

    /**
     * Prints one line per part; a null part throws NullPointerException at getClass, which main
     * reports as a failed configuration.
     */
    private static void printClassNames(String prefix, Object... parts) {
        for (Object part : parts) {
            System.out.println(prefix + part.getClass().getName());
        }
    }
}
