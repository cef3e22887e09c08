/*
 * Keeps one process-wide microservice configuration in a singleton created eagerly at class load.
 * The getter returns null until the setter is first called. Each later call replaces the stored
 * reference without copying it.
 */
package com.misaria.common.container.microservice;

import com.misaria.common.configuration.microservice.MisaRiaMicroserviceConfiguration;

/**
 * Holds the microservice configuration of this process; the program sets it after reading the
 * microservice configuration.yml.
 */
public class MisaRiaMicroserviceContainer {

    /**
     * Created when the class is initialized, so getInstance never returns null.
     */
    private static final MisaRiaMicroserviceContainer misaRiaMicroserviceContainer = new MisaRiaMicroserviceContainer();
    /**
     * Null until setMisaRiaMicroserviceConfiguration is called.
     */
    private MisaRiaMicroserviceConfiguration misaRiaMicroserviceConfiguration;

    private MisaRiaMicroserviceContainer() {
    }

    /**
     * Every call returns the same instance.
     */
    public static MisaRiaMicroserviceContainer getInstance() {
        return misaRiaMicroserviceContainer;
    }

    public MisaRiaMicroserviceConfiguration getMisaRiaMicroserviceConfiguration() {
        return misaRiaMicroserviceConfiguration;
    }

    /**
     * Stores the given reference as is, and accepts null.
     */
    public void setMisaRiaMicroserviceConfiguration(MisaRiaMicroserviceConfiguration misaRiaMicroserviceConfiguration) {
        this.misaRiaMicroserviceConfiguration = misaRiaMicroserviceConfiguration;
    }
}
