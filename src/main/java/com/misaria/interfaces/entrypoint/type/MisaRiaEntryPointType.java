package com.misaria.interfaces.entrypoint.type;

/**
 * The kinds of main server entry points.
 */
public enum MisaRiaEntryPointType {
    JLRMC,
    ELASTIC_HTTP,
    QUEUE,
    INFORMATION,
    INFORMATION_HTTP,
    TRANSMISSION;

    /**
     * @return the name of its section in ENTRY_POINTS, and a server's entryPoint value
     */
    public String getName() {
        return name();
    }
}
