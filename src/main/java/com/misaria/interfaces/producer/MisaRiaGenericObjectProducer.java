package com.misaria.interfaces.producer;

/**
 * Produces the object of a configuration section, e.g. the logger of a LOGGER section; the
 * section's producer key names the implementing class, which needs a no-argument constructor.
 */
public interface MisaRiaGenericObjectProducer {

    Object produceObject();
}
