/*
 * Builds a balancing microservice process manager from settings held by the main server container
 * singleton. It reads the load balancer timing settings and copies the optional
 * external-connection socket options into a new connection configuration. It then reads the
 * process manager, OS process keeper and JVM memory errors keeper settings, and passes all of them
 * by position to the manager's constructor.
 */
package com.misaria.configuration.main.producer.processmanager.impl;

import com.misaria.common.configuration.main.MisaRiaMainServerConfiguration;
import com.misaria.common.configuration.main.microservicesloadbalancersettings.MisaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration;
import com.misaria.common.configuration.main.microservicesloadbalancersettings.externalconnections.MisaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration;
import com.misaria.common.configuration.main.processmanager.MisaRiaMainServerProcessManagerConfiguration;
import com.misaria.common.configuration.main.processmanager.jvmmemoryerrorskeeper.MisaRiaProcessManagerJvmMemoryErrorsKeeperConfiguration;
import com.misaria.common.configuration.main.processmanager.osprocesseskeeper.MisaRiaProcessManagerOSProcessesKeeperConfiguration;
import com.misaria.common.container.main.MisaRiaMainServerContainer;
import com.misaria.configuration.main.producer.processmanager.MisaRiaProcessManagerProducer;
import com.misaria.configuration.main.producer.processmanager.exception.MisaRiaProcessManagerProducerException;
import com.misaria.impl.manager.microserviceprocess.impl.balancing.MisaRiaBalancingMicroserviceProcessManagerImpl;
import com.misaria.interfaces.balancer.configuration.MisaRiaBalancerConnectionToServerConfiguration;
import com.misaria.interfaces.logger.MisaRiaLogger;
import com.misaria.interfaces.manager.microserviceprocess.MisaRiaMicroserviceProcessManager;

public class MisaRiaBalancingProcessManagerProducerImpl implements MisaRiaProcessManagerProducer {

