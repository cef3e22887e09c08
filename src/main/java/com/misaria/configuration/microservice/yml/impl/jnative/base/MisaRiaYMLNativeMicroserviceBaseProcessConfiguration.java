/*
 * Finds the application container for a microservice by scanning the jar files of a directory, and
 * is shared by the YML-based native process configurations. The protected entry point searches the
 * microservice's own directory first and then the common library directory, and fails when neither
 * yields a container. The scan loads every class entry of every jar through the thread's context
 * class loader, so those jars must already be visible to that loader. A concrete producer subclass
 * found in the scan is asked for the container; otherwise any classes annotated with
 * @ComponentScan are wrapped in an annotation-driven Spring container.
 */
package com.misaria.configuration.microservice.yml.impl.jnative.base;

import com.misaria.configuration.microservice.yml.impl.base.MisaRiaYMLMicroserviceBaseProcessConfiguration;
import com.misaria.impl.container.application.spring.MisaRiaAbstractSpringApplicationContainer;
import com.misaria.impl.util.file.MisaRiaFileUtil;
import com.misaria.interfaces.configuration.microservice.container.application.MisaRiaAbstractApplicationContainerProducer;
import com.misaria.interfaces.container.application.MisaRiaApplicationContainer;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.support.AbstractApplicationContext;

