/*
 * Declares the single factory call that turns one named entry point's property map, secure info,
 * type and process manager into a configured main server entry point, failing with a checked
 * producer exception when it cannot.
 */
package com.misaria.configuration.main.producer.entrypoint;

import com.misaria.common.configuration.main.entrypointssecureinfo.MisaRiaMainServerEntryPointsSecureInfo;
import com.misaria.configuration.main.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.interfaces.entrypoint.MisaRiaMainServerEntryPoint;
import com.misaria.interfaces.entrypoint.type.MisaRiaEntryPointType;
import com.misaria.interfaces.manager.microserviceprocess.MisaRiaMicroserviceProcessManager;

import java.util.Map;

public interface MisaRiaMainServerEntryPointProducer {


    /**
     * Implementations read only the keys they need from the map and cast each value themselves.
     */
    MisaRiaMainServerEntryPoint produceMisaRiaMultiProcessEntryPoint(
            String misaRiaMainServerEntryPointName,
            Map<?, ?> misaRiaMainServerEntryPointPropertyMap,
            MisaRiaMainServerEntryPointsSecureInfo misaRiaMainServerEntryPointsSecureInfo,
            MisaRiaEntryPointType misaRiaEntryPointType,
            MisaRiaMicroserviceProcessManager misaRiaMicroserviceProcessManager) throws MisaRiaMultiEntryPointProducerException;


}
