/*
 * Holds a microservice configuration.yml bound directly by Jackson: a lower-case microserviceName
 * key plus one upper-case key per section. This class has no annotation to ignore unknown
 * properties, so with a default mapper any unexpected top-level key makes reading fail. An absent
 * section leaves its field null.
 */
package com.misaria.common.configuration.microservice;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.misaria.common.configuration.microservice.application.MisaRiaMicroserviceApplicationConfiguration;
import com.misaria.common.configuration.microservice.entrypoint.queue.MisaRiaQueueEntryPointConfiguration;
import com.misaria.common.configuration.microservice.server.jnative.MisaRiaNativeMicroserviceServerConfiguration;
import com.misaria.common.configuration.microservice.server.servlet.MisaRiaServletMicroserviceServerConfiguration;
import com.misaria.common.configuration.microservice.threadpool.MisaRiaMicroserviceThreadPoolConfiguration;

/**
 * A microservice configuration.yml, bound by Jackson: the microservice name and one upper-case
 * section for each part.
 */
public class MisaRiaMicroserviceConfiguration {

    /**
     * Bound from the lower-case key microserviceName.
     */
    private String microserviceName;
    /**
     * The three native server sections share one type, but each is bound separately from its own
     * key.
     */
    @JsonProperty("JLRMC_SERVER")
    private MisaRiaNativeMicroserviceServerConfiguration jlrmcServer;
    @JsonProperty("QUEUE_SERVER")
    private MisaRiaNativeMicroserviceServerConfiguration queueServer;
    @JsonProperty("TRANSMISSION_SERVER")
    private MisaRiaNativeMicroserviceServerConfiguration transmissionServer;
    /**
     * The servlet server has its own type, because its settings differ from those of the native
     * servers.
     */
    @JsonProperty("SERVLET_SERVER")
    private MisaRiaServletMicroserviceServerConfiguration servletServer;
    @JsonProperty("QUEUE_ENTRY_POINT")
    private MisaRiaQueueEntryPointConfiguration misaRiaQueueEntryPointConfiguration;
    /**
     * Pool entries are keyed by their pool names inside this section.
     */
    @JsonProperty("THREAD_POOLS")
    private MisaRiaMicroserviceThreadPoolConfiguration misaRiaMicroserviceThreadPoolConfiguration;
    /**
     * The only section whose getter documents a null result; the other getters also return null
     * when their section is absent.
     */
    @JsonProperty("APPLICATION")
    private MisaRiaMicroserviceApplicationConfiguration misaRiaMicroserviceApplicationConfiguration;

    public String getMicroserviceName() {
        return microserviceName;
    }

    public MisaRiaNativeMicroserviceServerConfiguration getJlrmcServer() {
        return jlrmcServer;
    }

    public MisaRiaNativeMicroserviceServerConfiguration getQueueServer() {
        return queueServer;
    }

    public MisaRiaNativeMicroserviceServerConfiguration getTransmissionServer() {
        return transmissionServer;
    }

    public MisaRiaServletMicroserviceServerConfiguration getServletServer() {
        return servletServer;
    }

    public MisaRiaQueueEntryPointConfiguration getMisaRiaQueueEntryPointConfiguration() {
        return misaRiaQueueEntryPointConfiguration;
    }

    public MisaRiaMicroserviceThreadPoolConfiguration getMisaRiaMicroserviceThreadPoolConfiguration() {
        return misaRiaMicroserviceThreadPoolConfiguration;
    }

    /**
     * @return the APPLICATION section, or null when the file has none
     */
    public MisaRiaMicroserviceApplicationConfiguration getMisaRiaMicroserviceApplicationConfiguration() {
        return misaRiaMicroserviceApplicationConfiguration;
    }
}
