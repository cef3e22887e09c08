/*
 * Takes the place of the servlet microservice configuration when no YML configuration file is
 * available. It keeps the given ports and name, passes false to the base constructor, and refuses
 * to build either server, while its before and after hooks do nothing.
 */
package com.misaria.configuration.microservice.yml.impl.servlet.nonexisting;

import com.misaria.configuration.microservice.yml.impl.base.MisaRiaYMLMicroserviceBaseProcessConfiguration;
import com.misaria.interfaces.process.configuration.microservice.servlet.MisaRiaServletMicroserviceProcessConfiguration;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;
import com.misaria.interfaces.server.servlet.MisaRiaServletServer;

public class MisaRiaNonExistingYMLServletMicroserviceProcessConfigurationImpl
		extends MisaRiaYMLMicroserviceBaseProcessConfiguration
		implements MisaRiaServletMicroserviceProcessConfiguration {
	private Integer servletPort;
	private Integer transmissionPort;
	private String microserviceName;
	
	public MisaRiaNonExistingYMLServletMicroserviceProcessConfigurationImpl(Integer servletPort,
			Integer transmissionPort, String microserviceName) {
		super(false);
		this.servletPort = servletPort;
		this.transmissionPort = transmissionPort;
		this.microserviceName = microserviceName;
	}
	
	@Override
	public MisaRiaServletServer getMisaRiaServletServer() {
		// Any request for a servlet server fails with IllegalArgumentException. Running one needs
		// the variant backed by a configuration file.
		throw new IllegalArgumentException("can not run servlet server without configuration file");
	}
	
	@Override
	public MisaRiaNativeServer getMisaRiaTransmissionServer() {
		// The transmission server fails in the same way, so this class never yields a working
		// server.
		throw new IllegalArgumentException("can not run native server without configuration file");
	}
	
	@Override
	public void before() {
	}
	
	@Override
	public void after() {
	}
	
}
