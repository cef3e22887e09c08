package com.misaria.impl.entrypoint.microservice.transmission;

import com.misaria.interfaces.entrypoint.MisaRiaEntryPoint;

/**
 * The microservice entry point of transmissions from the main server.
 */
public class MisaRiaTransmissionMicroserviceEntryPointImpl implements MisaRiaEntryPoint {
}
