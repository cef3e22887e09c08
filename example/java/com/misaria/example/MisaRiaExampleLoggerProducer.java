package com.misaria.example;

import com.misaria.impl.logger.impl.slf4j.MisaRiaLoggerOverSLF4JImpl;
import com.misaria.interfaces.producer.MisaRiaGenericObjectProducer;

/**
 * The producer that the sample's LOGGER section names; a process would make its own logger here.
 */
public class MisaRiaExampleLoggerProducer implements MisaRiaGenericObjectProducer {

    @Override
    public Object produceObject() {
        return MisaRiaLoggerOverSLF4JImpl.getInstance();
    }
}
