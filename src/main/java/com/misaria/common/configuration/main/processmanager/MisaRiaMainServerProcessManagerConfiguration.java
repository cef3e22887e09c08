/*
 * Binds the process manager section: two optional keeper subsections under upper-case keys and two
 * plain settings under their getter names. Each subsection getter returns null when its key is
 * absent from the file. The two plain settings are wrappers, so they are also null when absent
 * rather than false or 0.
 */
package com.misaria.common.configuration.main.processmanager;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.misaria.common.configuration.main.processmanager.jvmmemoryerrorskeeper.MisaRiaProcessManagerJvmMemoryErrorsKeeperConfiguration;
import com.misaria.common.configuration.main.processmanager.osprocesseskeeper.MisaRiaProcessManagerOSProcessesKeeperConfiguration;

/**
 * PROCESS_MANAGER section, with its JVM_MEMORY_ERRORS_KEEPER and OS_PROCESSES_KEEPER subsections.
 */
public class MisaRiaMainServerProcessManagerConfiguration {

    /**
     * Bound only from the key JVM_MEMORY_ERRORS_KEEPER; any other spelling leaves this field null.
     */
    @JsonProperty("JVM_MEMORY_ERRORS_KEEPER")
    private MisaRiaProcessManagerJvmMemoryErrorsKeeperConfiguration misaRiaProcessManagerJvmMemoryErrorsKeeperConfiguration;
    /**
     * Bound only from the key OS_PROCESSES_KEEPER.
     */
    @JsonProperty("OS_PROCESSES_KEEPER")
    private MisaRiaProcessManagerOSProcessesKeeperConfiguration misaRiaProcessManagerOSProcessesKeeperConfiguration;
    /**
     * The YAML key is checkAvailableOSMemoryOnMicroservicesStart, because the getter begins in
     * lower case and its name is kept as is.
     */
    private Boolean checkAvailableOSMemoryOnMicroservicesStart;
    /**
     * A nullable Integer; a missing key gives null, not an offset of 0.
     */
    private Integer microservicesPortOffset;

    public MisaRiaProcessManagerJvmMemoryErrorsKeeperConfiguration getMisaRiaProcessManagerJvmMemoryErrorsKeeperConfiguration() {
        return misaRiaProcessManagerJvmMemoryErrorsKeeperConfiguration;
    }

    public MisaRiaProcessManagerOSProcessesKeeperConfiguration getMisaRiaProcessManagerOSProcessesKeeperConfiguration() {
        return misaRiaProcessManagerOSProcessesKeeperConfiguration;
    }

    public Boolean getCheckAvailableOSMemoryOnMicroservicesStart() {
        return checkAvailableOSMemoryOnMicroservicesStart;
    }

    public Integer getMicroservicesPortOffset() {
        return microservicesPortOffset;
    }
}
