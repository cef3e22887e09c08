/*
 * Checked exception raised when a process manager cannot be built from configuration; the three
 * constructors forward message, cause and the suppression and writable stack trace flags to
 * Exception unchanged.
 */
package com.misaria.configuration.main.yml.producer.processmanager.exception;

public class MisaRiaProcessManagerProducerException extends Exception {
    public MisaRiaProcessManagerProducerException(String message) {
        super(message);
    }

    public MisaRiaProcessManagerProducerException(String message, Throwable cause) {
        super(message, cause);
    }

    public MisaRiaProcessManagerProducerException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
