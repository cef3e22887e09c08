package com.misaria.interfaces.serialize.type;

/**
 * How an entry point serializes: SECURE when the server name is enabled, else DEFAULT.
 */
public enum MisaRiaSerializationType {
    SECURE,
    DEFAULT
}
