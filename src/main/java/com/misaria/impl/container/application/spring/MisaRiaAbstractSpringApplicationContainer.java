package com.misaria.impl.container.application.spring;

import com.misaria.interfaces.container.application.MisaRiaApplicationContainer;
import org.springframework.context.support.AbstractApplicationContext;

/**
 * An application container over a Spring context, which the subclass makes.
 */
public abstract class MisaRiaAbstractSpringApplicationContainer implements MisaRiaApplicationContainer {

    public abstract AbstractApplicationContext getAbstractApplicationContext();
}
