package com.misaria.example;

import com.misaria.impl.serialize.MisaRiaFSTSerializerImpl;
import com.misaria.interfaces.producer.MisaRiaGenericObjectProducer;

/**
 * The producer that the sample's SERIALIZER section names; a process would make its own serializer here.
 */
public class MisaRiaExampleSerializerProducer implements MisaRiaGenericObjectProducer {

    @Override
    public Object produceObject() {
        return MisaRiaFSTSerializerImpl.getInstance();
    }
}
