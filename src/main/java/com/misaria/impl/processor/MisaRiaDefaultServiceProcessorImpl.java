package com.misaria.impl.processor;

import com.misaria.interfaces.processor.MisaRiaServiceProcessor;

/**
 * The default service processor of a microservice.
 */
public class MisaRiaDefaultServiceProcessorImpl implements MisaRiaServiceProcessor {
}
