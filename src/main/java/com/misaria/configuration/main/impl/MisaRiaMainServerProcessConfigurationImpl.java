package com.misaria.configuration.main.impl;

import com.misaria.common.configuration.main.MisaRiaMainServerConfiguration;
import com.misaria.common.configuration.main.monitoringmanager.MisaRiaMainServerMonitoringManagerConfiguration;
import com.misaria.common.configuration.main.properties.MisaRiaMainServerPropertiesConfiguration;
import com.misaria.common.container.main.MisaRiaMainServerContainer;
import com.misaria.common.enums.property.MisaRiaCommonPropertyType;
import com.misaria.configuration.main.exception.MisaRiaMainServerProcessConfigurationException;
import com.misaria.configuration.main.producer.entrypoint.MisaRiaMainServerEntryPointProducer;
import com.misaria.configuration.main.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.configuration.main.producer.entrypoint.impl.MisaRiaDefaultJLRMCSynchronousMainServerEntryPointProducerImpl;
import com.misaria.configuration.main.producer.entrypoint.impl.MisaRiaElasticHttpMainServerEntryPointProducerImpl;
import com.misaria.configuration.main.producer.entrypoint.impl.MisaRiaInformationHttpMainServerEntryPointProducerImpl;
import com.misaria.configuration.main.producer.entrypoint.impl.MisaRiaInformationMainServerEntryPointProducerImpl;
import com.misaria.configuration.main.producer.entrypoint.impl.MisaRiaQueueMainServerEntryPointProducerImpl;
import com.misaria.configuration.main.producer.entrypoint.impl.MisaRiaTransmissionMainServerEntryPointProducerImpl;
import com.misaria.configuration.main.producer.processmanager.MisaRiaProcessManagerProducer;
import com.misaria.configuration.main.producer.processmanager.exception.MisaRiaProcessManagerProducerException;
import com.misaria.configuration.main.producer.processmanager.impl.MisaRiaBalancingProcessManagerProducerImpl;
import com.misaria.configuration.main.producer.server.MisaRiaMainServersProducer;
import com.misaria.configuration.main.producer.server.exception.MisaRiaMainServersProducerException;
import com.misaria.configuration.main.producer.server.impl.MisaRiaMainServersProducerImpl;
import com.misaria.impl.logger.impl.slf4j.MisaRiaLoggerOverSLF4JImpl;
import com.misaria.impl.manager.eventlog.MisaRiaEventLogManagerImpl;
import com.misaria.impl.manager.lock.defaults.MisaRiaDefaultLockManagerImpl;
import com.misaria.impl.manager.lock.empty.MisaRiaEmptyLockManagerImpl;
import com.misaria.impl.manager.monitoring.MisaRiaMonitoringManagerImpl;
import com.misaria.impl.manager.technicalprocess.MisaRiaTechnicalProcessManagerImpl;
import com.misaria.impl.serialize.MisaRiaFSTSerializerImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.configuration.mainserver.MisaRiaMainServerProcessConfiguration;
import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.logger.MisaRiaLogger;
import com.misaria.interfaces.manager.eventlog.MisaRiaEventLogManager;
import com.misaria.interfaces.manager.lock.MisaRiaLockManager;
import com.misaria.interfaces.manager.microserviceprocess.MisaRiaMicroserviceProcessManager;
import com.misaria.interfaces.manager.monitoring.MisaRiaMonitoringManager;
import com.misaria.interfaces.manager.technicalprocess.MisaRiaTechnicalProcessManager;
import com.misaria.interfaces.producer.MisaRiaGenericObjectProducer;
import com.misaria.interfaces.serialize.MisaRiaSerializer;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

/**
 * Builds the main server components from the container's source configuration map. Each getter
 * produces a new object and stores it in a field that later getters read, so call order matters.
 * Call getMisaRiaLogger before the process manager and event log getters. Call
 * getMisaRiaMicroserviceProcessManager before the entry points, and the entry points before the
 * servers; otherwise null is passed on.
 */
public class MisaRiaMainServerProcessConfigurationImpl implements MisaRiaMainServerProcessConfiguration{

