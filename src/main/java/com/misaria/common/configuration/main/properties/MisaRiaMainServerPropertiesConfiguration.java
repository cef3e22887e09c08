/*
 * Binds three byte-size limits from the PROPERTIES section.
 */
package com.misaria.common.configuration.main.properties;

/**
 * PROPERTIES section: the size limits handed on to the microservice processes.
 */
public class MisaRiaMainServerPropertiesConfiguration {

    /**
     * All three fields are wrappers, so a missing key gives null.
     */
    private Integer maxRequestSizeInBytes;
    private Integer maxResponseSizeInBytesDuringMicroserviceStart;
    private Integer binaryProtocolBufferSizeInBytes;

    public Integer getMaxRequestSizeInBytes() {
        return maxRequestSizeInBytes;
    }

    public Integer getMaxResponseSizeInBytesDuringMicroserviceStart() {
        return maxResponseSizeInBytesDuringMicroserviceStart;
    }

    public Integer getBinaryProtocolBufferSizeInBytes() {
        return binaryProtocolBufferSizeInBytes;
    }
}
