/*
 * Holds the TECHNICAL_PROCESS_MANAGER settings: whether to check that the OS process is alive, how
 * often to check, and how long to wait for the OS to answer. All three are final and set by the
 * constructor.
 */
package com.misaria.impl.manager.technicalprocess;

import com.misaria.interfaces.manager.technicalprocess.MisaRiaTechnicalProcessManager;

/**
 * Keeps the settings of the TECHNICAL_PROCESS_MANAGER section.
 */
public class MisaRiaTechnicalProcessManagerImpl implements MisaRiaTechnicalProcessManager {

    private final boolean isCheckOSProcessAlive;
    private final int howOftenCheckingProcessInMillis;
    /**
     * Both millisecond values are unchecked ints. Nothing here requires the response wait to be
     * shorter than the check interval.
     */
    private final int responseOSTimeToCheckProcessAliveInMillis;

    /**
     * The two int arguments can be swapped without a compile error, since only their position
     * tells them apart.
     */
    public MisaRiaTechnicalProcessManagerImpl(boolean isCheckOSProcessAlive, int howOftenCheckingProcessInMillis, int responseOSTimeToCheckProcessAliveInMillis) {
        this.isCheckOSProcessAlive = isCheckOSProcessAlive;
        this.howOftenCheckingProcessInMillis = howOftenCheckingProcessInMillis;
        this.responseOSTimeToCheckProcessAliveInMillis = responseOSTimeToCheckProcessAliveInMillis;
    }

    public boolean isCheckOSProcessAlive() {
        return isCheckOSProcessAlive;
    }

    public int getHowOftenCheckingProcessInMillis() {
        return howOftenCheckingProcessInMillis;
    }

    public int getResponseOSTimeToCheckProcessAliveInMillis() {
        return responseOSTimeToCheckProcessAliveInMillis;
    }
}
