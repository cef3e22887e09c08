/*
 * Produces the test microservice's application container as a Spring-backed container whose
 * context is built from the test configuration class, which component-scans its own package and
 * defines a String bean.
 */
package com.misaria.configuration.microservice.impl.application;

import com.misaria.impl.container.application.spring.MisaRiaAbstractSpringApplicationContainer;
import com.misaria.interfaces.configuration.microservice.container.application.MisaRiaAbstractApplicationContainerProducer;
import com.misaria.interfaces.container.application.MisaRiaApplicationContainer;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.AbstractApplicationContext;

/**
 * The test microservice's producer: a Spring container over its configuration class.
 */
public class MisaRiaTestApplicationContainerProducer extends MisaRiaAbstractApplicationContainerProducer {

    @Override
    public MisaRiaApplicationContainer produceMisaRiaApplicationContainer() {
        // The anonymous subclass overrides only the context accessor.
        return new MisaRiaAbstractSpringApplicationContainer() {
            @Override
            public AbstractApplicationContext getAbstractApplicationContext() {
                // Each call constructs a new context; this constructor registers the configuration
                // class and refreshes the context immediately.
                return new AnnotationConfigApplicationContext(MisaRiaTestApplicationConfiguration.class);
            }
        };
    }
}
