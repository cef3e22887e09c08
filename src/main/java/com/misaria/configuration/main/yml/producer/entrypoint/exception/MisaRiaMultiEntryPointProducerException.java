/*
 * Checked exception raised by entry point producers, carrying a message and, optionally, the
 * underlying cause, such as a failed map lookup.
 */
package com.misaria.configuration.main.yml.producer.entrypoint.exception;

public class MisaRiaMultiEntryPointProducerException extends Exception{
    
    public MisaRiaMultiEntryPointProducerException(String info){
        super(info);
    }
    
    public MisaRiaMultiEntryPointProducerException(String info, Throwable cause){
        super(info, cause);
    }
    
}
