/*
 * Builds the binary information entry point from three boolean properties: periodic debug logging
 * and the silent error-message and stack-trace modes. The three lookups run before construction,
 * so a missing key aborts without an instance. The name, process manager and entry point type are
 * passed through to setters unchanged, and this producer sets no serialization type. Lookup
 * failures reported as MisaRiaUtilException are rethrown as the producer's checked exception, with
 * the cause kept.
 */
package com.misaria.configuration.main.producer.entrypoint.impl;

import com.misaria.common.configuration.main.entrypointssecureinfo.MisaRiaMainServerEntryPointsSecureInfo;
import com.misaria.configuration.main.producer.entrypoint.MisaRiaMainServerEntryPointProducer;
import com.misaria.configuration.main.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.impl.entrypoint.main.information.binary.MisaRiaInformationBinaryMainServerEntryPointImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.manager.microserviceprocess.MisaRiaMicroserviceProcessManager;

import java.util.Map;

public class MisaRiaInformationMainServerEntryPointProducerImpl implements MisaRiaMainServerEntryPointProducer {


    @Override
    public MisaRiaMainServerEntryPoint produceMisaRiaMultiProcessEntryPoint(
            String misaRiaMainServerEntryPointName,
            Map<?, ?> misaRiaMainServerEntryPointPropertyMap,
            MisaRiaMainServerEntryPointsSecureInfo misaRiaMainServerEntryPointsSecureInfo,
            MisaRiaEntryPointType misaRiaEntryPointType,
            MisaRiaMicroserviceProcessManager misaRiaMicroserviceProcessManager
    ) throws MisaRiaMultiEntryPointProducerException {
        try {
            // A value stored as a Boolean unboxes directly. Any other type, such as the string
            // "false", throws ClassCastException outside the wrapped exception path.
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
            // Periodic logging is fixed at construction; the two silent modes are applied by the
            // setters below.
            MisaRiaInformationBinaryMainServerEntryPointImpl misaRiaInformationMultiProcessEntryPoint = new MisaRiaInformationBinaryMainServerEntryPointImpl(logPeriodicOnDebug);
            misaRiaInformationMultiProcessEntryPoint.setName(misaRiaMainServerEntryPointName);
            misaRiaInformationMultiProcessEntryPoint.setMisaRiaMicroserviceProcessManager(misaRiaMicroserviceProcessManager);
            misaRiaInformationMultiProcessEntryPoint.setMisaRiaEntryPointType(misaRiaEntryPointType);
            misaRiaInformationMultiProcessEntryPoint.setSilentErrorMessageMode(isSilentErrorMessageMode);
            misaRiaInformationMultiProcessEntryPoint.setSilentStackTraceMode(isSilentStackTraceMode);
            // Returned through the interface type once all five setters have run.
            return misaRiaInformationMultiProcessEntryPoint;
        } catch (MisaRiaUtilException misaRiaUtilException) {
            // The utility exception becomes the cause, so its message stays in the stack trace.
            throw new MisaRiaMultiEntryPointProducerException("can not find property for create MisaRiaInformationBinaryMultiProcessEntryPointImpl caused by:", misaRiaUtilException);
        }
    }


}
