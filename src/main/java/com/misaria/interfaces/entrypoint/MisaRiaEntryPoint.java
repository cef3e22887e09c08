package com.misaria.interfaces.entrypoint;

/**
 * An entry point of a microservice process.
 */
public interface MisaRiaEntryPoint {
}
