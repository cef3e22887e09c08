package com.misaria.interfaces.serialize;

/**
 * The serializer of a process.
 */
public interface MisaRiaSerializer {
}
