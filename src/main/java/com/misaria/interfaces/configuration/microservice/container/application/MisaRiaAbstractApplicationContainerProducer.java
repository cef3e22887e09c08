package com.misaria.interfaces.configuration.microservice.container.application;

import com.misaria.interfaces.container.application.MisaRiaApplicationContainer;

/**
 * Extended by a microservice's own code to make its application container. The jar scan of the
 * native process configuration finds subclasses by this class's name, so it stays where it is.
 */
public abstract class MisaRiaAbstractApplicationContainerProducer {

    public abstract MisaRiaApplicationContainer produceMisaRiaApplicationContainer();
}
