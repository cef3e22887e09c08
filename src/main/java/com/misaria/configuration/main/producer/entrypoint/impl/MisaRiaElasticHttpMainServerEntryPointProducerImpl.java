/*
 * Builds the HTTP entry point from eight properties: five booleans, one int timeout, a sequence
 * name and an API id string that is converted to MisaRiaHttpRequestApiId. Every property is read
 * and the API id resolved before the entry point is constructed, so any missing key or bad id
 * aborts without an instance. The CORS and periodic-logging flags go to the constructor. The rest,
 * plus the serialization type chosen from the secure info, are applied by setters. Lookup and
 * conversion failures both surface as the producer's checked exception, with the utility exception
 * as cause.
 */
package com.misaria.configuration.main.producer.entrypoint.impl;

import com.misaria.common.configuration.main.entrypointssecureinfo.MisaRiaMainServerEntryPointsSecureInfo;
import com.misaria.configuration.main.producer.entrypoint.MisaRiaMainServerEntryPointProducer;
import com.misaria.configuration.main.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.impl.entrypoint.main.elastic.http.MisaRiaElasticHttpMainServerEntryPointImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.impl.util.http.MisaRiaHttpRequestApiId;
import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.manager.microserviceprocess.MisaRiaMicroserviceProcessManager;
import com.misaria.interfaces.serialize.type.MisaRiaSerializationType;

import java.util.Map;

public class MisaRiaElasticHttpMainServerEntryPointProducerImpl implements MisaRiaMainServerEntryPointProducer {

    @Override
    public MisaRiaMainServerEntryPoint produceMisaRiaMultiProcessEntryPoint(
            String misaRiaMainServerEntryPointName,
            Map<?, ?> misaRiaMainServerEntryPointPropertyMap,
            MisaRiaMainServerEntryPointsSecureInfo misaRiaMainServerEntryPointsSecureInfo,
            MisaRiaEntryPointType misaRiaEntryPointType,
            MisaRiaMicroserviceProcessManager misaRiaMicroserviceProcessManager
    ) throws MisaRiaMultiEntryPointProducerException {
        try {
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
            // The (int) cast on an Object needs an Integer value. A map holding 30000 as an
            // Integer works, while 30000L as a Long throws ClassCastException, which the catch
            // below does not wrap.
            final int keepAliveOverNetProtocolTimeInMillis =
                    (int) MisaRiaUtil.getValueWithValidateFromMap(
                            "keepAliveOverNetProtocolTimeInMillis",
                            misaRiaMainServerEntryPointPropertyMap);
            final boolean checkKeepAlive =
                    (boolean) MisaRiaUtil.getValueWithValidateFromMap(
                            "checkKeepAlive",
                            misaRiaMainServerEntryPointPropertyMap);
            final boolean simpleCORSEnabled =
                    (boolean) MisaRiaUtil.getValueWithValidateFromMap(
                            "simpleCORSEnabled",
                            misaRiaMainServerEntryPointPropertyMap);
            // If the lookup yields null, the String cast passes it through unchanged to the
            // setter.
            final String defaultSequenceName =
                    (String) MisaRiaUtil.getValueWithValidateFromMap(
                            "defaultSequenceName",
                            misaRiaMainServerEntryPointPropertyMap);
            // Read as text here and resolved in the next step; the raw string is kept for the
            // error message.
            final String defaultApiIdString =
                    (String) MisaRiaUtil.getValueWithValidateFromMap(
                            "defaultApiId",
                            misaRiaMainServerEntryPointPropertyMap);
            // Declared final outside the try so it is definitely assigned once the try completes,
            // since the catch always throws.
            final MisaRiaHttpRequestApiId defaultApiId;
            try {
                defaultApiId = MisaRiaHttpRequestApiId.valueOf(defaultApiIdString);
            } catch (IllegalArgumentException | NullPointerException misaRiaIllegalArgumentException) {
                // Both failures become MisaRiaUtilException so the outer catch reports them as a
                // producer exception, listing the accepted values.
                throw new MisaRiaUtilException("wrong defaultApiId value:" + defaultApiIdString + ", valid values are:" + MisaRiaHttpRequestApiId.validValues());
            }
            // The CORS and periodic-logging flags are fixed at construction; everything else is
            // set afterwards.
            MisaRiaElasticHttpMainServerEntryPointImpl misaRiaElasticHttpMainServerEntryPoint = new MisaRiaElasticHttpMainServerEntryPointImpl(logPeriodicOnDebug, simpleCORSEnabled);
            misaRiaElasticHttpMainServerEntryPoint.setName(misaRiaMainServerEntryPointName);
            misaRiaElasticHttpMainServerEntryPoint.setMisaRiaEntryPointType(misaRiaEntryPointType);
            misaRiaElasticHttpMainServerEntryPoint.setMisaRiaMicroserviceProcessManager(misaRiaMicroserviceProcessManager);
            MisaRiaSerializationType finalMisaRiaSerializationType = null;
            // A server-name flag that is on gives SECURE, and off gives DEFAULT.
            if (misaRiaMainServerEntryPointsSecureInfo.getServerNameEnable()) {
                finalMisaRiaSerializationType = MisaRiaSerializationType.SECURE;
            } else {
                finalMisaRiaSerializationType = MisaRiaSerializationType.DEFAULT;
            }
            misaRiaElasticHttpMainServerEntryPoint.setSerializationType(finalMisaRiaSerializationType);
            misaRiaElasticHttpMainServerEntryPoint.setSilentStackTraceMode(isSilentStackTraceMode);
            misaRiaElasticHttpMainServerEntryPoint.setSilentErrorMessageMode(isSilentErrorMessageMode);
            // The keep-alive settings come from the checkKeepAlive flag and the millisecond
            // interval read above. They are applied without range checks here, so 0 or a negative
            // interval passes through.
            misaRiaElasticHttpMainServerEntryPoint.setCheckKeepAlive(checkKeepAlive);
            misaRiaElasticHttpMainServerEntryPoint.setKeepAliveOverNetProtocolTimeInMillis(keepAliveOverNetProtocolTimeInMillis);
            misaRiaElasticHttpMainServerEntryPoint.setDefaultSequenceName(defaultSequenceName);
            // The entry point receives the resolved MisaRiaHttpRequestApiId, not the raw string.
            misaRiaElasticHttpMainServerEntryPoint.setDefaultApiId(defaultApiId);
            return misaRiaElasticHttpMainServerEntryPoint;
        } catch (MisaRiaUtilException misaRiaUtilException) {
            // Catches both lookup failures and the rethrown API id failure, keeping the utility
            // exception as the cause.
            throw new MisaRiaMultiEntryPointProducerException("can not find property for create MisaRiaElasticHttpMultiProcessEntryPointImpl caused by:", misaRiaUtilException);
        }
    }


}
