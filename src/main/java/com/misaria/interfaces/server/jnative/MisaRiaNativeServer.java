package com.misaria.interfaces.server.jnative;

import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;

/**
 * A native socket server of the main server or of a microservice.
 */
public interface MisaRiaNativeServer {

    String getName();

    int getPort();

    /**
     * @return the type of the entry point it serves, or null for a microservice server
     */
    MisaRiaEntryPointType getMisaRiaEntryPointType();
}
