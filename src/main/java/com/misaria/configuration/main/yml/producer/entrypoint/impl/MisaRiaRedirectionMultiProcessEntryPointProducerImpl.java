/*
 * Builds a redirect multi-process entry point from six required configuration values: logging, two
 * silent-mode flags, a keep-alive interval in milliseconds, a keep-alive check switch and an HTTPS
 * redirection switch. All six are read first. The entry point is then constructed with
 * logPeriodicOnDebug and configured through setters. A MisaRiaUtilException from any lookup is
 * wrapped in the producer exception.
 */
package com.misaria.configuration.main.yml.producer.entrypoint.impl;

import com.misaria.configuration.main.yml.producer.entrypoint.MisaRiaMultiProcessEntryPointProducer;
import com.misaria.configuration.main.yml.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.impl.entrypoint.main.multiprocess.redirect.MisaRiaRedirectMultiProcessEntryPointImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.entrypoint.MisaRiaMultiProcessEntryPoint;

import java.util.Map;

public class MisaRiaRedirectionMultiProcessEntryPointProducerImpl implements MisaRiaMultiProcessEntryPointProducer{

    @Override
    public MisaRiaMultiProcessEntryPoint produceMisaRiaMultiProcessEntryPoint(Map<?,?> paramMap) throws MisaRiaMultiEntryPointProducerException {
        
        try {
            boolean logPeriodicOnDebug = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("logPeriodicOnDebug", paramMap);
            boolean isSilentErrorMessageMode = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("isSilentErrorMessageMode", paramMap);
            boolean isSilentStackTraceMode = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("isSilentStackTraceMode", paramMap);
            // The interval is an int obtained through an Integer cast. A configured value stored
            // as a Long or a String therefore fails with ClassCastException rather than being
            // converted.
            int keepAliveOverNetProtocolTimeInMillis =  (Integer) MisaRiaUtil.getValueWithValidateFromMap("keepAliveOverNetProtocolTimeInMillis", paramMap);
            boolean checkKeepAlive = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("checkKeepAlive", paramMap);
            boolean httpsRedirection = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("httpsRedirection", paramMap);
            
            MisaRiaRedirectMultiProcessEntryPointImpl misaRiaRedirectMultiProcessEntryPoint = new MisaRiaRedirectMultiProcessEntryPointImpl(logPeriodicOnDebug);
            misaRiaRedirectMultiProcessEntryPoint.setSilentStackTraceMode(isSilentStackTraceMode);
            misaRiaRedirectMultiProcessEntryPoint.setSilentErrorMessageMode(isSilentErrorMessageMode);
            // The keep-alive switch and the interval are set independently. Nothing here checks
            // that the interval is positive or whether it matters when checkKeepAlive is false.
            misaRiaRedirectMultiProcessEntryPoint.setCheckKeepAlive(checkKeepAlive);
            misaRiaRedirectMultiProcessEntryPoint.setKeepAliveOverNetProtocolTimeInMillis(keepAliveOverNetProtocolTimeInMillis);
            misaRiaRedirectMultiProcessEntryPoint.setHttpsRedirection(httpsRedirection);
            
            return misaRiaRedirectMultiProcessEntryPoint;
         } catch (MisaRiaUtilException e) {
            throw new MisaRiaMultiEntryPointProducerException("can not find property for create MisaRiaRedirectionMultiProcessEntryPointImpl caused by:", e);
        }
    }
}
