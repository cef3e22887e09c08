package com.misaria.impl.util.file.classloader;

/**
 * Names the class loader directories of MisaRiaFileUtil.
 */
public class MisaRiaFileClassLoaderUtil {

    public enum CLASS_LOADER_DIRECTORY {
        COMMON
    }
}
