/*
 * Builds a microservice's servlet server and transmission server from the YML configuration held
 * by the base class, using ports supplied at construction. Each getter passes its own port
 * together with the matching section of the inherited configuration to a base-class factory
 * method, which creates the server and returns it. The before and after hooks do nothing here.
 */
package com.misaria.configuration.microservice.yml.impl.servlet.existing;

import com.misaria.configuration.microservice.yml.impl.base.MisaRiaYMLMicroserviceBaseProcessConfiguration;
import com.misaria.interfaces.process.configuration.microservice.servlet.MisaRiaServletMicroserviceProcessConfiguration;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;
import com.misaria.interfaces.server.servlet.MisaRiaServletServer;

public class MisaRiaExistingYMLServletMicroserviceProcessConfigurationImpl
		extends MisaRiaYMLMicroserviceBaseProcessConfiguration
		implements MisaRiaServletMicroserviceProcessConfiguration {
	private Integer servletPort;
	private Integer transmissionPort;
	private String microserviceName;
	
	public MisaRiaExistingYMLServletMicroserviceProcessConfigurationImpl(Integer servletPort, Integer transmissionPort,
			String microserviceName) {
		// Passes true to the base class, where the companion class for a missing file passes
		// false.
		super(true);
		this.servletPort = servletPort;
		this.transmissionPort = transmissionPort;
		this.microserviceName = microserviceName;
	}
	
	@Override
	public void before() {
	}
	
	@Override
	public void after() {
	}
	
	@Override
	public MisaRiaServletServer getMisaRiaServletServer() {
		// Pairs the constructor's servlet port with the servlet section of the inherited
		// configuration.
		return super.createMisaRiaServletServerAndGet(this.servletPort, this.misaRiaMicroserviceConfiguration.getServletServer());
	}
	
	@Override
	public MisaRiaNativeServer getMisaRiaTransmissionServer() {
		// Same pattern as the servlet server, using the transmission port and section.
		return super.createMisaRiaNativeServerAndGet(this.transmissionPort, this.misaRiaMicroserviceConfiguration.getTransmissionServer());
	}
	
}
