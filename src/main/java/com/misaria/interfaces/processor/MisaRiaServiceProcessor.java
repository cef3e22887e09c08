package com.misaria.interfaces.processor;

/**
 * Runs the services of a microservice.
 */
public interface MisaRiaServiceProcessor {
}
