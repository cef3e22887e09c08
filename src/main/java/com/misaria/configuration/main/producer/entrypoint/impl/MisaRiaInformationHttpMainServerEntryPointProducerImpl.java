/*
 * Builds the HTTP information entry point from five properties: three booleans for logging and
 * silent modes, an int keep-alive interval in milliseconds and a keep-alive check flag. All five
 * are read before construction, so a missing key leaves nothing half-built. Lookup failures are
 * wrapped in the producer's checked exception.
 */
package com.misaria.configuration.main.producer.entrypoint.impl;

import com.misaria.common.configuration.main.entrypointssecureinfo.MisaRiaMainServerEntryPointsSecureInfo;
import com.misaria.configuration.main.producer.entrypoint.MisaRiaMainServerEntryPointProducer;
import com.misaria.configuration.main.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.impl.entrypoint.main.information.http.MisaRiaInformationHttpMainServerEntryPointImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.manager.microserviceprocess.MisaRiaMicroserviceProcessManager;

import java.util.Map;

public class MisaRiaInformationHttpMainServerEntryPointProducerImpl implements MisaRiaMainServerEntryPointProducer {

    @Override
    public MisaRiaMainServerEntryPoint produceMisaRiaMultiProcessEntryPoint(
            String misaRiaMainServerEntryPointName,
            Map<?, ?> misaRiaMainServerEntryPointPropertyMap,
            MisaRiaMainServerEntryPointsSecureInfo misaRiaMainServerEntryPointsSecureInfo,
            MisaRiaEntryPointType misaRiaEntryPointType,
            MisaRiaMicroserviceProcessManager misaRiaMicroserviceProcessManager
    ) throws MisaRiaMultiEntryPointProducerException {
        // Everything from the first lookup to the return sits in the try, so any
        // MisaRiaUtilException raised before the instance is returned gets wrapped.
        try {
            // The casts unbox the looked-up Objects. A type mismatch, such as the string "true"
            // stored for a boolean key, throws ClassCastException, which is not wrapped.
            final boolean logPeriodicOnDebug =
                    (boolean) MisaRiaUtil.getValueWithValidateFromMap(
                            "logPeriodicOnDebug",
                            misaRiaMainServerEntryPointPropertyMap);
            final boolean isSilentErrorMessageMode =
                    (boolean) MisaRiaUtil.getValueWithValidateFromMap(
                            "isSilentErrorMessageMode",
                            misaRiaMainServerEntryPointPropertyMap);
            final boolean isSilentStackTraceMode =
                    (boolean) MisaRiaUtil.getValueWithValidateFromMap(
                            "isSilentStackTraceMode",
                            misaRiaMainServerEntryPointPropertyMap);
            // Needs an Integer value. For example, 15000 stored as an Integer unboxes to 15000,
            // while a Long or a String holding "15000" fails the cast.
            final int keepAliveOverNetProtocolTimeInMillis =
                    (int) MisaRiaUtil.getValueWithValidateFromMap(
                            "keepAliveOverNetProtocolTimeInMillis",
                            misaRiaMainServerEntryPointPropertyMap);
            final boolean checkKeepAlive =
                    (boolean) MisaRiaUtil.getValueWithValidateFromMap(
                            "checkKeepAlive",
                            misaRiaMainServerEntryPointPropertyMap);
            // Only the periodic-logging flag is a constructor argument; the other settings follow
            // through setters.
            MisaRiaInformationHttpMainServerEntryPointImpl misaRiaInformationHttpMultiProcessEntryPoint = new MisaRiaInformationHttpMainServerEntryPointImpl(logPeriodicOnDebug);
            misaRiaInformationHttpMultiProcessEntryPoint.setName(misaRiaMainServerEntryPointName);
            misaRiaInformationHttpMultiProcessEntryPoint.setMisaRiaEntryPointType(misaRiaEntryPointType);
            misaRiaInformationHttpMultiProcessEntryPoint.setMisaRiaMicroserviceProcessManager(misaRiaMicroserviceProcessManager);
            misaRiaInformationHttpMultiProcessEntryPoint.setSilentErrorMessageMode(isSilentErrorMessageMode);
            misaRiaInformationHttpMultiProcessEntryPoint.setSilentStackTraceMode(isSilentStackTraceMode);
            // The interval and the check flag are passed without range checks here, so 0 or a
            // negative interval reaches the entry point as is.
            misaRiaInformationHttpMultiProcessEntryPoint.setKeepAliveOverNetProtocolTimeInMillis(keepAliveOverNetProtocolTimeInMillis);
            misaRiaInformationHttpMultiProcessEntryPoint.setCheckKeepAlive(checkKeepAlive);
            // The instance is returned only after every setter has run.
            return misaRiaInformationHttpMultiProcessEntryPoint;
        } catch (MisaRiaUtilException misaRiaUtilException) {
            // Wraps only lookup failures from MisaRiaUtil; the cause stays attached.
            throw new MisaRiaMultiEntryPointProducerException("can not find property for create MisaRiaInformationHttpMultiProcessEntryPointImpl caused by:", misaRiaUtilException);
        }
    }

}
