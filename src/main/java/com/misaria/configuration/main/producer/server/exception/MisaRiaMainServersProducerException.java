package com.misaria.configuration.main.producer.server.exception;

/**
 * Checked exception for server production failures. MisaRiaMainServersProducerImpl catches it with every
 * other exception and rethrows it as IllegalArgumentException.
 */
public class MisaRiaMainServersProducerException extends Exception {
    public MisaRiaMainServersProducerException(String message) {
        super(message);
    }

    public MisaRiaMainServersProducerException(String message, Throwable cause) {
        super(message, cause);
    }

    public MisaRiaMainServersProducerException(String message, Throwable cause, boolean enableSuppression,
                                              boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
