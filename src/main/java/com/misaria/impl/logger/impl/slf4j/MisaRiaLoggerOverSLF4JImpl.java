package com.misaria.impl.logger.impl.slf4j;

import com.misaria.interfaces.logger.MisaRiaLogger;

/**
 * The default logger of a process, one for the whole process.
 */
public class MisaRiaLoggerOverSLF4JImpl implements MisaRiaLogger {

    private static final MisaRiaLoggerOverSLF4JImpl misaRiaLoggerOverSLF4J = new MisaRiaLoggerOverSLF4JImpl();

    private MisaRiaLoggerOverSLF4JImpl() {
    }

    public static MisaRiaLoggerOverSLF4JImpl getInstance() {
        return misaRiaLoggerOverSLF4J;
    }
}
