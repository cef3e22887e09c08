/*
 * Supplies a native microservice's process configuration without YML data. Each server getter
 * builds a new default native server for "localhost" on the port given to the constructor, with
 * fixed thread pool sizes. The application container always comes from the parent's scan of the
 * microservice and common directories.
 */
package com.misaria.configuration.microservice.yml.impl.jnative.nonexisting;

import com.misaria.configuration.microservice.yml.impl.jnative.base.MisaRiaYMLNativeMicroserviceBaseProcessConfiguration;
import com.misaria.impl.server.jnative.defaults.MisaRiaDefaultNativeServerImpl;
import com.misaria.interfaces.container.application.MisaRiaApplicationContainer;
import com.misaria.interfaces.process.configuration.microservice.jnative.MisaRiaNativeMicroserviceProcessConfiguration;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;

import java.io.PrintStream;
import java.net.InetSocketAddress;

public class MisaRiaNonExistingYMLNativeMicroserviceProcessConfigurationImpl
        extends MisaRiaYMLNativeMicroserviceBaseProcessConfiguration
        implements MisaRiaNativeMicroserviceProcessConfiguration {

    private Integer rmiPort;
    private Integer queuePort;
    private Integer transmissionPort;
    private String microserviceName;
    private PrintStream printStream;

    public MisaRiaNonExistingYMLNativeMicroserviceProcessConfigurationImpl(String microserviceName, Integer rmiPort,
                                                                          Integer queuePort, Integer transmissionPort,
                                                                          PrintStream printStream) {
        super(false);
        this.microserviceName = microserviceName;
        this.rmiPort = rmiPort;
        this.queuePort = queuePort;
        this.transmissionPort = transmissionPort;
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
        // Nothing is cached, so each call returns a new server object.
        MisaRiaDefaultNativeServerImpl misaRiaDefaultBaseServer = new MisaRiaDefaultNativeServerImpl("rmi");
        // The port is unboxed for InetSocketAddress, so a null port throws NullPointerException. A
        // value outside 0 to 65535 throws IllegalArgumentException.
        misaRiaDefaultBaseServer.setSocketAddress(new InetSocketAddress("localhost",this.rmiPort));
        misaRiaDefaultBaseServer.setThreadPoolSize(128);
        return misaRiaDefaultBaseServer;
    }

    @Override
    public MisaRiaNativeServer getMisaRiaQueueServer() {
        MisaRiaDefaultNativeServerImpl misaRiaDefaultBaseServer = new MisaRiaDefaultNativeServerImpl("queue");
        misaRiaDefaultBaseServer.setSocketAddress(new InetSocketAddress("localhost",this.queuePort));
        misaRiaDefaultBaseServer.setThreadPoolSize(128);
        return misaRiaDefaultBaseServer;
    }

    @Override
    public MisaRiaNativeServer getMisaRiaTransmissionServer() {
        MisaRiaDefaultNativeServerImpl misaRiaDefaultBaseServer = new MisaRiaDefaultNativeServerImpl("command");
        misaRiaDefaultBaseServer.setSocketAddress(new InetSocketAddress("localhost",this.transmissionPort));
        // The transmission server gets a pool of 4 threads instead of 128, and it is set not to
        // wait for all requests to finish executing.
        misaRiaDefaultBaseServer.setThreadPoolSize(4);
        misaRiaDefaultBaseServer.setWaitForFinishExecuteAllRequests(false);
        return misaRiaDefaultBaseServer;
    }

    @Override
    public MisaRiaApplicationContainer getMisaRiaApplicationContainer() {
        // The parent search either returns a container or throws, so this getter never returns
        // null.
        return super.searchMisaRiaApplicationContainerInMicroserviceLibrariesAndGet(microserviceName,printStream);
    }
}
