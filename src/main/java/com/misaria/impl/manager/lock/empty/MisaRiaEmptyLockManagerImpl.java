package com.misaria.impl.manager.lock.empty;

import com.misaria.interfaces.manager.lock.MisaRiaLockManager;

/**
 * The lock manager of a main server whose LOCK_MANAGER is turned off.
 */
public class MisaRiaEmptyLockManagerImpl implements MisaRiaLockManager {
}
