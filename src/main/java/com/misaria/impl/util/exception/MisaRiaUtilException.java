package com.misaria.impl.util.exception;

/**
 * Checked failure of a MisaRiaUtil lookup; callers wrap it in their own exception.
 */
public class MisaRiaUtilException extends Exception {

    public MisaRiaUtilException(String message) {
        super(message);
    }
}
