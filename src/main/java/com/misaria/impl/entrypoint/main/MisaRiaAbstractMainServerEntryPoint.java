/*
 * Holds the settings shared by every main server entry point subclass. One flag is fixed by the
 * constructor, and the rest are filled in afterwards through setters, which store values without
 * any checks. Only the entry point type and the serialization type are read back, through the
 * interface getters, and each returns null until its setter has run.
 */
package com.misaria.impl.entrypoint.main;

import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.manager.microserviceprocess.MisaRiaMicroserviceProcessManager;
import com.misaria.interfaces.serialize.type.MisaRiaSerializationType;

/**
 * The settings that the main server entry points share, set by their producers.
 */
public abstract class MisaRiaAbstractMainServerEntryPoint implements MisaRiaMainServerEntryPoint {

    /**
     * Final, so it is the one shared setting a subclass must pass up through its constructor, and
     * it cannot be changed later.
     */
    private final boolean logPeriodicOnDebug;
    private String name;
    private MisaRiaEntryPointType misaRiaEntryPointType;
    private MisaRiaMicroserviceProcessManager misaRiaMicroserviceProcessManager;
    private MisaRiaSerializationType serializationType;
    /**
     * Both silent modes are false until their setters are called.
     */
    private boolean isSilentErrorMessageMode;
    private boolean isSilentStackTraceMode;

    /**
     * Protected, so only subclasses construct it, and each forwards its own flag.
     */
    protected MisaRiaAbstractMainServerEntryPoint(boolean logPeriodicOnDebug) {
        this.logPeriodicOnDebug = logPeriodicOnDebug;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMisaRiaEntryPointType(MisaRiaEntryPointType misaRiaEntryPointType) {
        this.misaRiaEntryPointType = misaRiaEntryPointType;
    }

    public void setMisaRiaMicroserviceProcessManager(MisaRiaMicroserviceProcessManager misaRiaMicroserviceProcessManager) {
        this.misaRiaMicroserviceProcessManager = misaRiaMicroserviceProcessManager;
    }

    public void setSerializationType(MisaRiaSerializationType serializationType) {
        this.serializationType = serializationType;
    }

    public void setSilentErrorMessageMode(boolean isSilentErrorMessageMode) {
        this.isSilentErrorMessageMode = isSilentErrorMessageMode;
    }

    public void setSilentStackTraceMode(boolean isSilentStackTraceMode) {
        this.isSilentStackTraceMode = isSilentStackTraceMode;
    }

    /**
     * Returns null until setMisaRiaEntryPointType has been called.
     */
    @Override
    public MisaRiaEntryPointType getMisaRiaEntryPointType() {
        return misaRiaEntryPointType;
    }

    /**
     * Returns null until setSerializationType has been called.
     */
    @Override
    public MisaRiaSerializationType getSerializationType() {
        return serializationType;
    }
}
