/*
 * Produces a MisaRiaInformationMultiProcessEntryPointImpl from a configuration map holding
 * logPeriodicOnDebug, isSilentErrorMessageMode and isSilentStackTraceMode. The first flag is a
 * constructor argument and the other two are set afterwards. Any MisaRiaUtilException raised while
 * looking the keys up is rethrown as MisaRiaMultiEntryPointProducerException, with the original as
 * cause.
 */
package com.misaria.configuration.main.yml.producer.entrypoint.impl;

import com.misaria.configuration.main.yml.producer.entrypoint.MisaRiaMultiProcessEntryPointProducer;
import com.misaria.configuration.main.yml.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.impl.entrypoint.main.multiprocess.information.MisaRiaInformationMultiProcessEntryPointImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.entrypoint.MisaRiaMultiProcessEntryPoint;

import java.util.Map;

public class MisaRiaInformationMultiProcessEntryPointProducerImpl implements MisaRiaMultiProcessEntryPointProducer{

    @Override
    public MisaRiaMultiProcessEntryPoint produceMisaRiaMultiProcessEntryPoint(Map<?,?> paramMap) throws MisaRiaMultiEntryPointProducerException {
        
        try {
            // Lookups run in this order. If one throws, the later keys are not read, so the
            // wrapped cause reports only the first failing key.
            boolean logPeriodicOnDebug = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("logPeriodicOnDebug", paramMap);
            boolean isSilentErrorMessageMode = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("isSilentErrorMessageMode", paramMap);
            boolean isSilentStackTraceMode = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("isSilentStackTraceMode", paramMap);
            
            MisaRiaInformationMultiProcessEntryPointImpl misaRiaInformationMultiProcessEntryPoint = new MisaRiaInformationMultiProcessEntryPointImpl(logPeriodicOnDebug);
            misaRiaInformationMultiProcessEntryPoint.setSilentErrorMessageMode(isSilentErrorMessageMode);
            misaRiaInformationMultiProcessEntryPoint.setSilentStackTraceMode(isSilentStackTraceMode);
            
            // Nothing is cached: each call builds and returns a new entry point.
            return misaRiaInformationMultiProcessEntryPoint;
         } catch (MisaRiaUtilException e) {
            throw new MisaRiaMultiEntryPointProducerException("can not find property for create MisaRiaInformationMultiProcessEntryPointImpl caused by:", e);
        }
    }
}
