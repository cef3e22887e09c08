/*
 * Checked exception the entry point producers throw when building an entry point fails, optionally
 * carrying the lower-level cause.
 */
package com.misaria.configuration.main.producer.entrypoint.exception;

public class MisaRiaMultiEntryPointProducerException extends Exception {

    public MisaRiaMultiEntryPointProducerException(String exceptionMessage) {
        super(exceptionMessage);
    }

    public MisaRiaMultiEntryPointProducerException(String exceptionMessage, Throwable throwable) {
        super(exceptionMessage, throwable);
    }

}
