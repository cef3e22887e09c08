package com.misaria.impl.manager.lock.defaults;

import com.misaria.interfaces.manager.lock.MisaRiaLockManager;

/**
 * The lock manager of a main server whose LOCK_MANAGER isTurnedOn.
 */
public class MisaRiaDefaultLockManagerImpl implements MisaRiaLockManager {
}
