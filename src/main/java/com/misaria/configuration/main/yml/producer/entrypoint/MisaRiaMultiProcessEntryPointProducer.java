/*
 * Contract for turning a parsed configuration map into a MisaRiaMultiProcessEntryPoint, with
 * failures reported through MisaRiaMultiEntryPointProducerException.
 */
package com.misaria.configuration.main.yml.producer.entrypoint;

import com.misaria.configuration.main.yml.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.interfaces.entrypoint.MisaRiaMultiProcessEntryPoint;

import java.util.Map;

public interface MisaRiaMultiProcessEntryPointProducer{
    public MisaRiaMultiProcessEntryPoint produceMisaRiaMultiProcessEntryPoint(Map<?,?> paramMap) throws MisaRiaMultiEntryPointProducerException ;
}
