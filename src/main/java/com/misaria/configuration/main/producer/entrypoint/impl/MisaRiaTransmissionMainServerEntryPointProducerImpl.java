/*
 * Builds the transmission entry point from three boolean properties read from the map: periodic
 * debug logging and the silent error-message and silent stack-trace modes. All lookups run before
 * construction, so a missing key fails the call without creating an instance. The name, process
 * manager and entry point type are passed to setters as given, and this producer sets no
 * serialization type. A lookup failure becomes the producer's checked exception, with the utility
 * exception as cause.
 */
package com.misaria.configuration.main.producer.entrypoint.impl;

import com.misaria.common.configuration.main.entrypointssecureinfo.MisaRiaMainServerEntryPointsSecureInfo;
import com.misaria.configuration.main.producer.entrypoint.MisaRiaMainServerEntryPointProducer;
import com.misaria.configuration.main.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.impl.entrypoint.main.transmission.MisaRiaTransmissionMainServerEntryPointImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.manager.microserviceprocess.MisaRiaMicroserviceProcessManager;

import java.util.Map;

public class MisaRiaTransmissionMainServerEntryPointProducerImpl implements MisaRiaMainServerEntryPointProducer {

    @Override
    public MisaRiaMainServerEntryPoint produceMisaRiaMultiProcessEntryPoint(
            String misaRiaMainServerEntryPointName,
            Map<?, ?> misaRiaMainServerEntryPointPropertyMap,
            MisaRiaMainServerEntryPointsSecureInfo misaRiaMainServerEntryPointsSecureInfo,
            MisaRiaEntryPointType misaRiaEntryPointType,
            MisaRiaMicroserviceProcessManager misaRiaMicroserviceProcessManager
    ) throws MisaRiaMultiEntryPointProducerException {
        try {
            // Each cast unboxes an Object from the map. A value of another type, such as the
            // string "true", throws ClassCastException, which the catch does not wrap.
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
            // Only the periodic-logging flag is taken by the constructor; the silent modes are set
            // afterwards.
            MisaRiaTransmissionMainServerEntryPointImpl misaRiaTransmissionMultiProcessEntryPoint = new MisaRiaTransmissionMainServerEntryPointImpl(logPeriodicOnDebug);
            misaRiaTransmissionMultiProcessEntryPoint.setName(misaRiaMainServerEntryPointName);
            misaRiaTransmissionMultiProcessEntryPoint.setMisaRiaMicroserviceProcessManager(misaRiaMicroserviceProcessManager);
            misaRiaTransmissionMultiProcessEntryPoint.setMisaRiaEntryPointType(misaRiaEntryPointType);
            // Both silent flags are forwarded as read; nothing here combines or checks them.
            misaRiaTransmissionMultiProcessEntryPoint.setSilentErrorMessageMode(isSilentErrorMessageMode);
            misaRiaTransmissionMultiProcessEntryPoint.setSilentStackTraceMode(isSilentStackTraceMode);

            return misaRiaTransmissionMultiProcessEntryPoint;
        } catch (MisaRiaUtilException misaRiaUtilException) {
            // Wraps lookup failures only, keeping the utility exception as the cause.
            throw new MisaRiaMultiEntryPointProducerException("can not find property for create MisaRiaTransmissionMultiProcessEntryPointImpl caused by:", misaRiaUtilException);
        }
    }

}
