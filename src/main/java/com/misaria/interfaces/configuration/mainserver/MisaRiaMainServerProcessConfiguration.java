/*
 * Declares what a main server process needs once its configuration has been read: its native
 * servers, one entry point per entry point type, the managers, the logger, the serializer and the
 * raw properties. Entry points are kept in an EnumMap keyed by MisaRiaEntryPointType. Each type
 * therefore maps to at most one entry point, and iteration follows the order in which the enum
 * declares its constants.
 */
package com.misaria.interfaces.configuration.mainserver;

import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.logger.MisaRiaLogger;
import com.misaria.interfaces.manager.eventlog.MisaRiaEventLogManager;
import com.misaria.interfaces.manager.lock.MisaRiaLockManager;
import com.misaria.interfaces.manager.microserviceprocess.MisaRiaMicroserviceProcessManager;
import com.misaria.interfaces.manager.monitoring.MisaRiaMonitoringManager;
import com.misaria.interfaces.manager.technicalprocess.MisaRiaTechnicalProcessManager;
import com.misaria.interfaces.serialize.MisaRiaSerializer;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;

import java.util.EnumMap;
import java.util.Properties;

/**
 * The parts of a main server process, made from its configuration.
 */
public interface MisaRiaMainServerProcessConfiguration {

    /**
     * Returned as an array, so the servers keep their given order. Each server carries an entry
     * point type that can serve as a key into the map below.
     */
    MisaRiaNativeServer[] getMisaRiaNativeMainServers();

    EnumMap<MisaRiaEntryPointType, MisaRiaMainServerEntryPoint> getMisaRiaMainServerEntryPointEnumMap();

    MisaRiaMicroserviceProcessManager getMisaRiaMicroserviceProcessManager();

    MisaRiaLogger getMisaRiaLogger();

    MisaRiaSerializer getMisaRiaSerializer();

    /**
     * Typed by the interface, so either the default lock manager or the empty lock manager can be
     * returned.
     */
    MisaRiaLockManager getMisaRiaLockManager();

    MisaRiaTechnicalProcessManager getMisaRiaTechnicalProcessManager();

    MisaRiaEventLogManager getMisaRiaEventLogManager();

    MisaRiaMonitoringManager getMisaRiaMonitoringManager();

    Properties getProperties();
}
