package com.misaria.interfaces.entrypoint;

import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.serialize.type.MisaRiaSerializationType;

/**
 * An entry point of the main server; its servers hand it the requests of their type.
 */
public interface MisaRiaMainServerEntryPoint {

    MisaRiaEntryPointType getMisaRiaEntryPointType();

    /**
     * @return the serialization type, or null for an entry point that has none
     */
    MisaRiaSerializationType getSerializationType();
}
