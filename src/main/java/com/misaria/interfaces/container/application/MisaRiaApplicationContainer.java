package com.misaria.interfaces.container.application;

/**
 * The application container of a microservice, e.g. a Spring context.
 */
public interface MisaRiaApplicationContainer {
}
