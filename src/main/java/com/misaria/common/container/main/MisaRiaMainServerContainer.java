package com.misaria.common.container.main;

import com.misaria.common.configuration.main.MisaRiaMainServerConfiguration;

/**
 * Holds the main server configuration of this process; the program sets it after reading the
 * main server configuration.yml.
 */
public class MisaRiaMainServerContainer {

    private static final MisaRiaMainServerContainer misaRiaMainServerContainer = new MisaRiaMainServerContainer();
    private MisaRiaMainServerConfiguration misaRiaMainServerConfiguration;

    private MisaRiaMainServerContainer() {
    }

    public static MisaRiaMainServerContainer getInstance() {
        return misaRiaMainServerContainer;
    }

    public MisaRiaMainServerConfiguration getMisaRiaMainServerConfiguration() {
        return misaRiaMainServerConfiguration;
    }

    public void setMisaRiaMainServerConfiguration(MisaRiaMainServerConfiguration misaRiaMainServerConfiguration) {
        this.misaRiaMainServerConfiguration = misaRiaMainServerConfiguration;
    }
}