    /**
     * Main server configuration
     */
    private Map<String, Map> configurationMap = null;
    private MisaRiaMainServerConfiguration misaRiaMainServerConfiguration;
    private EnumMap<MisaRiaEntryPointType, MisaRiaMainServerEntryPointProducer> misaRiaDefaultMultiEntryPointProducerMap;
    private MisaRiaProcessManagerProducer misaRiaProcessManagerProducer;
    private MisaRiaMainServersProducer misaRiaMainServersProducer;
    private MisaRiaLogger misaRiaLogger;
    private MisaRiaSerializer misaRiaSerializer;
    private MisaRiaEventLogManager misaRiaEventLogManager;
    private MisaRiaNativeServer[] misaRiaNativeServers;
    private EnumMap<MisaRiaEntryPointType, MisaRiaMainServerEntryPoint> misaRiaMainServerEntryPointEnumMap;
    private MisaRiaMicroserviceProcessManager misaRiaMicroserviceProcessManager;
    private MisaRiaTechnicalProcessManager misaRiaTechnicalProcessManager;
    private MisaRiaMonitoringManager misaRiaMonitoringManager;
    private MisaRiaLockManager misaRiaLockManager;

    /**
     * Throws IllegalStateException when the source configuration map is empty, so a constructed
     * instance always has a non-empty map.
     */
    public MisaRiaMainServerProcessConfigurationImpl() {
        prepareProducers();
    }

    /**
     * Preparing producers. The Producers are using during creating Entry Points and Servers
     * @throws IllegalStateException thrown IllegalStateException with wrapped exception
     */
    private void prepareProducers() throws IllegalStateException {

        // One producer per entry point type. EnumMap iterates in enum declaration order, not put
        // order, so entry points are produced in that order. Each type added here must have a
        // section under its name in ENTRY_POINTS.
        misaRiaDefaultMultiEntryPointProducerMap = new EnumMap<>(MisaRiaEntryPointType.class);
        misaRiaDefaultMultiEntryPointProducerMap.put(MisaRiaEntryPointType.JLRMC,new MisaRiaDefaultJLRMCSynchronousMainServerEntryPointProducerImpl());
        misaRiaDefaultMultiEntryPointProducerMap.put(MisaRiaEntryPointType.ELASTIC_HTTP,new MisaRiaElasticHttpMainServerEntryPointProducerImpl());
        misaRiaDefaultMultiEntryPointProducerMap.put(MisaRiaEntryPointType.QUEUE,new MisaRiaQueueMainServerEntryPointProducerImpl());
        misaRiaDefaultMultiEntryPointProducerMap.put(MisaRiaEntryPointType.INFORMATION,new MisaRiaInformationMainServerEntryPointProducerImpl());
        misaRiaDefaultMultiEntryPointProducerMap.put(MisaRiaEntryPointType.INFORMATION_HTTP,new MisaRiaInformationHttpMainServerEntryPointProducerImpl());
        misaRiaDefaultMultiEntryPointProducerMap.put(MisaRiaEntryPointType.TRANSMISSION,new MisaRiaTransmissionMainServerEntryPointProducerImpl());

        /*
            init producers
         */
        try{

            MisaRiaMainServerContainer misaRiaMainServerContainer = MisaRiaMainServerContainer.getInstance();
            misaRiaMainServerConfiguration = misaRiaMainServerContainer.getMisaRiaMainServerConfiguration();
            configurationMap = misaRiaMainServerConfiguration.getSourceConfigurationMap();
            // A null map fails with NullPointerException on size() and is not wrapped; only an
            // empty map gets this message.
            if (configurationMap.size() <= 0) throw new MisaRiaMainServerProcessConfigurationException("configuration file does not exists or is empty");

            misaRiaProcessManagerProducer = new MisaRiaBalancingProcessManagerProducerImpl();
            misaRiaMainServersProducer = new MisaRiaMainServersProducerImpl();

        }catch (MisaRiaMainServerProcessConfigurationException e){
            // Wrapped in an unchecked exception so the constructor needs no throws clause.
            throw new IllegalStateException("an error occurred during creating MisaRiaMainServerProcessConfigurationImpl object caused by:",e);
        }
    }

    /**
     * Returns created main servers from prepared configuration map
     * @return array of MisaRiaNativeServer objects
     * @throws IllegalStateException wrapped exception thrown during producing any object
     */
    @Override
    public MisaRiaNativeServer[] getMisaRiaNativeMainServers() {

        Map<String,Map> serversDefinitionMap = configurationMap.get("SERVERS");

        try{

            // misaRiaMainServerEntryPointEnumMap is still null here unless
            // getMisaRiaMainServerEntryPointEnumMap ran first. Each call produces a new array and
            // replaces the field.
            misaRiaNativeServers = misaRiaMainServersProducer.produceMainServers(serversDefinitionMap,misaRiaMainServerEntryPointEnumMap);

        }catch (MisaRiaMainServersProducerException e){
            throw new IllegalStateException("an error occurred during producing servers caused by:",e);
        }

        return misaRiaNativeServers;
    }

