/*
 * Supplies a native microservice's process configuration from the YML configuration held by the
 * parent. The three native servers are made by the parent's factory from the ports given here
 * together with the matching server sections of that configuration. The application container
 * comes from a producer class named in the APPLICATION section. When that section is absent, it
 * comes from the parent's jar scan instead. The before and after hooks do nothing.
 */
package com.misaria.configuration.microservice.yml.impl.jnative.existing;

import com.misaria.common.structures.configuration.microservice.application.MisaRiaMicroserviceApplicationConfiguration;
import com.misaria.configuration.microservice.yml.impl.jnative.base.MisaRiaYMLNativeMicroserviceBaseProcessConfiguration;
import com.misaria.interfaces.configuration.microservice.container.application.MisaRiaAbstractApplicationContainerProducer;
import com.misaria.interfaces.container.application.MisaRiaApplicationContainer;
import com.misaria.interfaces.logger.MisaRiaLogger;
import com.misaria.interfaces.process.configuration.microservice.jnative.MisaRiaNativeMicroserviceProcessConfiguration;
import com.misaria.interfaces.serialize.MisaRiaSerializer;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;

import java.io.PrintStream;

public class MisaRiaExistingYMLNativeMicroserviceProcessConfigurationImpl
        extends MisaRiaYMLNativeMicroserviceBaseProcessConfiguration
        implements MisaRiaNativeMicroserviceProcessConfiguration {

    /**
     * Each port is passed to the parent's server factory together with the matching section of the
     * YML configuration; this class does not otherwise read the ports.
     */
    private Integer jlrmcPort;
    private Integer queuePort;
    private Integer transmissionPort;
    private String microserviceName;
    private PrintStream printStream;

    public MisaRiaExistingYMLNativeMicroserviceProcessConfigurationImpl(String microserviceName,
                                                                       Integer jlrmcPort, Integer queuePort,
                                                                       Integer transmissionPort,
                                                                       PrintStream printStream) {
        super(true);
        this.jlrmcPort = jlrmcPort;
        this.queuePort = queuePort;
        this.transmissionPort = transmissionPort;
        this.microserviceName = microserviceName;
        this.printStream = printStream;
    }

    @Override
    public void before() {

    }

    @Override
    public void after() {

    }

    @Override
    public MisaRiaNativeServer getMisaRiaRmcServer() {
        // misaRiaMicroserviceConfiguration is an inherited field and is dereferenced here, so it
        // has to be set before any server getter runs.
        return super.createMisaRiaNativeServerAndGet(this.jlrmcPort,misaRiaMicroserviceConfiguration.getJlrmcServer());
    }

    @Override
    public MisaRiaNativeServer getMisaRiaQueueServer() {
        return super.createMisaRiaNativeServerAndGet(this.queuePort,misaRiaMicroserviceConfiguration.getQueueServer());
    }

    @Override
    public MisaRiaNativeServer getMisaRiaTransmissionServer() {
        return super.createMisaRiaNativeServerAndGet(this.transmissionPort,misaRiaMicroserviceConfiguration.getTransmissionServer());
    }

    @Override
    public MisaRiaApplicationContainer getMisaRiaApplicationContainer() {
        try {
            // A null section sends the lookup to the directory scan instead of a named producer.
            MisaRiaMicroserviceApplicationConfiguration misaRiaMicroserviceApplicationConfiguration = misaRiaMicroserviceConfiguration.getMisaRiaMicroserviceApplicationConfiguration();
            if(misaRiaMicroserviceApplicationConfiguration == null) {
                printStream.println("can not find 'APPLICATION' section or this section has no elements in configuration.yml file, try create MisaRiaApplicationContainer based on classpath files");
                return super.searchMisaRiaApplicationContainerInMicroserviceLibrariesAndGet(microserviceName,printStream);
            }
            String applicationContainerProducerClassName = misaRiaMicroserviceApplicationConfiguration.getApplicationContainerProducerClassName();
            // An APPLICATION section without a class name is an error rather than a fallback. This
            // IllegalArgumentException is not among the caught types, so it leaves the method as
            // is.
            if(applicationContainerProducerClassName == null || applicationContainerProducerClassName.equals("")) {
                throw new IllegalArgumentException("can not find 'applicationContainerProducerClassName' (or no class name is defined) as subsection 'APPLICATION' section in configuration.yml file");
            }
            printStream.println("found APPLICATION section in configuration.yml file and try create MisaRiaApplicationContainer by producer class:"+applicationContainerProducerClassName);
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // The named class needs an accessible no-argument constructor and must extend the
            // producer base. A failed cast throws ClassCastException, which is not wrapped.
            Class applicationContainerProducerClass = classLoader.loadClass(applicationContainerProducerClassName);
            MisaRiaAbstractApplicationContainerProducer misaRiaAbstractApplicationContainerProducer =
                    (MisaRiaAbstractApplicationContainerProducer)applicationContainerProducerClass.newInstance();
            MisaRiaApplicationContainer misaRiaApplicationContainer = misaRiaAbstractApplicationContainerProducer.produceMisaRiaApplicationContainer();
            printStream.println("produced with success MisaRiaApplicationContainer:"+misaRiaApplicationContainer.getClass().getName());
            return misaRiaApplicationContainer;
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            throw new IllegalArgumentException("an error occurred during creating MisaRiaAbstractApplicationContainerProducer subclass caused by:",e);
        }
    }

    @Override
    public MisaRiaLogger getMisaRiaLogger() {
        return super.getMisaRiaLogger();
    }

    @Override
    public MisaRiaSerializer getMisaRiaSerializer() {
        return super.getMisaRiaSerializer();
    }
}
