package com.misaria.common.configuration.main.entrypointssecureinfo;

/**
 * ENTRY_POINTS_SECURE_INFO section: an enabled server name makes the entry points serialize securely.
 */
public class MisaRiaMainServerEntryPointsSecureInfo {

    private Boolean serverNameEnable;

    public Boolean getServerNameEnable() {
        return serverNameEnable;
    }
}
