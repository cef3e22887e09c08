package com.misaria.common.enums.property;

/**
 * Keys of the properties that the main server hands on to the microservice processes.
 */
public enum MisaRiaCommonPropertyType {
    MAX_REQUEST_SIZE_IN_BYTES,
    MAX_RESPONSE_SIZE_IN_BYTES,
    BINARY_PROTOCOL_BUFFER_SIZE_IN_BYTES
}
