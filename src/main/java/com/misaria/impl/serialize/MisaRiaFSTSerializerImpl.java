package com.misaria.impl.serialize;

import com.misaria.interfaces.serialize.MisaRiaSerializer;

/**
 * The default serializer of a process, one for the whole process.
 */
public class MisaRiaFSTSerializerImpl implements MisaRiaSerializer {

    private static final MisaRiaFSTSerializerImpl misaRiaFSTSerializer = new MisaRiaFSTSerializerImpl();

    private MisaRiaFSTSerializerImpl() {
    }

    public static MisaRiaFSTSerializerImpl getInstance() {
        return misaRiaFSTSerializer;
    }
}