    /**
     * Reads every setting from the container at call time, so any configuration change made before
     * a call shows up in the manager that call returns.
     */
    @Override
    public MisaRiaMicroserviceProcessManager produceMisaRiaMultiProcessManager(MisaRiaLogger misaRiaLogger) throws MisaRiaProcessManagerProducerException {
        // The container's main server configuration must be set before this call. The
        // configuration, its load balancer settings and its process manager settings are all
        // dereferenced with no null check, so a missing one throws NullPointerException.
        MisaRiaMainServerContainer misaRiaMainServerContainer = MisaRiaMainServerContainer.getInstance();
        MisaRiaMainServerConfiguration misaRiaMainServerConfiguration = misaRiaMainServerContainer.getMisaRiaMainServerConfiguration();
        MisaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration misaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration = misaRiaMainServerConfiguration.getMisaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration();
        // These four settings stay boxed, so a null setting reaches the manager constructor as
        // null rather than being replaced by a default.
        Integer singleRequestRepeatsAmount = misaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration.getSingleRequestRepeatsAmount();
        Integer howOftenCheckingMicroservicesInMillis = misaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration.getHowOftenCheckingMicroservicesInMillis();
        Integer externalHealthCheckPeriod = misaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration.getExternalHealthCheckPeriod();
        Integer externalNodePeersStartCheckDelayInMillis = misaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration.getExternalNodePeersStartCheckDelayInMillis();

        // Created before the null check so the manager always receives a connection configuration
        // object. When no external connections section exists, the object keeps whatever its
        // no-argument constructor sets.
        MisaRiaBalancerConnectionToServerConfiguration misaRiaBalancerConnectionToServerConfiguration = new MisaRiaBalancerConnectionToServerConfiguration();

        MisaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration misaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration = misaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration.getMisaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration();
        // The external connections section is optional. When it is present, each of its ten socket
        // options is copied one to one, nulls included: connect and read timeouts, keep-alive, OOB
        // inline, TCP no-delay, reuse address, send and receive buffer sizes, linger and traffic
        // class.
        if (misaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration != null) {
            Integer connectionSocketTimeoutInMillis = misaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration.getConnectionTimeoutInMilliseconds();
            misaRiaBalancerConnectionToServerConfiguration.setConnectionTimeoutInMilliseconds(connectionSocketTimeoutInMillis);
            Integer readTimeoutInMillis = misaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration.getReadTimeoutInMilliseconds();
            misaRiaBalancerConnectionToServerConfiguration.setReadTimeoutInMilliseconds(readTimeoutInMillis);
            Boolean isKeepAlive = misaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration.getKeepAlive();
            misaRiaBalancerConnectionToServerConfiguration.setKeepAlive(isKeepAlive);
            Boolean isOOBInline = misaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration.getOOBInline();
            misaRiaBalancerConnectionToServerConfiguration.setOOBInline(isOOBInline);
            Boolean isTcpNoDelay = misaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration.getTcpNoDelay();
            misaRiaBalancerConnectionToServerConfiguration.setTcpNoDelay(isTcpNoDelay);
            Boolean isReuseAddress = misaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration.getReuseAddress();
            misaRiaBalancerConnectionToServerConfiguration.setReuseAddress(isReuseAddress);
            Integer sendBufferSize = misaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration.getSendBufferSize();
            misaRiaBalancerConnectionToServerConfiguration.setSendBufferSize(sendBufferSize);
            Integer receiveBufferSize = misaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration.getReceiveBufferSize();
            misaRiaBalancerConnectionToServerConfiguration.setReceiveBufferSize(receiveBufferSize);
            Integer soLinger = misaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration.getSoLinger();
            misaRiaBalancerConnectionToServerConfiguration.setSoLinger(soLinger);
            Integer trafficClass = misaRiaMicroservicesLoadBalancerSettingsExternalConnectionsConfiguration.getTrafficClass();
            misaRiaBalancerConnectionToServerConfiguration.setTrafficClass(trafficClass);
        }
        MisaRiaMainServerProcessManagerConfiguration misaRiaMainServerProcessManagerConfiguration = misaRiaMainServerConfiguration.getMisaRiaMainServerProcessManagerConfiguration();
        // Both keeper sections come from the process manager settings and are used without null
        // checks, so each must be configured.
        MisaRiaProcessManagerJvmMemoryErrorsKeeperConfiguration misaRiaProcessManagerJvmMemoryErrorsKeeperConfiguration = misaRiaMainServerProcessManagerConfiguration.getMisaRiaProcessManagerJvmMemoryErrorsKeeperConfiguration();
        MisaRiaProcessManagerOSProcessesKeeperConfiguration misaRiaProcessManagerOSProcessesKeeperConfiguration = misaRiaMainServerProcessManagerConfiguration.getMisaRiaProcessManagerOSProcessesKeeperConfiguration();

        Boolean isCheckAvailableOSMemoryOnMicroservicesStart = misaRiaMainServerProcessManagerConfiguration.getCheckAvailableOSMemoryOnMicroservicesStart();

        // Held as a primitive int, unlike the boxed values around it, so no null can reach the
        // constructor in this position.
        int portOffset = misaRiaMainServerProcessManagerConfiguration.getMicroservicesPortOffset();

        Boolean isCheckOSProcessAlive = misaRiaProcessManagerOSProcessesKeeperConfiguration.getCheckOSProcessAlive();
        Integer howOftenCheckingProcessInMillis = misaRiaProcessManagerOSProcessesKeeperConfiguration.getHowOftenCheckingProcessInMillis();

        Boolean isCheckMemoryErrors = misaRiaProcessManagerJvmMemoryErrorsKeeperConfiguration.getCheckMemoryErrors();
        // The memory errors keeper has its own period. It is read through a getter named like the
        // OS process keeper's, but from the memory errors keeper's own configuration object, so
        // the two intervals are independent.
        Integer howOftenCheckingMemoryErrorsInMillis = misaRiaProcessManagerJvmMemoryErrorsKeeperConfiguration.getHowOftenCheckingProcessInMillis();

        // Arguments are positional and several neighbours share a type (Boolean and Integer), so
        // swapping two still compiles. Keep this order in step with the constructor's parameter
        // list. A new manager is built on every call; nothing is cached.
        return new MisaRiaBalancingMicroserviceProcessManagerImpl(
                isCheckOSProcessAlive,
                howOftenCheckingProcessInMillis,
                isCheckMemoryErrors,
                howOftenCheckingMemoryErrorsInMillis,
                isCheckAvailableOSMemoryOnMicroservicesStart,
                portOffset,
                singleRequestRepeatsAmount,
                howOftenCheckingMicroservicesInMillis,
                externalHealthCheckPeriod,
                externalNodePeersStartCheckDelayInMillis,
                misaRiaBalancerConnectionToServerConfiguration
        );
    }
}
