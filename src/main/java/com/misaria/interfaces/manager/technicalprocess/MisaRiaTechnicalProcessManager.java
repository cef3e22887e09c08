package com.misaria.interfaces.manager.technicalprocess;

/**
 * Watches the technical processes of the main server.
 */
public interface MisaRiaTechnicalProcessManager {
}
