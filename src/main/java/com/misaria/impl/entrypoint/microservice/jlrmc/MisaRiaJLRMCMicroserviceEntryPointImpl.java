package com.misaria.impl.entrypoint.microservice.jlrmc;

import com.misaria.interfaces.entrypoint.MisaRiaEntryPoint;

/**
 * The microservice entry point of JLRMC requests.
 */
public class MisaRiaJLRMCMicroserviceEntryPointImpl implements MisaRiaEntryPoint {
}
