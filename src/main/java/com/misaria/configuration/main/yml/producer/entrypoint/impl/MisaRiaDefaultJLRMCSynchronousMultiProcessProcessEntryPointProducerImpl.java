/*
 * Reads three required boolean flags from the configuration map. It passes logPeriodicOnDebug to
 * the constructor of MisaRiaDefaultJLRMCSynchronousMultiProcessEntryPointImpl and applies the two
 * silent-mode flags through setters before returning the object. Lookup failures are wrapped in
 * MisaRiaMultiEntryPointProducerException.
 */
package com.misaria.configuration.main.yml.producer.entrypoint.impl;

import com.misaria.configuration.main.yml.producer.entrypoint.MisaRiaMultiProcessEntryPointProducer;
import com.misaria.configuration.main.yml.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.impl.entrypoint.main.multiprocess.jlrmc.synchronous.MisaRiaDefaultJLRMCSynchronousMultiProcessEntryPointImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.entrypoint.MisaRiaMultiProcessEntryPoint;

import java.util.Map;

public class MisaRiaDefaultJLRMCSynchronousMultiProcessProcessEntryPointProducerImpl implements MisaRiaMultiProcessEntryPointProducer{

    @Override
    public MisaRiaMultiProcessEntryPoint produceMisaRiaMultiProcessEntryPoint(Map<?,?> paramMap) throws MisaRiaMultiEntryPointProducerException {
        
        try {
            // Each cast unboxes the looked-up value. An object that is not a Boolean raises
            // ClassCastException, and a null raises NullPointerException; the catch below handles
            // neither.
            boolean logPeriodicOnDebug = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("logPeriodicOnDebug", paramMap);
            boolean isSilentErrorMessageMode = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("isSilentErrorMessageMode", paramMap);
            boolean isSilentStackTraceMode = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("isSilentStackTraceMode", paramMap);
            
            MisaRiaDefaultJLRMCSynchronousMultiProcessEntryPointImpl misaRiaDefaultJLRMCSynchronousMultiProcessEntryPoint = new MisaRiaDefaultJLRMCSynchronousMultiProcessEntryPointImpl(logPeriodicOnDebug);
            // The silent modes are set after construction, so the object holds its constructor
            // defaults until both setters have run. It is not returned before then.
            misaRiaDefaultJLRMCSynchronousMultiProcessEntryPoint.setSilentErrorMessageMode(isSilentErrorMessageMode);
            misaRiaDefaultJLRMCSynchronousMultiProcessEntryPoint.setSilentStackTraceMode(isSilentStackTraceMode);
            
            return misaRiaDefaultJLRMCSynchronousMultiProcessEntryPoint;
         } catch (MisaRiaUtilException e) {
            throw new MisaRiaMultiEntryPointProducerException("can not find property for create MisaRiaDefaultBinarySynchronousMultiProcessEntryPointImpl caused by:", e);
        }
    }
}
