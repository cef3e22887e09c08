/*
 * Checked exception signalling that the global servers could not be built; its constructors pass
 * message, cause and the suppression and stack trace flags straight to Exception.
 */
package com.misaria.configuration.main.yml.producer.globalserver.exception;

public class MisaRiaGlobalServersProducerException extends Exception{
    public MisaRiaGlobalServersProducerException(String message) {
        super(message);
    }

    public MisaRiaGlobalServersProducerException(String message, Throwable cause) {
        super(message, cause);
    }

    public MisaRiaGlobalServersProducerException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
