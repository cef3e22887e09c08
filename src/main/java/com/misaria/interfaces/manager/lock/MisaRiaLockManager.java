package com.misaria.interfaces.manager.lock;

/**
 * Grants the locks that the microservices ask the main server for.
 */
public interface MisaRiaLockManager {
}
