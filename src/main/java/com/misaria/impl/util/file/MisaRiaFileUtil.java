package com.misaria.impl.util.file;

import com.misaria.impl.util.file.classloader.MisaRiaFileClassLoaderUtil;

import java.io.File;

/**
 * The directories of a process, relative to its working directory.
 */
public class MisaRiaFileUtil {

    /**
     * ssl/clients: the client certificates of a server whose configuration names no directory.
     */
    public static File getServerDefaultPathClientSSLCertificatesDirectoryAsFile() {
        return new File("ssl", "clients");
    }

    /**
     * microservices/NAME: the jars of one microservice.
     */
    public static File getMicroserviceDirectoryBeforeStartApplicationContainer(String microserviceName) {
        return new File("microservices", microserviceName);
    }

    /**
     * lib/NAME, e.g. lib/common: the jars shared by all microservices.
     */
    public static File getFileFromClassLoaderDirectory(MisaRiaFileClassLoaderUtil.CLASS_LOADER_DIRECTORY classLoaderDirectory) {
        return new File("lib", classLoaderDirectory.name().toLowerCase());
    }
}
