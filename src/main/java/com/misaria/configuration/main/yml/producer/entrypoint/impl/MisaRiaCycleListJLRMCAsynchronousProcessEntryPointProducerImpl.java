/*
 * Builds a cycle-list asynchronous entry point from a configuration map. It first reads the
 * top-level logPeriodicOnDebug flag and creates the entry point. Then, for each entry of the BUSES
 * sub-map, it reads seven per-bus settings, builds one task-list bus from them and registers that
 * bus under the entry's key. Because the entry point exists before any bus is read, buses are
 * attached one at a time. A failure partway through throws, and the partly filled object is
 * discarded.
 */
package com.misaria.configuration.main.yml.producer.entrypoint.impl;

import com.misaria.configuration.main.yml.producer.entrypoint.MisaRiaMultiProcessEntryPointProducer;
import com.misaria.configuration.main.yml.producer.entrypoint.exception.MisaRiaMultiEntryPointProducerException;
import com.misaria.impl.entrypoint.main.multiprocess.jlrmc.asynchronous.bus.impl.cycle.MisaRiaCycleTaskListBusImpl;
import com.misaria.impl.entrypoint.main.multiprocess.jlrmc.asynchronous.cycle.MisaRiaCycleListJLRMCAsynchronousEntryPointImpl;
import com.misaria.impl.util.MisaRiaUtil;
import com.misaria.impl.util.exception.MisaRiaUtilException;
import com.misaria.interfaces.entrypoint.MisaRiaMultiProcessEntryPoint;

import java.util.Map;

public class MisaRiaCycleListJLRMCAsynchronousProcessEntryPointProducerImpl implements MisaRiaMultiProcessEntryPointProducer{

    @Override
    public MisaRiaMultiProcessEntryPoint produceMisaRiaMultiProcessEntryPoint(Map<?,?> paramMap) throws MisaRiaMultiEntryPointProducerException {
        
        try {
            boolean logPeriodicOnDebug = (Boolean) MisaRiaUtil.getValueWithValidateFromMap("logPeriodicOnDebug", paramMap);
            MisaRiaCycleListJLRMCAsynchronousEntryPointImpl misaRiaCycleListJLRMCAsynchronousEntryPoint = new MisaRiaCycleListJLRMCAsynchronousEntryPointImpl(logPeriodicOnDebug);
            
            // BUSES is read with a plain get rather than the validating lookup. Because the cast
            // is unchecked, a key that is not a String or a value that is not a Map only fails,
            // with ClassCastException, inside the loop.
            Map<String ,Map> busesMap = (Map<String ,Map>)paramMap.get("BUSES");
            if (busesMap == null){
                // This exception is thrown inside the try but is not a MisaRiaUtilException, so it
                // escapes the catch below unwrapped and with no cause.
                throw new MisaRiaMultiEntryPointProducerException("can not find buses definition");
            }
            
            // An empty BUSES map is accepted and yields an entry point with no buses. Map keys are
            // distinct, so each bus name is passed to addMisaRiaCycleTaskListBus once.
            for (Map.Entry<String, Map> entryBusesMap: busesMap.entrySet()){
                String busName = entryBusesMap.getKey();
                Map<String, String> busMap = entryBusesMap.getValue();

                int timeToSwitchQueueInMillis =  (Integer) MisaRiaUtil.getValueWithValidateFromMap("timeToSwitchQueueInMillis", busMap);
                int threadPoolSizeForTaskList =  (Integer) MisaRiaUtil.getValueWithValidateFromMap("threadPoolSizeForTaskList", busMap);
                int delay =  (Integer) MisaRiaUtil.getValueWithValidateFromMap("delay", busMap);
                int probeAmount =  (Integer) MisaRiaUtil.getValueWithValidateFromMap("probeAmount", busMap);
                int waitTimeToStopInMillis =  (Integer) MisaRiaUtil.getValueWithValidateFromMap("waitTimeToStopInMillis", busMap);
                int taskListAmount =  (Integer) MisaRiaUtil.getValueWithValidateFromMap("taskListAmount", busMap);
                boolean logLoopOnDebug =  (Boolean) MisaRiaUtil.getValueWithValidateFromMap("logLoopOnDebug", busMap);
               
                // All seven values are required for every bus. A single bus lacking, say,
                // probeAmount makes the whole production fail, not just that bus.
                MisaRiaCycleTaskListBusImpl misaRiaCycleTaskListBus = new MisaRiaCycleTaskListBusImpl(timeToSwitchQueueInMillis, threadPoolSizeForTaskList, delay, probeAmount, waitTimeToStopInMillis, taskListAmount, logLoopOnDebug);
                misaRiaCycleListJLRMCAsynchronousEntryPoint.addMisaRiaCycleTaskListBus(busName, misaRiaCycleTaskListBus);
            }
            return misaRiaCycleListJLRMCAsynchronousEntryPoint;
         } catch (MisaRiaUtilException e) {
            throw new MisaRiaMultiEntryPointProducerException("can not find property for create MisaRiaCycleListBinaryAsynchronousEntryPointImpl caused by:", e);
        }
    }

}
