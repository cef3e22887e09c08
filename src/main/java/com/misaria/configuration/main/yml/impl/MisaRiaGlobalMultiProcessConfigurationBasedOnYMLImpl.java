/*
 * Builds a global multi-process configuration from a YAML file. The constructor parses the file
 * into a map of top-level sections, checks that every server name under SERVERS also has an
 * ENTRY_POINTS definition, and records those names. The getters then create servers, entry points,
 * the process manager, the logger and the serializer from that map and cache each in a field, so
 * each is produced once per instance. Entry points, the logger and the serializer may name their
 * own producer class under a "producer" key, which is loaded reflectively; otherwise built-in
 * defaults are used.
 */
package com.misaria.configuration.main.yml.impl;

import com.misaria.configuration.main.yml.exception.MisaRiaGlobalMultiProcessConfigurationBasedOnYMLException;
import com.misaria.configuration.main.yml.producer.entrypoint.MisaRiaMultiProcessEntryPointProducer;
import com.misaria.configuration.main.yml.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.configuration.main.yml.producer.entrypoint.impl.MisaRiaCycleListJLRMCAsynchronousProcessEntryPointProducerImpl;
import com.misaria.configuration.main.yml.producer.entrypoint.impl.MisaRiaDESXMLInStreamOutGlobalCommandProcessEntryPointProducerImpl;
import com.misaria.configuration.main.yml.producer.entrypoint.impl.MisaRiaDefaultJLRMCSynchronousMultiProcessProcessEntryPointProducerImpl;
import com.misaria.configuration.main.yml.producer.entrypoint.impl.MisaRiaInformationMultiProcessEntryPointProducerImpl;
import com.misaria.configuration.main.yml.producer.entrypoint.impl.MisaRiaRedirectionMultiProcessEntryPointProducerImpl;
import com.misaria.configuration.main.yml.producer.entrypoint.impl.MisaRiaTransmissionMultiProcessEntryPointProducerImpl;
import com.misaria.configuration.main.yml.producer.entrypoint.impl.MisaRiaWebserviceFacadeHttpMultiProcessEntryPointProducerImpl;
import com.misaria.configuration.main.yml.producer.globalserver.MisaRiaGlobalServersProducer;
import com.misaria.configuration.main.yml.producer.globalserver.exception.MisaRiaGlobalServersProducerException;
import com.misaria.configuration.main.yml.producer.globalserver.impl.MisaRiaGlobalServersProducerImpl;
import com.misaria.configuration.main.yml.producer.processmanager.MisaRiaProcessManagerProducer;
import com.misaria.configuration.main.yml.producer.processmanager.exception.MisaRiaProcessManagerProducerException;
import com.misaria.configuration.main.yml.producer.processmanager.impl.MisaRiaBalancingProcessManagerProducerImpl;
import com.misaria.impl.logger.impl.log4j.MisaRiaLoggerOverLog4jImpl;
import com.misaria.impl.serialize.MisaRiaFSTSerializerImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.configuration.exception.MisaRiaConfigurationUtilException;
import com.misaria.impl.util.configuration.main.MisaRiaMainServerConfigurationUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.entrypoint.MisaRiaMultiProcessEntryPoint;
import com.misaria.interfaces.logger.MisaRiaLogger;
import com.misaria.interfaces.manager.multiprocess.MisaRiaProcessManager;
import com.misaria.interfaces.manager.multiprocess.handler.MisaRiaProcessManagerHandler;
import com.misaria.interfaces.process.configuration.multiprocess.MisaRiaGlobalMultiProcessConfiguration;
import com.misaria.interfaces.producer.GenericProducer;
import com.misaria.interfaces.serialize.MisaRiaSerializer;
import com.misaria.interfaces.server.jnative.main.MisaRiaNativeMainServer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class MisaRiaGlobalMultiProcessConfigurationBasedOnYMLImpl implements MisaRiaGlobalMultiProcessConfiguration {

  /**
   * Built-in entry point producers keyed by entry point name, used only when an ENTRY_POINTS
   * definition has no "producer" key, so in that case the name itself must match one of these
   * keys.
   */
  private Map<String, MisaRiaMultiProcessEntryPointProducer> misaRiaDefaultMultiEntryPointProducerMap;
  /**
   * Top-level sections of the parsed YAML, each a nested map; stays null until parsing succeeds,
   * and every getter reads from it.
   */
  private Map<String, Map> configurationMap = null;
  /**
   * Both lists hold the same server names in the order the SERVERS map iterates;
   * entryPointDefinitionNames drives both server and entry point production.
   */
  private LinkedList<String> serverDefinitionNames;
  private LinkedList<String> entryPointDefinitionNames;
  private MisaRiaProcessManagerProducer misaRiaProcessManagerProducer;
  private MisaRiaGlobalServersProducer misaRiaGlobalServersProducer;
  private MisaRiaLogger misaRiaLogger;
  private MisaRiaSerializer misaRiaSerializer;
  /**
   * Cached results of the lazy getters; null means not yet produced, so a failed production is
   * attempted again on the next call.
   */
  private MisaRiaNativeMainServer[] misaRiaNativeMainServers;
  private MisaRiaMultiProcessEntryPoint[] misaRiaMultiProcessEntryPoints;
  private MisaRiaProcessManager misaRiaProcessManager;

  public MisaRiaGlobalMultiProcessConfigurationBasedOnYMLImpl(String configurationYMLFileName) {
    this.misaRiaDefaultMultiEntryPointProducerMap = new HashMap<String, MisaRiaMultiProcessEntryPointProducer>();
    // Example: an ENTRY_POINTS section named QUEUE without a producer key resolves to the
    // cycle-list asynchronous producer.
    misaRiaDefaultMultiEntryPointProducerMap.put("JLRMC", new MisaRiaDefaultJLRMCSynchronousMultiProcessProcessEntryPointProducerImpl());
    misaRiaDefaultMultiEntryPointProducerMap.put("COMMAND", new MisaRiaDESXMLInStreamOutGlobalCommandProcessEntryPointProducerImpl());
    misaRiaDefaultMultiEntryPointProducerMap.put("ELASTIC_HTTP", new MisaRiaWebserviceFacadeHttpMultiProcessEntryPointProducerImpl());
    misaRiaDefaultMultiEntryPointProducerMap.put("QUEUE", new MisaRiaCycleListJLRMCAsynchronousProcessEntryPointProducerImpl());
    misaRiaDefaultMultiEntryPointProducerMap.put("INFORMATION", new MisaRiaInformationMultiProcessEntryPointProducerImpl());
    misaRiaDefaultMultiEntryPointProducerMap.put("TRANSMISSION", new MisaRiaTransmissionMultiProcessEntryPointProducerImpl());
    misaRiaDefaultMultiEntryPointProducerMap.put("REDIRECTION", new MisaRiaRedirectionMultiProcessEntryPointProducerImpl());
    this.serverDefinitionNames = new LinkedList<String>();
    this.entryPointDefinitionNames = new LinkedList<String>();
    // A parse failure becomes an unchecked IllegalStateException, so construction either yields a
    // parsed map or throws.
    try {
      parseFileAndSetConfigurationMapReference(configurationYMLFileName);
    } catch (MisaRiaGlobalMultiProcessConfigurationBasedOnYMLException e) {
      throw new IllegalStateException("an error occurred during creating MisaRiaGlobalMultiProcessConfigurationBasedOnYMLImpl object caused by:", e);
    }
    // Must run after parsing, because getMisaRiaLogger reads configurationMap and may load a custom
    // LOGGER producer here.
    this.misaRiaProcessManagerProducer = new MisaRiaBalancingProcessManagerProducerImpl(getMisaRiaLogger());
    this.misaRiaGlobalServersProducer = new MisaRiaGlobalServersProducerImpl();
  }

  /**
   * Loads the map, checks the server/entry point pairing and publishes the map to the common
   * container; the name lists are filled in place, so a failure partway leaves them partly filled,
   * but then the constructor throws and the object is never returned.
   */
  private void parseFileAndSetConfigurationMapReference(String configurationYMLFileName) throws MisaRiaGlobalMultiProcessConfigurationBasedOnYMLException {
    try {
      try {
        this.configurationMap = MisaRiaMainServerConfigurationUtil.getMainServerConfigurationMap(configurationYMLFileName);
      } catch (MisaRiaConfigurationUtilException e) {
        throw new MisaRiaGlobalMultiProcessConfigurationBasedOnYMLException("an unexpected error occurred during getting configuration map caused by:", e);
      }
      Map<String, Map> serversDefinitionMap = this.configurationMap.get("SERVERS");
      Map<String, Map> entryPointsDefinitionMap = this.configurationMap.get("ENTRY_POINTS");
      // Example: SERVERS {A, B} with ENTRY_POINTS {A} adds A to both lists and then fails on B;
      // ENTRY_POINTS keys with no matching server are ignored.
      for (Map.Entry<String, Map> entry : serversDefinitionMap.entrySet()) {
        if (!entryPointsDefinitionMap.containsKey(entry.getKey())) {
          throw new MisaRiaGlobalMultiProcessConfigurationBasedOnYMLException("server:" + entry.getKey() + " does not have entry point definition by the same key");
        }
        this.serverDefinitionNames.addLast(entry.getKey());
        this.entryPointDefinitionNames.addLast(entry.getKey());
      }
      // Reached only after every server passed the check above.
      MisaRiaMainServerConfigurationUtil.setInformationInMisaRiaCommonProgrammingContainer(this.configurationMap);
    } catch(Throwable e) {
      throw new MisaRiaGlobalMultiProcessConfigurationBasedOnYMLException("an error occurred during reading:" + configurationYMLFileName +  " configuration file caused by:", e);
    }
  }

  @Override
  public MisaRiaNativeMainServer[] getMisaRiaGlobalServers() {
    if (this.misaRiaNativeMainServers != null) {
      return this.misaRiaNativeMainServers;
    }
    try {
      // Passes the entry point names, which equal the server names, so the producer can pair each
      // server with its entry point.
      return this.misaRiaNativeMainServers = this.misaRiaGlobalServersProducer.produceMisaRiaGlobalServers(this.configurationMap, this.entryPointDefinitionNames);
    } catch (MisaRiaGlobalServersProducerException e) {
      throw new IllegalArgumentException("an error occurred during producing MisaRiaGlobalServer array caused by", e);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public MisaRiaMultiProcessEntryPoint[] getMisaRiaMultiProcessEntryPoints() {
    if (this.misaRiaMultiProcessEntryPoints != null) {
      return this.misaRiaMultiProcessEntryPoints;
    }
    // Entry points are produced in entryPointDefinitionNames order, so the array lines up with the
    // server order recorded while parsing.
    Map<String, Map> entryPointsDefinitionMap = this.configurationMap.get("ENTRY_POINTS");
    LinkedList<MisaRiaMultiProcessEntryPoint> entryPointInstances = new LinkedList<MisaRiaMultiProcessEntryPoint>();
    for (String entryPointName : this.entryPointDefinitionNames) {
      Map<String, Object> parameterMap = entryPointsDefinitionMap.get(entryPointName);
      // Without a producer key the default map is searched by the entry point name and given this
      // section's parameters; with one, getProducedObject instantiates the named class and calls
      // produceObject, which receives no parameters.
      if (parameterMap.get("producer") == null) {
        MisaRiaMultiProcessEntryPointProducer misaRiaMultiProcessEntryPointProducer = null;
        try {
          misaRiaMultiProcessEntryPointProducer = (MisaRiaMultiProcessEntryPointProducer) MisaRiaUtil.getValueWithValidateFromMap(entryPointName, misaRiaDefaultMultiEntryPointProducerMap);
          @SuppressWarnings("cast")
          MisaRiaMultiProcessEntryPoint misaRiaMultiProcessEntryPoint = misaRiaMultiProcessEntryPointProducer.produceMisaRiaMultiProcessEntryPoint(parameterMap);
          entryPointInstances.addLast(misaRiaMultiProcessEntryPoint);
        } catch (MisaRiaUtilException | MisaRiaMultiEntryPointProducerException e) {
          // Both a failed default-producer lookup and a failure inside the producer are reported
          // with this message.
          throw new IllegalArgumentException("can not find default MisaRiaMultiProcessEntryPointProducer for entry point name:" + entryPointName + " caused by:", e);
        }
        continue;
      }
      // The section's producer class is instantiated reflectively and the object it produces is
      // used as the entry point.
      MisaRiaMultiProcessEntryPoint misaRiaMultiProcessEntryPoint = getProducedObject(entryPointsDefinitionMap, entryPointName);
      entryPointInstances.addLast(misaRiaMultiProcessEntryPoint);
    }
    // Caching the array means later calls return the same instances rather than producing new
    // entry points.
    return this.misaRiaMultiProcessEntryPoints = entryPointInstances.toArray(new MisaRiaMultiProcessEntryPoint[0]);
  }

  @Override
  public void before() {
  }

  @Override
  public void after() {
  }

  @Override
  public MisaRiaProcessManager getMisaRiaMultiProcessManager() {
    if (this.misaRiaProcessManager != null) {
      return this.misaRiaProcessManager;
    }
    try {
      // Uses the producer built in the constructor, which already holds the logger resolved at
      // construction time.
      return this.misaRiaProcessManager = this.misaRiaProcessManagerProducer.produceMisaRiaMultiProcessManager(this.configurationMap);
    } catch (MisaRiaProcessManagerProducerException e) {
      throw new IllegalArgumentException("an error occurred during creating MisaRiaProcessManager caused by:", e);
    }
  }

  @Override
  public MisaRiaProcessManagerHandler getMisaRiaMultiProcessManagerHandler() {
    return null;
  }

  @Override
  public MisaRiaLogger getMisaRiaLogger() {
    if (this.misaRiaLogger != null) {
      return this.misaRiaLogger;
    }
    // A LOGGER section selects a custom producer; with no such section getProducedObject returns
    // null and the log4j-backed singleton is used.
    if ((this.misaRiaLogger = getProducedObject(this.configurationMap, "LOGGER")) != null) {
      return this.misaRiaLogger;
    }
    return this.misaRiaLogger = MisaRiaLoggerOverLog4jImpl.getInstance();
  }

  @Override
  public MisaRiaSerializer getMisaRiaSerializer() {
    if (this.misaRiaSerializer != null) {
      return this.misaRiaSerializer;
    }
    // Same resolution as the logger: a SERIALIZER section picks a custom producer, otherwise the
    // FST serializer singleton is cached.
    if ((this.misaRiaSerializer = getProducedObject(this.configurationMap, "SERIALIZER")) != null) {
      return this.misaRiaSerializer;
    }
    return this.misaRiaSerializer = MisaRiaFSTSerializerImpl.getInstance();
  }


  /**
   * Loads the class named by the section's producer entry, instantiates it through its no-argument
   * constructor and returns what produceObject gives; returns null only when the section key is
   * absent from the map.
   */
  @SuppressWarnings("unchecked")
  private<T> T getProducedObject(Map<String, Map> configurationMap, String key) {
    Map<String, String> sectionMap = null;
    if ((sectionMap = configurationMap.get(key)) != null) {
      try {
        // A failure of this lookup is turned into an IllegalArgumentException by the outer catch.
        String producerClassName = (String) MisaRiaUtil.getValueWithValidateFromMap("producer", sectionMap);
        // The thread context class loader is used, so producer classes are resolved through
        // whatever loader the calling thread has set.
        ClassLoader currentThreadClassLoader = Thread.currentThread().getContextClassLoader();
        try {
          Class clazz = currentThreadClassLoader.loadClass(producerClassName);
          GenericProducer genericProducer = (GenericProducer) clazz.newInstance();
          // The cast to T is unchecked, so a producer returning the wrong type fails only where
          // the caller assigns the result, with a ClassCastException.
          return (T) genericProducer.produceObject();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
          throw new IllegalArgumentException("an error occurred with:" + key + " producer class:" + producerClassName +" caused by:", e);
        }
      } catch(MisaRiaUtilException e) {
        throw new IllegalArgumentException("can not find:" + key + " producer class caused by:", e);
      }
    }
    return null;
  }

}
