/*
 * Checked exception for main server process configuration failures; the configuration builder
 * throws it on an empty source map, then wraps it in IllegalStateException.
 */
package com.misaria.configuration.main.exception;

public class MisaRiaMainServerProcessConfigurationException extends Exception {

    public MisaRiaMainServerProcessConfigurationException(String message){
        super(message);
    }

    public MisaRiaMainServerProcessConfigurationException(String message,Throwable throwable){
        super(message,throwable);
    }
}
