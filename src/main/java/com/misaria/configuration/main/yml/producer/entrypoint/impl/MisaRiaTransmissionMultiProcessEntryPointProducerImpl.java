/*
 * Turns a configuration map into a MisaRiaTransmissionMultiProcessEntryPointImpl.
 * logPeriodicOnDebug is given to the constructor, and the two silent-mode flags are applied with
 * setters before the object is returned. Every call yields a new entry point, and the producer
 * keeps no state of its own, so one instance can serve many maps.
 */
package com.misaria.configuration.main.yml.producer.entrypoint.impl;

import com.misaria.configuration.main.yml.producer.entrypoint.MisaRiaMultiProcessEntryPointProducer;
import com.misaria.configuration.main.yml.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.impl.entrypoint.main.multiprocess.transmission.MisaRiaTransmissionMultiProcessEntryPointImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.entrypoint.MisaRiaMultiProcessEntryPoint;

import java.util.Map;

public class MisaRiaTransmissionMultiProcessEntryPointProducerImpl implements MisaRiaMultiProcessEntryPointProducer{

    @Override
    public MisaRiaMultiProcessEntryPoint produceMisaRiaMultiProcessEntryPoint(Map<?,?> paramMap) throws MisaRiaMultiEntryPointProducerException {
        
        try {
            // All three keys are required; a missing one is wrapped into
            // MisaRiaMultiEntryPointProducerException below, while a wrong type raises
            // ClassCastException unwrapped.
            boolean logPeriodicOnDebug = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("logPeriodicOnDebug", paramMap);
            boolean isSilentErrorMessageMode = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("isSilentErrorMessageMode", paramMap);
            boolean isSilentStackTraceMode = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("isSilentStackTraceMode", paramMap);
            
            // Construction happens only after all three lookups succeed, so a failing key never
            // leaves a partly configured entry point behind.
            MisaRiaTransmissionMultiProcessEntryPointImpl misaRiaTransmissionMultiProcessEntryPoint = new MisaRiaTransmissionMultiProcessEntryPointImpl(logPeriodicOnDebug);
            misaRiaTransmissionMultiProcessEntryPoint.setSilentErrorMessageMode(isSilentErrorMessageMode);
            misaRiaTransmissionMultiProcessEntryPoint.setSilentStackTraceMode(isSilentStackTraceMode);
            
            // The declared return type is the interface, so callers see only
            // MisaRiaMultiProcessEntryPoint and not the setters used above.
            return misaRiaTransmissionMultiProcessEntryPoint;
         } catch (MisaRiaUtilException e) {
            throw new MisaRiaMultiEntryPointProducerException("can not find property for create MisaRiaTransmissionMultiProcessEntryPointImpl caused by:", e);
        }
    }
}
