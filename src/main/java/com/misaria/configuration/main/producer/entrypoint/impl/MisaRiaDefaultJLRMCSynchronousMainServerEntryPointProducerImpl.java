/*
 * Builds the synchronous entry point from three boolean properties and the shared secure info. All
 * three properties are read before anything is constructed, so a missing key aborts the call
 * without creating an entry point. The serialization type is picked from the secure info's
 * server-name flag. The remaining inputs are passed straight to setters before the instance is
 * returned. Lookup failures reported by the utility leave as the producer's checked exception.
 */
package com.misaria.configuration.main.producer.entrypoint.impl;

import com.misaria.common.configuration.main.entrypointssecureinfo.MisaRiaMainServerEntryPointsSecureInfo;
import com.misaria.configuration.main.producer.entrypoint.MisaRiaMainServerEntryPointProducer;
import com.misaria.configuration.main.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.impl.entrypoint.main.jlrmc.synchronous.impl.MisaRiaJLRMCSynchronousMainServerEntryPointImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.manager.microserviceprocess.MisaRiaMicroserviceProcessManager;
import com.misaria.interfaces.serialize.type.MisaRiaSerializationType;

import java.util.Map;

public class MisaRiaDefaultJLRMCSynchronousMainServerEntryPointProducerImpl implements MisaRiaMainServerEntryPointProducer {


    @Override
    public MisaRiaMainServerEntryPoint produceMisaRiaMultiProcessEntryPoint(
            String misaRiaMainServerEntryPointName,
            Map<?, ?> misaRiaMainServerEntryPointPropertyMap,
            MisaRiaMainServerEntryPointsSecureInfo misaRiaMainServerEntryPointsSecureInfo,
            MisaRiaEntryPointType misaRiaEntryPointType,
            MisaRiaMicroserviceProcessManager misaRiaMicroserviceProcessManager
    ) throws MisaRiaMultiEntryPointProducerException {
        // The try covers both the lookups and the setup, so a MisaRiaUtilException raised anywhere
        // in them is wrapped.
        try {
            // Each lookup result is an Object and the (boolean) cast unboxes it. If the lookup
            // returns a value of another type this throws ClassCastException, and if it returns
            // null it throws NullPointerException; the catch below wraps neither.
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
            // Only the periodic-logging flag goes to the constructor; every other setting is
            // applied through setters afterwards.
            MisaRiaJLRMCSynchronousMainServerEntryPointImpl misaRiaJLRMCSynchronousMainServerEntryPoint = new MisaRiaJLRMCSynchronousMainServerEntryPointImpl(logPeriodicOnDebug);
            MisaRiaSerializationType finalMisaRiaSerializationType = null;
            // A true server-name flag selects SECURE and false selects DEFAULT; for example,
            // secure info with the flag off gives DEFAULT serialization.
            if (misaRiaMainServerEntryPointsSecureInfo.getServerNameEnable()) {
                finalMisaRiaSerializationType = MisaRiaSerializationType.SECURE;
            } else {
                finalMisaRiaSerializationType = MisaRiaSerializationType.DEFAULT;
            }
            misaRiaJLRMCSynchronousMainServerEntryPoint.setSerializationType(finalMisaRiaSerializationType);
            misaRiaJLRMCSynchronousMainServerEntryPoint.setName(misaRiaMainServerEntryPointName);
            misaRiaJLRMCSynchronousMainServerEntryPoint.setSilentErrorMessageMode(isSilentErrorMessageMode);
            misaRiaJLRMCSynchronousMainServerEntryPoint.setSilentStackTraceMode(isSilentStackTraceMode);
            // The type and the process manager are passed on as given, with no null check here.
            misaRiaJLRMCSynchronousMainServerEntryPoint.setMisaRiaEntryPointType(misaRiaEntryPointType);
            misaRiaJLRMCSynchronousMainServerEntryPoint.setMisaRiaMicroserviceProcessManager(misaRiaMicroserviceProcessManager);
            // Returned fully configured; callers receive it through the interface type.
            return misaRiaJLRMCSynchronousMainServerEntryPoint;
        } catch (MisaRiaUtilException misaRiaUtilException) {
            // Only MisaRiaUtilException from the property lookups is wrapped here; the cause stays
            // attached.
            throw new MisaRiaMultiEntryPointProducerException("can not find property for create MisaRiaDefaultBinarySynchronousMultiProcessEntryPointImpl caused by:", misaRiaUtilException);
        }
    }


}
