/*
 * Holds the settings of the balancing microservice process manager. All eleven are final and are
 * fixed by a single constructor. Most are boxed Boolean or Integer values, so a setting left out
 * of the configuration can stay null. portOffset is a primitive int and must be given a number.
 * The getters return the stored values as they are, so callers that unbox a Boolean or Integer
 * getter must handle null themselves.
 */
package com.misaria.impl.manager.microserviceprocess.impl.balancing;

import com.misaria.interfaces.balancer.configuration.MisaRiaBalancerConnectionToServerConfiguration;
import com.misaria.interfaces.manager.microserviceprocess.MisaRiaMicroserviceProcessManager;

/**
 * Keeps the settings of the balancing microservice process manager: its OS process and JVM memory
 * errors keepers, the microservices' port offset, the load balancer and its connections to servers.
 */
public class MisaRiaBalancingMicroserviceProcessManagerImpl implements MisaRiaMicroserviceProcessManager {

    /**
     * Boxed, so null (not set) is distinct from false; unboxing a null value throws
     * NullPointerException.
     */
    private final Boolean isCheckOSProcessAlive;
    private final Integer howOftenCheckingProcessInMillis;
    private final Boolean isCheckMemoryErrors;
    private final Integer howOftenCheckingMemoryErrorsInMillis;
    private final Boolean isCheckAvailableOSMemoryOnMicroservicesStart;
    /**
     * This is the only primitive field. It can never be null, and a caller with no value still has
     * to pass a number such as 0.
     */
    private final int portOffset;
    private final Integer singleRequestRepeatsAmount;
    private final Integer howOftenCheckingMicroservicesInMillis;
    private final Integer externalHealthCheckPeriod;
    private final Integer externalNodePeersStartCheckDelayInMillis;
    /**
     * The reference is stored, not a copy. That object's setters remain callable, so later changes
     * to it show through this manager.
     */
    private final MisaRiaBalancerConnectionToServerConfiguration misaRiaBalancerConnectionToServerConfiguration;

    /**
     * Arguments follow field order. Neighbouring parameters often share a type, such as two
     * Integers in a row, so a swapped pair still compiles.
     */
    public MisaRiaBalancingMicroserviceProcessManagerImpl(
            Boolean isCheckOSProcessAlive,
            Integer howOftenCheckingProcessInMillis,
            Boolean isCheckMemoryErrors,
            Integer howOftenCheckingMemoryErrorsInMillis,
            Boolean isCheckAvailableOSMemoryOnMicroservicesStart,
            int portOffset,
            Integer singleRequestRepeatsAmount,
            Integer howOftenCheckingMicroservicesInMillis,
            Integer externalHealthCheckPeriod,
            Integer externalNodePeersStartCheckDelayInMillis,
            MisaRiaBalancerConnectionToServerConfiguration misaRiaBalancerConnectionToServerConfiguration) {
        this.isCheckOSProcessAlive = isCheckOSProcessAlive;
        this.howOftenCheckingProcessInMillis = howOftenCheckingProcessInMillis;
        this.isCheckMemoryErrors = isCheckMemoryErrors;
        this.howOftenCheckingMemoryErrorsInMillis = howOftenCheckingMemoryErrorsInMillis;
        this.isCheckAvailableOSMemoryOnMicroservicesStart = isCheckAvailableOSMemoryOnMicroservicesStart;
        this.portOffset = portOffset;
        this.singleRequestRepeatsAmount = singleRequestRepeatsAmount;
        this.howOftenCheckingMicroservicesInMillis = howOftenCheckingMicroservicesInMillis;
        this.externalHealthCheckPeriod = externalHealthCheckPeriod;
        this.externalNodePeersStartCheckDelayInMillis = externalNodePeersStartCheckDelayInMillis;
        this.misaRiaBalancerConnectionToServerConfiguration = misaRiaBalancerConnectionToServerConfiguration;
    }

    /**
     * Named with get rather than is because it returns a boxed Boolean, which may be null.
     */
    public Boolean getCheckOSProcessAlive() {
        return isCheckOSProcessAlive;
    }

    public Integer getHowOftenCheckingProcessInMillis() {
        return howOftenCheckingProcessInMillis;
    }

    public Boolean getCheckMemoryErrors() {
        return isCheckMemoryErrors;
    }

    public Integer getHowOftenCheckingMemoryErrorsInMillis() {
        return howOftenCheckingMemoryErrorsInMillis;
    }

    public Boolean getCheckAvailableOSMemoryOnMicroservicesStart() {
        return isCheckAvailableOSMemoryOnMicroservicesStart;
    }

    /**
     * Returns an int, so unlike the boxed getters no null check is needed.
     */
    public int getPortOffset() {
        return portOffset;
    }

    public Integer getSingleRequestRepeatsAmount() {
        return singleRequestRepeatsAmount;
    }

    public Integer getHowOftenCheckingMicroservicesInMillis() {
        return howOftenCheckingMicroservicesInMillis;
    }

    public Integer getExternalHealthCheckPeriod() {
        return externalHealthCheckPeriod;
    }

    public Integer getExternalNodePeersStartCheckDelayInMillis() {
        return externalNodePeersStartCheckDelayInMillis;
    }

    /**
     * Returns the same configuration object passed to the constructor.
     */
    public MisaRiaBalancerConnectionToServerConfiguration getMisaRiaBalancerConnectionToServerConfiguration() {
        return misaRiaBalancerConnectionToServerConfiguration;
    }
}
