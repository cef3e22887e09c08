package com.misaria.impl.util.http;

import java.util.Arrays;

/**
 * The API id of an HTTP request; the elastic HTTP entry point takes one as its default.
 */
public enum MisaRiaHttpRequestApiId {
    REST;

    /**
     * @return the accepted values, for an error message
     */
    public static String validValues() {
        return Arrays.toString(values());
    }
}
