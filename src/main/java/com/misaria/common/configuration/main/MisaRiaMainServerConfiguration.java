/*
 * Holds a parsed main server configuration.yml in two forms: the raw map of every top-level
 * section, and typed objects for the five sections that have classes. It is built in two steps.
 * The constructor stores the raw map, and Jackson's updateValue then fills the annotated fields
 * from that same map. Because unknown properties are ignored, top-level keys without a typed field
 * do not stop binding and stay reachable only through getSourceConfigurationMap. A typed getter
 * returns null when its section is missing from the file.
 */
package com.misaria.common.configuration.main;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.misaria.common.configuration.main.entrypointssecureinfo.MisaRiaMainServerEntryPointsSecureInfo;
import com.misaria.common.configuration.main.microservicesloadbalancersettings.MisaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration;
import com.misaria.common.configuration.main.monitoringmanager.MisaRiaMainServerMonitoringManagerConfiguration;
import com.misaria.common.configuration.main.processmanager.MisaRiaMainServerProcessManagerConfiguration;
import com.misaria.common.configuration.main.properties.MisaRiaMainServerPropertiesConfiguration;

import java.util.Map;

/**
 * A main server configuration.yml: the whole parsed file is the source configuration map, and its
 * upper-case sections below are bound by Jackson to the typed parts. Sections without a typed part
 * (SERVERS, ENTRY_POINTS, ...) are read from the source map only.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MisaRiaMainServerConfiguration {

    /**
     * The caller's map reference is stored as given, not copied, and is never reassigned after
     * construction.
     */
    private final Map<String, Map> sourceConfigurationMap;
    /**
     * Each annotated field takes the section with exactly this upper-case key; a file without that
     * key leaves the field null.
     */
    @JsonProperty("ENTRY_POINTS_SECURE_INFO")
    private MisaRiaMainServerEntryPointsSecureInfo misaRiaMainServerEntryPointsSecureInfo;
    @JsonProperty("MONITORING_MANAGER")
    private MisaRiaMainServerMonitoringManagerConfiguration misaRiaMainServerMonitoringManagerConfiguration;
    @JsonProperty("PROPERTIES")
    private MisaRiaMainServerPropertiesConfiguration misaRiaMainServerPropertiesConfiguration;
    @JsonProperty("MICROSERVICES_LOAD_BALANCER_SETTINGS")
    private MisaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration misaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration;
    @JsonProperty("PROCESS_MANAGER")
    private MisaRiaMainServerProcessManagerConfiguration misaRiaMainServerProcessManagerConfiguration;

    /**
     * Jackson fills the typed parts afterwards from the same map (ObjectMapper.updateValue).
     */
    public MisaRiaMainServerConfiguration(Map<String, Map> sourceConfigurationMap) {
        // Only the raw map is set here; every typed field stays null until Jackson binds the
        // sections.
        this.sourceConfigurationMap = sourceConfigurationMap;
    }

    /**
     * Returns the same map the constructor received, including the sections that were also bound
     * to typed fields.
     */
    public Map<String, Map> getSourceConfigurationMap() {
        return sourceConfigurationMap;
    }

    public MisaRiaMainServerEntryPointsSecureInfo getMisaRiaMainServerEntryPointsSecureInfo() {
        return misaRiaMainServerEntryPointsSecureInfo;
    }

    public MisaRiaMainServerMonitoringManagerConfiguration getMisaRiaMainServerMonitoringManagerConfiguration() {
        return misaRiaMainServerMonitoringManagerConfiguration;
    }

    public MisaRiaMainServerPropertiesConfiguration getMisaRiaMainServerPropertiesConfiguration() {
        return misaRiaMainServerPropertiesConfiguration;
    }

    public MisaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration getMisaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration() {
        return misaRiaMainServerMicroservicesLoadBalancerSettingsConfiguration;
    }

    /**
     * Returns null when the PROCESS_MANAGER key is absent from the file.
     */
    public MisaRiaMainServerProcessManagerConfiguration getMisaRiaMainServerProcessManagerConfiguration() {
        return misaRiaMainServerProcessManagerConfiguration;
    }
}
