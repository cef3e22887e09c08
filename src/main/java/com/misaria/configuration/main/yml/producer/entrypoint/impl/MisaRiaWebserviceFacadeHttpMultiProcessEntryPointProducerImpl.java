/*
 * Builds the HTTP webservice facade entry point from eight required configuration values. The
 * boolean flags, the keep-alive interval and two strings are looked up first. The defaultApiId
 * string is then converted to a MisaRiaHttpRequestApiId constant. Only after that is the entry
 * point constructed with logPeriodicOnDebug and simpleCORSEnabled and given the remaining values
 * through setters. A missing key and an unknown API id both end as
 * MisaRiaMultiEntryPointProducerException, with the underlying MisaRiaUtilException as cause.
 */
package com.misaria.configuration.main.yml.producer.entrypoint.impl;

import com.misaria.configuration.main.yml.producer.entrypoint.MisaRiaMultiProcessEntryPointProducer;
import com.misaria.configuration.main.yml.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.impl.entrypoint.main.multiprocess.webservice.http.MisaRiaWebserviceFacadeHttpMultiProcessEntryPointImpl;
import com.misaria.impl.entrypoint.main.util.http.MisaRiaHttpRequestApiId;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.entrypoint.MisaRiaMultiProcessEntryPoint;

import java.util.Map;

public class MisaRiaWebserviceFacadeHttpMultiProcessEntryPointProducerImpl implements MisaRiaMultiProcessEntryPointProducer{
    
    @Override
    public MisaRiaMultiProcessEntryPoint produceMisaRiaMultiProcessEntryPoint(Map<?,?> paramMap) throws MisaRiaMultiEntryPointProducerException {
        
        try {
            boolean logPeriodicOnDebug = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("logPeriodicOnDebug", paramMap);
            boolean isSilentErrorMessageMode = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("isSilentErrorMessageMode", paramMap);
            boolean isSilentStackTraceMode = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("isSilentStackTraceMode", paramMap);
            int keepAliveOverNetProtocolTimeInMillis =  (Integer) MisaRiaUtil.getValueWithValidateFromMap("keepAliveOverNetProtocolTimeInMillis", paramMap);
            boolean checkKeepAlive = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("checkKeepAlive", paramMap);
            // simpleCORSEnabled goes to the constructor together with logPeriodicOnDebug, while
            // the other flags are applied by setters afterwards.
            boolean simpleCORSEnabled = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("simpleCORSEnabled", paramMap);
            // defaultSequenceName is passed on as read. The String cast checks only the type, not
            // whether the name is empty or refers to a known sequence.
            String defaultSequenceName = (String) MisaRiaUtil.getValueWithValidateFromMap("defaultSequenceName", paramMap);
            String defaultApiIdString = (String) MisaRiaUtil.getValueWithValidateFromMap("defaultApiId", paramMap);
            MisaRiaHttpRequestApiId defaultApiId;
            // An unknown name (IllegalArgumentException) or a null value (NullPointerException) is
            // rethrown as MisaRiaUtilException, so the outer catch wraps it like a missing key. The
            // message lists the accepted values.
            try{
                // valueOf matches constant names exactly and case-sensitively, with no trimming,
                // so a value with different letter case or a trailing space is rejected.
                defaultApiId = MisaRiaHttpRequestApiId.valueOf(defaultApiIdString);
            } catch(IllegalArgumentException | NullPointerException e){
              // Only the message is kept; the original IllegalArgumentException or
              // NullPointerException is not attached as cause.
              throw new MisaRiaUtilException("wrong defaultApiId value:"+defaultApiIdString+", valid values are:"+MisaRiaHttpRequestApiId.validValues());
            }
            
            MisaRiaWebserviceFacadeHttpMultiProcessEntryPointImpl misaRiaWebserviceFacadeHttpMultiProcessEntryPoint = new MisaRiaWebserviceFacadeHttpMultiProcessEntryPointImpl(logPeriodicOnDebug, simpleCORSEnabled);
            misaRiaWebserviceFacadeHttpMultiProcessEntryPoint.setSilentStackTraceMode(isSilentStackTraceMode);
            misaRiaWebserviceFacadeHttpMultiProcessEntryPoint.setSilentErrorMessageMode(isSilentErrorMessageMode);
            misaRiaWebserviceFacadeHttpMultiProcessEntryPoint.setCheckKeepAlive(checkKeepAlive);
            misaRiaWebserviceFacadeHttpMultiProcessEntryPoint.setKeepAliveOverNetProtocolTimeInMillis(keepAliveOverNetProtocolTimeInMillis);
            misaRiaWebserviceFacadeHttpMultiProcessEntryPoint.setDefaultSequenceName(defaultSequenceName);
            misaRiaWebserviceFacadeHttpMultiProcessEntryPoint.setDefaultApiId(defaultApiId);
            
            return misaRiaWebserviceFacadeHttpMultiProcessEntryPoint;
         } catch (MisaRiaUtilException e) {
            throw new MisaRiaMultiEntryPointProducerException("can not find property for create MisaRiaWebserviceFacadeHttpMultiProcessEntryPointImpl caused by:", e);
        }
    }

}