    /**
     * Returns created MisaRiaMultiEntryPoints from prepared configuration map
     * @return of MisaRiaMultiEntryPoints from EnumMap
     * @throws IllegalStateException wrapped exception thrown during producing any object
     */
    @Override
    public EnumMap<MisaRiaEntryPointType, MisaRiaMainServerEntryPoint> getMisaRiaMainServerEntryPointEnumMap() {

        // A fresh map on every call; a map returned earlier is not modified, but the field now
        // points to the new one.
        misaRiaMainServerEntryPointEnumMap = new EnumMap<>(MisaRiaEntryPointType.class);
        // Without an ENTRY_POINTS section this is null and the loop fails with an unwrapped
        // NullPointerException.
        Map<String,Map> entryPointsDefinitionMap = configurationMap.get("ENTRY_POINTS");

        try{

            /*
                creating multiEntryPoints
             */
            for (Map.Entry<MisaRiaEntryPointType, MisaRiaMainServerEntryPointProducer> entry : misaRiaDefaultMultiEntryPointProducerMap.entrySet()){
                MisaRiaEntryPointType misaRiaEntryPointType = entry.getKey();
                String entryPointName = misaRiaEntryPointType.getName();
                MisaRiaMainServerEntryPointProducer misaRiaMainServerEntryPointProducer = entry.getValue();
                // A type with no matching section gets a null parameterMap.
                Map<String,Object> parameterMap = entryPointsDefinitionMap.get(entryPointName);
                // misaRiaMicroserviceProcessManager is null unless
                // getMisaRiaMicroserviceProcessManager was called first.
                MisaRiaMainServerEntryPoint misaRiaMultiProcessEntryPoint = misaRiaMainServerEntryPointProducer.produceMisaRiaMultiProcessEntryPoint(entryPointName,parameterMap,misaRiaMainServerConfiguration.getMisaRiaMainServerEntryPointsSecureInfo(),misaRiaEntryPointType,misaRiaMicroserviceProcessManager);
                misaRiaMainServerEntryPointEnumMap.put(misaRiaEntryPointType,misaRiaMultiProcessEntryPoint);
            }

        }catch (MisaRiaMultiEntryPointProducerException e){
            // The first failing producer stops the loop; the field keeps the entry points produced
            // before it.
            throw new IllegalStateException("an error occurred during producing entry points caused by:",e);
        }

        return misaRiaMainServerEntryPointEnumMap;

    }


    /**
     * Creating MisaRiaMicroserviceProcessManager
     * @return MisaRiaMicroserviceProcessManager object
     * @throws IllegalStateException thrown when MisaRiaMicroserviceProcessManager creation failure
     */
    @Override
    public MisaRiaMicroserviceProcessManager getMisaRiaMicroserviceProcessManager() {

        /*
            creating multiProcessManager
         */
        try{
            // misaRiaLogger is null here unless getMisaRiaLogger was called earlier.
            misaRiaMicroserviceProcessManager = misaRiaProcessManagerProducer.produceMisaRiaMultiProcessManager(misaRiaLogger);
        }catch (MisaRiaProcessManagerProducerException e){
            throw new IllegalStateException("an error occurred during creating MisaRiaProcessManager caused by:",e);
        }

        return misaRiaMicroserviceProcessManager;
    }


    /**
     * Produces object of MisaRiaLogger through LOGGER producer class. If doesn't exists - return default instance
     * @return MisaRiaLogger object
     */
    @Override
    public MisaRiaLogger getMisaRiaLogger() {
        // The produced logger is stored in the field inside the condition. Only an absent LOGGER
        // section falls back to the SLF4J singleton. A section with a missing or bad producer
        // throws IllegalArgumentException instead.
        if ((misaRiaLogger = getProducedObject(configurationMap,"LOGGER")) == null)
            misaRiaLogger = MisaRiaLoggerOverSLF4JImpl.getInstance();
        return misaRiaLogger;
    }


