/*
 * Builds the queue entry point from a single property, the periodic debug-logging flag, plus the
 * serialization type chosen from the shared secure info. Only that one key is read from the map,
 * so any other keys in it are ignored. The name, entry point type and process manager are passed
 * to setters before the serialization type is set. A lookup failure is rethrown as the producer's
 * checked exception.
 */
package com.misaria.configuration.main.producer.entrypoint.impl;

import com.misaria.common.configuration.main.entrypointssecureinfo.MisaRiaMainServerEntryPointsSecureInfo;
import com.misaria.configuration.main.producer.entrypoint.MisaRiaMainServerEntryPointProducer;
import com.misaria.configuration.main.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.impl.entrypoint.main.queue.MisaRiaQueueMainServerEntryPointImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.manager.microserviceprocess.MisaRiaMicroserviceProcessManager;
import com.misaria.interfaces.serialize.type.MisaRiaSerializationType;

import java.util.Map;

public class MisaRiaQueueMainServerEntryPointProducerImpl implements MisaRiaMainServerEntryPointProducer {


    @Override
    public MisaRiaMainServerEntryPoint produceMisaRiaMultiProcessEntryPoint(
            String misaRiaMainServerEntryPointName,
            Map<?, ?> misaRiaMainServerEntryPointPropertyMap,
            MisaRiaMainServerEntryPointsSecureInfo misaRiaMainServerEntryPointsSecureInfo,
            MisaRiaEntryPointType misaRiaEntryPointType,
            MisaRiaMicroserviceProcessManager misaRiaMicroserviceProcessManager
    ) throws MisaRiaMultiEntryPointProducerException {
        try {
            // This is the only map lookup here. The cast unboxes its Object result, so a
            // non-Boolean value throws ClassCastException rather than the wrapped exception.
            final boolean logPeriodicOnDebug =
                    (boolean) MisaRiaUtil.getValueWithValidateFromMap(
                            "logPeriodicOnDebug",
                            misaRiaMainServerEntryPointPropertyMap);
            // Constructed only after the lookup succeeds.
            MisaRiaQueueMainServerEntryPointImpl misaRiaQueueMainServerEntryPoint = new MisaRiaQueueMainServerEntryPointImpl(logPeriodicOnDebug);
            misaRiaQueueMainServerEntryPoint.setName(misaRiaMainServerEntryPointName);
            misaRiaQueueMainServerEntryPoint.setMisaRiaEntryPointType(misaRiaEntryPointType);
            misaRiaQueueMainServerEntryPoint.setMisaRiaMicroserviceProcessManager(misaRiaMicroserviceProcessManager);
            MisaRiaSerializationType finalMisaRiaSerializationType = null;
            // A server-name flag that is on gives SECURE serialization, and off gives DEFAULT; for
            // example, secure info with the flag set yields SECURE.
            if (misaRiaMainServerEntryPointsSecureInfo.getServerNameEnable()) {
                finalMisaRiaSerializationType = MisaRiaSerializationType.SECURE;
            } else {
                finalMisaRiaSerializationType = MisaRiaSerializationType.DEFAULT;
            }
            misaRiaQueueMainServerEntryPoint.setSerializationType(finalMisaRiaSerializationType);
            return misaRiaQueueMainServerEntryPoint;
        } catch (MisaRiaUtilException misaRiaUtilException) {
            // Reached only when the single lookup fails; the utility exception stays attached as
            // the cause.
            throw new MisaRiaMultiEntryPointProducerException("can not find property for create MisaRiaCycleListBinaryAsynchronousEntryPointImpl caused by:", misaRiaUtilException);
        }
    }


}
