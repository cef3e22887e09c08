/*
 * Checked exception that signals a failure to produce a process manager; each constructor passes
 * the message, the cause and the suppression and stack-trace flags straight to Exception.
 */
package com.misaria.configuration.main.producer.processmanager.exception;

public class MisaRiaProcessManagerProducerException extends Exception {
    public MisaRiaProcessManagerProducerException(String message) {
        super(message);
    }

    public MisaRiaProcessManagerProducerException(String message, Throwable cause) {
        super(message, cause);
    }

    public MisaRiaProcessManagerProducerException(String message, Throwable cause, boolean enableSuppression,
                                                 boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