    /**
     * Produces object of MisaRiaSerializer through SERIALIZER producer class. If doesn't exists - return default instance
     * @return MisaRiaSerializer object
     */
    @Override
    public MisaRiaSerializer getMisaRiaSerializer() {
        // Same rule as the logger: only an absent SERIALIZER section falls back to the FST
        // singleton.
        if ((misaRiaSerializer = getProducedObject(configurationMap,"SERIALIZER")) == null)
            misaRiaSerializer = MisaRiaFSTSerializerImpl.getInstance();
        return misaRiaSerializer;
    }

    /**
     * Produces object of MisaRiaLockManager
     * @return MisaRiaLockManager object
     * @throws IllegalStateException wrapped exception thrown during producing any object
     */
    @Override
    public MisaRiaLockManager getMisaRiaLockManager() {

        Map<String,Object> lockManagerConfigurationMap = configurationMap.get("LOCK_MANAGER");

        try{
            // The value must be a Boolean. Any other type raises ClassCastException, which this
            // catch does not wrap.
            boolean isTurnedOn = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("isTurnedOn",lockManagerConfigurationMap);
            if (isTurnedOn) misaRiaLockManager = new MisaRiaDefaultLockManagerImpl();
            else misaRiaLockManager = new MisaRiaEmptyLockManagerImpl();

        }catch (MisaRiaUtilException e){
            throw new IllegalStateException("an error occurred during creating MisaRiaLockManager caused by:",e);
        }
        return misaRiaLockManager;
    }

    /**
     * Produces object of MisaRiaTechnicalProcessManager
     * @return MisaRiaTechnicalProcessManager object
     * @throws IllegalStateException wrapped exception thrown during producing any object
     */
    @Override
    public MisaRiaTechnicalProcessManager getMisaRiaTechnicalProcessManager() {

        try{
            Map<String,Object> technicalProcessManagerConfigurationMap = configurationMap.get("TECHNICAL_PROCESS_MANAGER");

            boolean isCheckOSProcessAlive = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("isCheckOSProcessAlive",technicalProcessManagerConfigurationMap);
            // The casts need Integer values. A Long or String value raises an unwrapped
            // ClassCastException.
            int howOftenCheckingProcessInMillis = (Integer) MisaRiaUtil.getValueWithValidateFromMap("howOftenCheckingProcessInMillis",technicalProcessManagerConfigurationMap);
            int responseOSTimeToCheckProcessAliveInMillis = (Integer) MisaRiaUtil.getValueWithValidateFromMap("responseOSTimeToCheckProcessAliveInMillis",technicalProcessManagerConfigurationMap);

            misaRiaTechnicalProcessManager = new MisaRiaTechnicalProcessManagerImpl(isCheckOSProcessAlive,howOftenCheckingProcessInMillis,responseOSTimeToCheckProcessAliveInMillis);

        }catch (MisaRiaUtilException e){
            throw new IllegalStateException("an error occurred during creating MisaRiaTechnicalProcessManager caused by:",e);
        }

        return misaRiaTechnicalProcessManager;
    }

    /**
     * Produces object of MisaRiaEventLogManager
     * @return MisaRiaEventLogManager object
     * @throws IllegalStateException wrapped exception thrown during producing any object
     */
    @Override
    public MisaRiaEventLogManager getMisaRiaEventLogManager() {

        try{
            Map<String,Object> eventLogManagerConfigurationMap = configurationMap.get("EVENT_LOG_MANAGER");

            // The same Integer casting rule applies to these three values.
            int howOftenCheckingExpireTimeInMillis = (Integer) MisaRiaUtil.getValueWithValidateFromMap("howOftenCheckingExpireTimeInMillis",eventLogManagerConfigurationMap);
            int logExpireTimeInMillis = (Integer) MisaRiaUtil.getValueWithValidateFromMap("logExpireTimeInMillis",eventLogManagerConfigurationMap);
            int maximumSizeInMegabytes = (Integer) MisaRiaUtil.getValueWithValidateFromMap("maximumSizeInMegabytes",eventLogManagerConfigurationMap);

            // Passes misaRiaLogger, which is null unless getMisaRiaLogger ran before this.
            misaRiaEventLogManager = new MisaRiaEventLogManagerImpl(howOftenCheckingExpireTimeInMillis,logExpireTimeInMillis,maximumSizeInMegabytes,misaRiaLogger);

        }catch (MisaRiaUtilException e){
            throw new IllegalStateException("an error occurred during creating MisaRiaEventLogManager caused by:",e);
        }
        return misaRiaEventLogManager;
    }