public class MisaRiaYMLNativeMicroserviceBaseProcessConfiguration
        extends MisaRiaYMLMicroserviceBaseProcessConfiguration {

    /**
     * The flag is handed unchanged to the parent configuration; this class does not read it.
     */
    public MisaRiaYMLNativeMicroserviceBaseProcessConfiguration(boolean isFileExists) {
        super(isFileExists);
    }

    protected MisaRiaApplicationContainer searchMisaRiaApplicationContainerInMicroserviceLibrariesAndGet(final String microserviceName,
                                                                                    final PrintStream printStream) {
            try {
                File path = MisaRiaFileUtil.getMicroserviceDirectory(microserviceName);
                // Both searches pass false for canBeZeroJars, so a microservice directory that
                // cannot be listed throws at once and the common directory is never tried. Only a
                // listable directory with no producer and no @ComponentScan class falls through to
                // the second search. Every failure, including the one thrown below, reaches the
                // catch and is wrapped once more in an IllegalStateException.
                MisaRiaApplicationContainer misaRiaApplicationContainer = searchInternalMisaRiaApplicationContainerInMicroserviceLibrariesAndGet(microserviceName,printStream,path,false);
                if(misaRiaApplicationContainer != null) {
                    return misaRiaApplicationContainer;
                }
                printStream.println("in microservice:"+microserviceName+" can not find spring configuration, try search for common directory");
                File commonPath = MisaRiaFileUtil.getCommonLibFile();
                misaRiaApplicationContainer = searchInternalMisaRiaApplicationContainerInMicroserviceLibrariesAndGet(microserviceName,printStream,commonPath,false);
                if(misaRiaApplicationContainer == null) {
                    throw new IllegalStateException("can not find MisaRiaApplicationContainerProducer implementation or Spring annotated @ComponentScan configuration classes in path:"+path.getAbsolutePath()+" and common path:"+commonPath.getAbsolutePath());
                }
                return misaRiaApplicationContainer;
            } catch (Throwable th) {
                throw new IllegalStateException("an unexpected error occurred during searching MisaRiaApplicationContainer caused by:",th);
            }
    }

    /**
     * Returns null when nothing usable was found, so callers must check the result. Throws when a
     * listed class cannot be loaded, when a producer cannot be created, or when a producer returns
     * null.
     */
    public MisaRiaApplicationContainer searchInternalMisaRiaApplicationContainerInMicroserviceLibrariesAndGet(String microserviceName,PrintStream printStream,File path,boolean canBeZeroJars) {
        try {
            // Only names ending in lowercase ".jar" match, and subdirectories are not descended
            // into.
            File[] jarFiles = path.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(".jar");
                }
            });
            // listFiles gives null when the path is not a directory or cannot be read, and that is
            // the only case the zero-jars flag governs. An existing empty directory gives an empty
            // array, skips the loop and ends in a null return.
            if(jarFiles != null) {
                ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
                List<Class> springConfigurationClassesList = new ArrayList<>();
                MisaRiaAbstractApplicationContainerProducer misaRiaAbstractApplicationContainerProducer = null;
                for(File microserviceJarFile : jarFiles) {
                    // try-with-resources closes each jar after its entries are read, also when a
                    // load below throws.
                    try(JarFile jarFile = new JarFile(microserviceJarFile)) {
                        Enumeration<JarEntry> jarEntries = jarFile.entries();
                        while(jarEntries.hasMoreElements()) {
                            JarEntry jarEntry = jarEntries.nextElement();
                            String fileName = "";
                            // A module descriptor and the entries under META-INF, such as a
                            // multi-release jar's versioned classes, give no loadable class name.
                            if(!jarEntry.isDirectory() && jarEntry.getName().endsWith(".class")
                                    && !jarEntry.getName().startsWith("META-INF/") && !jarEntry.getName().equals("module-info.class")) {
                                String originalFileName = jarEntry.getName();
                                // Turns the entry path into a binary class name: "a/b/Foo.class"
                                // becomes "a.b.Foo.class" and then "a.b.Foo". A nested class
                                // "a/b/Foo$Bar.class" becomes "a.b.Foo$Bar", which loadClass
                                // accepts.
                                fileName = originalFileName.replace("/",".");
                                int postfixIndex = fileName.lastIndexOf(".class");
                                fileName = fileName.substring(0,postfixIndex);
                                // A ClassNotFoundException here is outside the inner try, so one
                                // unloadable entry aborts the whole scan through the outer catch.
                                Class clazz = classLoader.loadClass(fileName);
                                try {
                                    ComponentScan componentScan = (ComponentScan)clazz.getAnnotation(ComponentScan.class);
                                    if(componentScan != null) {
                                        springConfigurationClassesList.add(clazz);
                                    }
                                    // The superclass chain is matched by canonical name rather
                                    // than by type. For Foo extends Bar extends the producer base,
                                    // the loop checks Foo, then Bar, then the base and stops. An
                                    // unrelated class climbs to Object and ends when getSuperclass
                                    // returns null. The null check covers anonymous and local
                                    // classes, whose canonical name is null.
                                    Class misaRiaAbstractApplicationContainerProducerClass = clazz;
                                    while(misaRiaAbstractApplicationContainerProducerClass != null) {
                                        String name = misaRiaAbstractApplicationContainerProducerClass.getCanonicalName();
                                        if(name != null && name.equals("com.misaria.interfaces.configuration.microservice.container.application.MisaRiaAbstractApplicationContainerProducer")) {
                                            // If several producers are found, the last one scanned
                                            // replaces the earlier ones; an abstract one is skipped. The
                                            // class needs an accessible no-argument constructor.
                                            if(!Modifier.isAbstract(clazz.getModifiers())) {
                                                misaRiaAbstractApplicationContainerProducer = (MisaRiaAbstractApplicationContainerProducer)clazz.newInstance();
                                            }
                                            break;
                                        }
                                        misaRiaAbstractApplicationContainerProducerClass = misaRiaAbstractApplicationContainerProducerClass.getSuperclass();
                                    }
                                } catch(Exception e) {
                                    throw new IllegalStateException("an error occurred during create class:"+clazz+" caused by:",e);
                                }
                            }
                        }
                    }
                }
                // A producer takes precedence over any @ComponentScan classes collected in the
                // same scan.
                if(misaRiaAbstractApplicationContainerProducer != null) {
                    printStream.println("found MisaRiaAbstractApplicationContainerProducer impl:"+misaRiaAbstractApplicationContainerProducer.getClass().getName()+" and now try create MisaRiaApplicationContainer");
                    MisaRiaApplicationContainer misaRiaApplicationContainer = misaRiaAbstractApplicationContainerProducer.produceMisaRiaApplicationContainer();
                    if(misaRiaApplicationContainer != null) {
                        printStream.println("produced with success MisaRiaApplicationContainer:"+misaRiaApplicationContainer.getClass().getName());
                        return misaRiaApplicationContainer;
                    }
                    throw new IllegalStateException("application container is null produced by:"+misaRiaAbstractApplicationContainerProducer);
                } else if(springConfigurationClassesList.size() > 0) {
                    final Class[] springConfigurationClasses = springConfigurationClassesList.toArray(new Class[]{});
                    printStream.println("MisaRiaAbstractApplicationContainerProducer impl not found: try create AnnotationConfigApplicationContext with configuration classes:");
                    for(Class springConfigurationClass : springConfigurationClasses) {
                        printStream.println(springConfigurationClass.getName());
                    }
                    // No context is built at this point. Each call of
                    // getAbstractApplicationContext builds a new
                    // AnnotationConfigApplicationContext from the captured array.
                    MisaRiaAbstractSpringApplicationContainer misaRiaAbstractSpringApplicationContainer = new MisaRiaAbstractSpringApplicationContainer() {
                        @Override
                        public AbstractApplicationContext getAbstractApplicationContext() {
                            return new AnnotationConfigApplicationContext(springConfigurationClasses);
                        }
                    };
                    printStream.println("successfully created AnnotationConfigApplicationContext");
                    return misaRiaAbstractSpringApplicationContainer;
                }
            } else if(!canBeZeroJars) {
                // Reached only when listFiles returned null and the caller did not allow zero
                // jars.
                throw new IllegalStateException("can not find any jars in microservice directory");
            }
        } catch (ClassNotFoundException | IOException e) {
            throw new IllegalStateException("an unexpected error occurred during producing MisaRiaApplicationContainer caused by:", e);
        }
        return null;
    }
}
