/*
 * Creates a MisaRiaDESXMLInStreamOutGlobalCommandEntryPointImpl from two required keys of the
 * configuration map. The logPeriodicOnDebug flag goes to the constructor, and
 * sessionTimeoutInMilliseconds is applied afterwards by a setter. A MisaRiaUtilException from
 * either lookup is wrapped into the producer exception.
 */
package com.misaria.configuration.main.yml.producer.entrypoint.impl;

import com.misaria.configuration.main.yml.producer.entrypoint.MisaRiaMultiProcessEntryPointProducer;
import com.misaria.configuration.main.yml.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.impl.entrypoint.main.multiprocess.command.desxml.MisaRiaDESXMLInStreamOutGlobalCommandEntryPointImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.entrypoint.MisaRiaMultiProcessEntryPoint;

import java.util.Map;

public class MisaRiaDESXMLInStreamOutGlobalCommandProcessEntryPointProducerImpl implements MisaRiaMultiProcessEntryPointProducer{

    @Override
    public MisaRiaMultiProcessEntryPoint produceMisaRiaMultiProcessEntryPoint(Map<?,?> paramMap) throws MisaRiaMultiEntryPointProducerException {
        
        try {
            // Both values are read before anything is constructed, so a failed lookup leaves no
            // half-built entry point. A value of the wrong type fails the cast with
            // ClassCastException, which the catch below does not wrap.
            boolean logPeriodicOnDebug = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("logPeriodicOnDebug", paramMap);
            int sessionTimeoutInMilliseconds =  (Integer) MisaRiaUtil.getValueWithValidateFromMap("sessionTimeoutInMilliseconds", paramMap);
           
            MisaRiaDESXMLInStreamOutGlobalCommandEntryPointImpl misaRiaDESXMLInStreamOutGlobalCommandEntryPoint = new MisaRiaDESXMLInStreamOutGlobalCommandEntryPointImpl(logPeriodicOnDebug);
            misaRiaDESXMLInStreamOutGlobalCommandEntryPoint.setSessionTimeoutInMilliseconds(sessionTimeoutInMilliseconds);
          
            return misaRiaDESXMLInStreamOutGlobalCommandEntryPoint;
         } catch (MisaRiaUtilException e) {
            throw new MisaRiaMultiEntryPointProducerException("can not find property for create MisaRiaDESXMLInStreamOutGlobalCommandEntryPointImpl caused by:", e);
        }
    }
}
