package com.misaria.common.configuration.microservice.application;

/**
 * APPLICATION section: the MisaRiaAbstractApplicationContainerProducer subclass that makes the
 * microservice's application container.
 */
public class MisaRiaMicroserviceApplicationConfiguration {

    private String applicationContainerProducerClassName;

    public String getApplicationContainerProducerClassName() {
        return applicationContainerProducerClassName;
    }
}
