/*
 * Checked exception raised when the YAML-based global multi-process configuration cannot be read
 * or validated, optionally carrying the underlying cause.
 */
package com.misaria.configuration.main.yml.exception;

public class MisaRiaGlobalMultiProcessConfigurationBasedOnYMLException extends Exception {

  public MisaRiaGlobalMultiProcessConfigurationBasedOnYMLException(String message) {
    super(message);
  }

  public MisaRiaGlobalMultiProcessConfigurationBasedOnYMLException(String message, Throwable cause) {
    super(message, cause);
  }

}
