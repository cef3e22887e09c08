/*
 * Configures a native microservice process: three native servers, each on a port given to the
 * constructor, plus the application container the microservice runs. The server getters pair a
 * port with its section of the shared configuration and delegate to the base-class factory, and
 * the thread-pool manager, logger and serializer getters reuse base-class behaviour. The
 * application container comes from a producer class named in the APPLICATION section. When that
 * section is absent, it comes instead from a scan of jar files, first in the microservice's own
 * directory and then in the common class-loader directory. The scan prefers a non-abstract
 * producer subclass and otherwise falls back to Spring @ComponentScan classes, reporting progress
 * to the supplied PrintStream.
 */
package com.misaria.configuration.microservice.impl.jnative;

import com.misaria.common.configuration.microservice.MisaRiaMicroserviceConfiguration;
import com.misaria.common.configuration.microservice.application.MisaRiaMicroserviceApplicationConfiguration;
import com.misaria.common.container.microservice.MisaRiaMicroserviceContainer;
import com.misaria.configuration.microservice.impl.base.MisaRiaMicroserviceBaseProcessConfiguration;
import com.misaria.impl.container.application.spring.MisaRiaAbstractSpringApplicationContainer;
import com.misaria.impl.util.file.MisaRiaFileUtil;
import com.misaria.impl.util.file.classloader.MisaRiaFileClassLoaderUtil;
import com.misaria.interfaces.configuration.microservice.container.application.MisaRiaAbstractApplicationContainerProducer;
import com.misaria.interfaces.configuration.microservice.jnative.MisaRiaMicroserviceNativeConfiguration;
import com.misaria.interfaces.container.application.MisaRiaApplicationContainer;
import com.misaria.interfaces.logger.MisaRiaLogger;
import com.misaria.interfaces.manager.threadpool.MisaRiaThreadPoolManager;
import com.misaria.interfaces.serialize.MisaRiaSerializer;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;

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

public class MisaRiaMicroserviceNativeProcessConfigurationImpl extends MisaRiaMicroserviceBaseProcessConfiguration implements MisaRiaMicroserviceNativeConfiguration {

    /**
     * The ports are boxed and are unboxed into the int parameter of the base factory, so a null
     * port throws NullPointerException when its server getter is called.
     */
    private Integer jlrmcPort;
    private Integer queuePort;
    private Integer transmissionPort;
    /**
     * Receives every progress message of the container lookup, so a null stream fails on the first
     * println there.
     */
    private PrintStream printStream;

    public MisaRiaMicroserviceNativeProcessConfigurationImpl(Integer jlrmcPort, Integer queuePort, Integer transmissionPort, PrintStream printStream) {
        this.jlrmcPort = jlrmcPort;
        this.queuePort = queuePort;
        this.transmissionPort = transmissionPort;
        this.printStream = printStream;
    }

    public void before() {
    }

    public void after() {
    }

    /**
     * Each call builds a new, unstarted server from the jlrmc section; the queue and transmission
     * getters below do the same with their own port and section.
     */
    public MisaRiaNativeServer getMisaRiaRmcServer() {
        return super.createMisaRiaNativeServerAndGet(jlrmcPort, misaRiaMicroserviceConfiguration.getJlrmcServer());
    }

    public MisaRiaNativeServer getMisaRiaQueueServer() {
        return super.createMisaRiaNativeServerAndGet(queuePort, misaRiaMicroserviceConfiguration.getQueueServer());
    }

    public MisaRiaNativeServer getMisaRiaTransmissionServer() {
        return super.createMisaRiaNativeServerAndGet(transmissionPort, misaRiaMicroserviceConfiguration.getTransmissionServer());
    }

    /**
     * Widens the base method's protected access to public without changing what it does.
     */
    @Override
    public MisaRiaThreadPoolManager getMisaRiaThreadPoolManager() {
        return super.getMisaRiaThreadPoolManager();
    }

