package com.misaria.interfaces.manager.eventlog;

/**
 * Keeps the event log of the main server.
 */
public interface MisaRiaEventLogManager {
}