    /**
     * Produces object of MisaRiaMonitoringManager
     * @return MisaRiaMonitoringManager object
     * @throws IllegalStateException wrapped exception thrown during producing any object
     */
    @Override
    public MisaRiaMonitoringManager getMisaRiaMonitoringManager() {

        try{
            MisaRiaMainServerMonitoringManagerConfiguration misaRiaMainServerMonitoringManagerConfiguration = misaRiaMainServerConfiguration.getMisaRiaMainServerMonitoringManagerConfiguration();

            int howOftenRefreshAllEnvironmentStateInMillis = misaRiaMainServerMonitoringManagerConfiguration.getHowOftenRefreshAllEnvironmentStateInMillis();
            boolean isJMXEnable = misaRiaMainServerMonitoringManagerConfiguration.getJMXEnable();

            misaRiaMonitoringManager = new MisaRiaMonitoringManagerImpl(howOftenRefreshAllEnvironmentStateInMillis,isJMXEnable);

        }catch (Exception e){
            throw new IllegalStateException("an error occurred during creating MisaRiaMonitoringManager caused by:",e);
        }
        return misaRiaMonitoringManager;
    }

    /**
     * Returns properties which keep settings for Microservice process
     * @return Properties object
     */
    @Override
    public Properties getProperties() {

        MisaRiaMainServerPropertiesConfiguration misaRiaMainServerPropertiesConfiguration = misaRiaMainServerConfiguration.getMisaRiaMainServerPropertiesConfiguration();
        Properties properties = new Properties();
        properties.put(MisaRiaCommonPropertyType.MAX_REQUEST_SIZE_IN_BYTES,misaRiaMainServerPropertiesConfiguration.getMaxRequestSizeInBytes());
        // The response limit comes from the value meant for microservice start, not a general
        // response size.
        properties.put(MisaRiaCommonPropertyType.MAX_RESPONSE_SIZE_IN_BYTES,misaRiaMainServerPropertiesConfiguration.getMaxResponseSizeInBytesDuringMicroserviceStart());
        properties.put(MisaRiaCommonPropertyType.BINARY_PROTOCOL_BUFFER_SIZE_IN_BYTES,misaRiaMainServerPropertiesConfiguration.getBinaryProtocolBufferSizeInBytes());
        return properties;
    }

    /**
     * Return produced object e.g.: MisaRiaLogger, MisaRiaSerializer
     * First it creates an instance of the producer class given in the "key" section
     * Secondly the producer creates the returned object
     * @param configurationMap Map of configuration map
     * @param key - section name
     * @param <T> - T produced Object
     * @return returns T produced Object, or null when the section does not exist
     * @throws IllegalArgumentException thrown custom exception
     */
    private <T> T getProducedObject(Map<String,Map> configurationMap,String key){

        Map<String,String> sectionMap = null;
        // Null is returned only when the section is absent. A present section without a usable
        // producer fails instead.
        if ((sectionMap = configurationMap.get(key)) != null){
            try{

                // producer holds the fully qualified name of a MisaRiaGenericObjectProducer
                // implementation.
                String producerClassName = (String) MisaRiaUtil.getValueWithValidateFromMap("producer",sectionMap);

                /*
                    We get current thread classloader
                 */
                ClassLoader currentThreadClassLoader = Thread.currentThread().getContextClassLoader();
                try{

                    /*
                        Try to load and instantiate class from current thread classloader
                     */
                    Class clazz = currentThreadClassLoader.loadClass(producerClassName);

                    // The class needs an accessible no-argument constructor. A class that does not
                    // implement MisaRiaGenericObjectProducer raises an uncaught ClassCastException.
                    // Class.newInstance rethrows exceptions from the constructor without wrapping
                    // them.
                    MisaRiaGenericObjectProducer genericObjectProducer = (MisaRiaGenericObjectProducer)clazz.newInstance();

                    // The cast to T is unchecked. A produced object of the wrong type fails with
                    // ClassCastException at the caller's assignment, for example in
                    // getMisaRiaLogger.
                    return (T) genericObjectProducer.produceObject();

                }catch(ClassNotFoundException| IllegalAccessException| InstantiationException e){
                    // Loading and instantiation failures are reported with the section key and
                    // class name.
                    throw new IllegalArgumentException("an error occurred with:" + key + " producer class:" + producerClassName +  " caused by:",e);
                }

            }catch(MisaRiaUtilException e){
                // Raised when the section has no producer entry.
                throw new IllegalArgumentException("can not find:" + key + " producer class caused by:",e);
            }

        }

        return null;
    }

}
