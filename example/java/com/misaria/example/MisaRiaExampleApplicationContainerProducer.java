/*
 * Supplies the application container for the sample microservice as an anonymous Spring-backed
 * container whose context is built from the example's annotated configuration class.
 */
package com.misaria.example;

import com.misaria.example.application.MisaRiaExampleApplicationConfiguration;
import com.misaria.impl.container.application.spring.MisaRiaAbstractSpringApplicationContainer;
import com.misaria.interfaces.configuration.microservice.container.application.MisaRiaAbstractApplicationContainerProducer;
import com.misaria.interfaces.container.application.MisaRiaApplicationContainer;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.AbstractApplicationContext;

/**
 * The producer that the sample microservice's APPLICATION section names: a Spring container over
 * the example's @ComponentScan class.
 */
public class MisaRiaExampleApplicationContainerProducer extends MisaRiaAbstractApplicationContainerProducer {

    /**
     * Returns a new container object on every call; nothing is cached here.
     */
    @Override
    public MisaRiaApplicationContainer produceMisaRiaApplicationContainer() {
        return new MisaRiaAbstractSpringApplicationContainer() {
            @Override
            public AbstractApplicationContext getAbstractApplicationContext() {
                // Builds and refreshes a new Spring context on every call, so each caller gets its
                // own context and is responsible for closing it.
                return new AnnotationConfigApplicationContext(MisaRiaExampleApplicationConfiguration.class);
            }
        };
    }
}