    /**
     * Reads the configuration afresh from the container into a local variable that shadows the
     * inherited field.
     */
    public MisaRiaApplicationContainer getMisaRiaApplicationContainer() {
        try {
            final MisaRiaMicroserviceContainer misaRiaMicroserviceContainer = MisaRiaMicroserviceContainer.getInstance();
            final MisaRiaMicroserviceConfiguration misaRiaMicroserviceConfiguration = misaRiaMicroserviceContainer.getMisaRiaMicroserviceConfiguration();
            final String microserviceName = misaRiaMicroserviceConfiguration.getMicroserviceName();
            final MisaRiaMicroserviceApplicationConfiguration misaRiaMicroserviceApplicationConfiguration = misaRiaMicroserviceConfiguration.getMisaRiaMicroserviceApplicationConfiguration();

            //check if APPLICATION is in microservice configuration.yml, if not then search in all found in files
            if (misaRiaMicroserviceApplicationConfiguration == null){
                printStream.println("can not find 'APPLICATION' section or this section has no elements in configuration, try create MisaRiaApplicationContainer based on classpath files");
                return searchMisaRiaApplicationContainerInMicroserviceLibrariesAndGet(microserviceName, printStream);
            }

            //if APPLICATION is in microservice configuration.yml, then search field 'applicationContainerProducerClassName'
            final String applicationContainerProducerClassName = misaRiaMicroserviceApplicationConfiguration.getApplicationContainerProducerClassName();
            // An APPLICATION section without a class name is an error; it does not fall back to
            // the jar scan.
            if (applicationContainerProducerClassName == null || applicationContainerProducerClassName.equals("")){
                throw new IllegalArgumentException("can not find 'applicationContainerProducerClassName' (or no class name is defined) as subsection 'APPLICATION' section in configuration.yml file");
            }

            //try create MisaRiaAbstractApplicationContainerProducer implementation (created by defined producer class)
            //and produce correct MisaRiaApplicationContainer
            printStream.println("found APPLICATION section in configuration file and try create MisaRiaApplicationContainer by producer class:" + applicationContainerProducerClassName);
            // The producer must be visible to the thread's context class loader and must have an
            // accessible no-argument constructor for newInstance.
            ClassLoader classLoader  = Thread.currentThread().getContextClassLoader();
            Class applicationContainerProducerClass = classLoader.loadClass(applicationContainerProducerClassName);
            MisaRiaAbstractApplicationContainerProducer misaRiaAbstractApplicationContainerProducer = (MisaRiaAbstractApplicationContainerProducer) applicationContainerProducerClass.newInstance();
            MisaRiaApplicationContainer misaRiaApplicationContainer = misaRiaAbstractApplicationContainerProducer.produceMisaRiaApplicationContainer();

            //if ok return new MisaRiaApplicationContainer
            printStream.println("produced with success MisaRiaApplicationContainer:"+misaRiaApplicationContainer.getClass().getName());
            return misaRiaApplicationContainer;
        }
        catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            // Only class loading and instantiation failures are wrapped here. A ClassCastException
            // or an exception thrown by the producer itself propagates unchanged.
            throw new IllegalArgumentException("an error occurred during creating MisaRiaAbstractApplicationContainerProducer subclass caused by:", e);
        }
    }

    @Override
    public MisaRiaLogger getMisaRiaLogger() {
        return super.getMisaRiaLogger();
    }

    @Override
    public MisaRiaSerializer getMisaRiaSerializer() {
        return super.getMisaRiaSerializer();
    }


    /**
     * this method will search in microservice library files all spring configuration class,
     * and at last will create spring configuration.
     * @param microserviceName microservice name
     * @param printStream print stream information
     * @return new MisaRiaApplicationContainer
     */
    private MisaRiaApplicationContainer searchMisaRiaApplicationContainerInMicroserviceLibrariesAndGet(
            String microserviceName,
            PrintStream printStream){
        // Both searches pass canBeZeroJars as false. A microservice directory that cannot be
        // listed therefore throws and never reaches the common directory, while an empty directory
        // returns null and does.
        try {
            //try search MisaRiaAbstractApplicationContainerProducer implementation in microservice dir
            final File path = MisaRiaFileUtil.getMicroserviceDirectoryBeforeStartApplicationContainer(microserviceName);
            MisaRiaApplicationContainer misaRiaApplicationContainer = searchInternalMisaRiaApplicationContainerInMicroserviceLibrariesAndGet(
                    microserviceName,
                    printStream,
                    path,
                    false);
            // Null means the directory was listed but had neither a producer nor a @ComponentScan
            // class.
            if (misaRiaApplicationContainer != null){return misaRiaApplicationContainer;}

            //try search MisaRiaAbstractApplicationContainerProducer implementation common directory
            printStream.println("in microservice:"+microserviceName+" can not find spring configuration, try search for common directory");
            final File commonPath = MisaRiaFileUtil.getFileFromClassLoaderDirectory(MisaRiaFileClassLoaderUtil.CLASS_LOADER_DIRECTORY.COMMON);
            misaRiaApplicationContainer = searchInternalMisaRiaApplicationContainerInMicroserviceLibrariesAndGet(
                    microserviceName,
                    printStream,
                    commonPath,
                    false);
            if (misaRiaApplicationContainer == null){
                // Reached only when both directories were listed and both yielded nothing usable.
                throw new IllegalStateException("can not find MisaRiaApplicationContainerProducer implementation or Spring annotated @ComponentScan configuration classes in path:" + path.getAbsolutePath()  + " and common path:" + commonPath.getAbsolutePath());
            }
            else {return misaRiaApplicationContainer;}

        } catch (Throwable th) {
            throw new IllegalStateException("an unexpected error occurred during searching MisaRiaApplicationContainer caused by:", th);
        }
    }

    /**
     * this method will search in microservice library files all spring configuration class,
     * and at last will create spring configuration.
     * @param microserviceName microservice name
     * @param printStream print stream information
     * @return new MisaRiaApplicationContainer
     */
    private MisaRiaApplicationContainer searchInternalMisaRiaApplicationContainerInMicroserviceLibrariesAndGet(
            String microserviceName,
            PrintStream printStream,
            File path,
            boolean canBeZeroJars){
        try {
            // Only top-level files are considered, matched by a case-sensitive ".jar" suffix, so
            // "LIB.JAR" and jars in subdirectories are skipped. listFiles returns null when the
            // path is not a listable directory.
            final File[] jarFiles = path.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(".jar");
                }
            });
            if (jarFiles != null){
                // Classes are loaded by the context class loader, not from the jar file itself.
                // The jars only supply class names, so they must also be on that loader's path.
                final ClassLoader classLoader  = Thread.currentThread().getContextClassLoader();
                List<Class> springConfigurationClassesList = new ArrayList<Class>();
                MisaRiaAbstractApplicationContainerProducer misaRiaAbstractApplicationContainerProducer = null;
                for (File microserviceJarFile: jarFiles) {
                    // try-with-resources closes each jar after its entries are read.
                    try (final JarFile jarFile = new JarFile(microserviceJarFile)) {
                        final Enumeration<JarEntry> jarEntries = jarFile.entries();
                        while (jarEntries.hasMoreElements()) {
                            final JarEntry jarEntry = jarEntries.nextElement();
                            String fileName = "";
                            // A module descriptor and the entries under META-INF, such as a multi-release
                            // jar's versioned classes, give no loadable class name.
                            if (jarEntry.isDirectory() || ! jarEntry.getName().endsWith(".class")
                                    || jarEntry.getName().startsWith("META-INF/") || jarEntry.getName().equals("module-info.class")){
                                continue;
                            }
                            String originalFileName =  jarEntry.getName();
                            // Converts an entry path to a binary class name. For example,
                            // "org/example/app/Config.class" becomes "org.example.app.Config", and
                            // a nested "a/B$C.class" becomes "a.B$C", which loadClass accepts.
                            fileName = originalFileName.replace("/", ".");
                            int postfixIndex = fileName.lastIndexOf(".class");
                            fileName = fileName.substring(0, postfixIndex);
                            // Every other class entry in every jar must be loadable by the context class
                            // loader. A single ClassNotFoundException aborts the whole search.
                            Class clazz = classLoader.loadClass(fileName);
                            try {
                                // A class carrying @ComponentScan is collected in scan order
                                // across all jars, even if it is also a producer.
                                final ComponentScan componentScan = (ComponentScan) clazz.getAnnotation(ComponentScan.class);
                                if (componentScan != null){
                                    springConfigurationClassesList.add(clazz);
                                }
                                Class misaRiaAbstractApplicationContainerProducerClass = clazz;
                                // Walks the superclass chain comparing canonical names as strings,
                                // so a class matches if it or any ancestor has the producer's
                                // name. Anonymous and local classes have a null canonical name,
                                // and the walk simply continues to their superclass.
                                while (misaRiaAbstractApplicationContainerProducerClass != null){
                                    final String name = misaRiaAbstractApplicationContainerProducerClass.getCanonicalName();
                                    if (name != null && name.equals("com.misaria.interfaces.configuration.microservice.container.application.MisaRiaAbstractApplicationContainerProducer")){
                                        // The matched class, unless it is abstract, is instantiated during
                                        // the scan. A later match replaces an earlier one, so with several
                                        // producers the last one scanned is used.
                                        if (! Modifier.isAbstract(clazz.getModifiers())){
                                            // newInstance runs the producer's constructor during
                                            // the scan, and any exception it throws is wrapped
                                            // below with the class named.
                                            misaRiaAbstractApplicationContainerProducer = (MisaRiaAbstractApplicationContainerProducer) clazz.newInstance();
                                        }
                                        break;
                                    }
                                    else {
                                        misaRiaAbstractApplicationContainerProducerClass = misaRiaAbstractApplicationContainerProducerClass.getSuperclass();
                                    }
                                }
                            } catch (Exception e) {
                                // This IllegalStateException is not caught by this method's outer
                                // handler. It reaches the caller, which wraps it once more.
                                throw new IllegalStateException("an error occurred during create class:" + clazz + " caused by:", e);
                            }
                        }
                    }
                }
                //create MisaRiaApplicationContainer based on producer implementation.
                if (misaRiaAbstractApplicationContainerProducer != null){
                    printStream.println("found MisaRiaAbstractApplicationContainerProducer impl:"+misaRiaAbstractApplicationContainerProducer.getClass().getName() + " and now try create MisaRiaApplicationContainer");
                    MisaRiaApplicationContainer misaRiaApplicationContainer = misaRiaAbstractApplicationContainerProducer.produceMisaRiaApplicationContainer();
                    if (misaRiaApplicationContainer != null){
                        printStream.println("produced with success MisaRiaApplicationContainer:"+misaRiaApplicationContainer.getClass().getName());
                        return misaRiaApplicationContainer;
                    }
                    else {
                        // A producer that returns null is treated as an error rather than a reason
                        // to try the Spring classes or the next directory.
                        throw new IllegalStateException("application container is null produced by:" + misaRiaAbstractApplicationContainerProducer);
                    }
                }
                //create MisaRiaApplicationContainer based on spring configuration classes.
                else if (springConfigurationClassesList.size() > 0){
                    // No Spring context is constructed in this method. The anonymous container
                    // builds a new AnnotationConfigApplicationContext from these classes each time
                    // getAbstractApplicationContext is called.
                    final Class[] springConfigurationClasses = springConfigurationClassesList.toArray(new Class[0]);
                    printStream.println("MisaRiaAbstractApplicationContainerProducer impl not found: try create AnnotationConfigApplicationContext with configuration classes:");
                    for (Class springConfigurationClass: springConfigurationClasses){
                        printStream.println(springConfigurationClass.getName());
                    }
                    final MisaRiaAbstractSpringApplicationContainer misaRiaAbstractSpringApplicationContainer = new MisaRiaAbstractSpringApplicationContainer() {
                        public AbstractApplicationContext getAbstractApplicationContext() {
                            return new AnnotationConfigApplicationContext(springConfigurationClasses);
                        }
                    };
                    printStream.println("successfully created AnnotationConfigApplicationContext");
                    return misaRiaAbstractSpringApplicationContainer;
                }
                else {
                    // Returning null lets the caller move on to the common directory, or report
                    // that nothing was found.
                    return null;
                }

            }
            else{
                // canBeZeroJars only decides what happens when the directory cannot be listed; an
                // empty listing goes through the branch above.
                if (! canBeZeroJars){
                    throw new IllegalStateException("can not find any jars in microservice:"+microserviceName+" directory");
                } else {return null;}
            }
        } catch (ClassNotFoundException | IOException e) {
            // Only ClassNotFoundException and IOException are wrapped here; the
            // IllegalStateExceptions thrown inside pass through unchanged.
            throw new IllegalStateException("an unexpected error occurred during producing MisaRiaApplicationContainer caused by:", e);
        }
    }
}
