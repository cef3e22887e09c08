package com.misaria.interfaces.logger;

/**
 * The logger of a process.
 */
public interface MisaRiaLogger {
}
