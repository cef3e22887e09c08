/*
 * Reads three configuration sections to build a balancing process manager: the local port offset,
 * the load balancer retry and check-interval settings, and the scaling type. The offset section is
 * optional and the others are required; each lookup failure reported by the utility is rethrown as
 * MisaRiaProcessManagerProducerException with the utility exception as its cause.
 */
package com.misaria.configuration.main.yml.producer.processmanager.impl;

import com.misaria.configuration.main.yml.producer.processmanager.MisaRiaProcessManagerProducer;
import com.misaria.configuration.main.yml.producer.processmanager.exception.MisaRiaProcessManagerProducerException;
import com.misaria.impl.process.manager.impl.ext.balancing.MisaRiaBalancingProcessManagerImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.logger.MisaRiaLogger;
import com.misaria.interfaces.manager.multiprocess.MisaRiaProcessManager;

import java.util.Map;

public class MisaRiaBalancingProcessManagerProducerImpl implements MisaRiaProcessManagerProducer {

    private MisaRiaLogger misaRiaLogger;

    public MisaRiaBalancingProcessManagerProducerImpl(MisaRiaLogger misaRiaLogger) {
        this.misaRiaLogger = misaRiaLogger;
    }


    @Override
    public MisaRiaProcessManager produceMisaRiaMultiProcessManager(Map<String, Map> paramMap) throws MisaRiaProcessManagerProducerException {

        int portOffset = 0;

        Map<String, Map> microservicesLocalPortMap = paramMap.get("MICROSERVICES_LOCAL_PORT");

        // Only a missing MICROSERVICES_LOCAL_PORT section falls back to 10000; once the section
        // exists, its offset key must be present, so an empty section fails rather than
        // defaulting.
        if (microservicesLocalPortMap == null) {
            portOffset = 10000;
        } else {
            try {
                portOffset = (int) MisaRiaUtil.getValueWithValidateFromMap("offset", microservicesLocalPortMap);
            } catch (MisaRiaUtilException e) {
                throw new MisaRiaProcessManagerProducerException("can not find property for create MisaRiaBalancingProcessManagerImpl caused by:", e);
            }
        }


        // The load balancer and scaling values have no defaults. A missing key ends in
        // MisaRiaProcessManagerProducerException.
        Map<String, Map> microservicesLoadBalancerSettingsMap = paramMap.get("MICROSERVICES_LOAD_BALANCER_SETTINGS");

        int singleRequestRepeatsAmount;
        int howOftenCheckingMicroservicesInMillis;

        // Only MisaRiaUtilException is translated in these blocks; any other runtime exception,
        // such as a failed cast, passes through unwrapped.
        try {
            singleRequestRepeatsAmount = (int) MisaRiaUtil.getValueWithValidateFromMap("singleRequestRepeatsAmount", microservicesLoadBalancerSettingsMap);
            howOftenCheckingMicroservicesInMillis = (int) MisaRiaUtil.getValueWithValidateFromMap("howOftenCheckingMicroservicesInMillis", microservicesLoadBalancerSettingsMap);
        } catch (MisaRiaUtilException e) {
            throw new MisaRiaProcessManagerProducerException("can not find property for create MisaRiaBalancingProcessManagerImpl caused by:", e);
        }


        Map<String, Map> scalingTypeMap = paramMap.get("SCALING");
        String scalingType;

        try {
            // The scaling type is passed on as a raw string; this producer does not check it
            // against any set of known values.
            scalingType = (String) MisaRiaUtil.getValueWithValidateFromMap("type", scalingTypeMap);
        } catch (MisaRiaUtilException e) {
            throw new MisaRiaProcessManagerProducerException("can not find property for create MisaRiaBalancingProcessManagerImpl caused by:", e);
        }


        // Arguments go to the constructor in this fixed order: offset, repeats, check interval in
        // milliseconds, scaling type.
        return new MisaRiaBalancingProcessManagerImpl(portOffset
                , singleRequestRepeatsAmount, howOftenCheckingMicroservicesInMillis, scalingType);
    }
}
