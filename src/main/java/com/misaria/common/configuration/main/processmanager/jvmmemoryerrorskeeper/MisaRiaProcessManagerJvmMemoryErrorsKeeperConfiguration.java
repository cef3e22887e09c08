/*
 * Binds the JVM memory errors keeper subsection into two nullable values.
 */
package com.misaria.common.configuration.main.processmanager.jvmmemoryerrorskeeper;

/**
 * JVM_MEMORY_ERRORS_KEEPER subsection.
 */
public class MisaRiaProcessManagerJvmMemoryErrorsKeeperConfiguration {

    private Boolean checkMemoryErrors;
    /**
     * Shares its key name with the OS processes keeper, but each subsection sets its own period.
     */
    private Integer howOftenCheckingProcessInMillis;

    public Boolean getCheckMemoryErrors() {
        return checkMemoryErrors;
    }

    public Integer getHowOftenCheckingProcessInMillis() {
        return howOftenCheckingProcessInMillis;
    }
}
