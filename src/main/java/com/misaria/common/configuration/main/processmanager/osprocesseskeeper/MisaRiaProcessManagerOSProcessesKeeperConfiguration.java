/*
 * Binds the OS processes keeper subsection into two nullable values.
 */
package com.misaria.common.configuration.main.processmanager.osprocesseskeeper;

/**
 * OS_PROCESSES_KEEPER subsection.
 */
public class MisaRiaProcessManagerOSProcessesKeeperConfiguration {

    private Boolean checkOSProcessAlive;
    /**
     * Independent of the key of the same name in the JVM memory errors keeper.
     */
    private Integer howOftenCheckingProcessInMillis;

    public Boolean getCheckOSProcessAlive() {
        return checkOSProcessAlive;
    }

    public Integer getHowOftenCheckingProcessInMillis() {
        return howOftenCheckingProcessInMillis;
    }
}
