/*
 * Builds the servers for a servlet-based microservice process: a Spring Boot servlet server on the
 * first constructor port, and a native transmission server on the second, built by the base class.
 * All other server settings come from the inherited misaRiaMicroserviceConfiguration, which must
 * be non-null before either server getter runs. The thread pool manager is passed through from the
 * base class unchanged.
 */
package com.misaria.configuration.microservice.impl.servlet;

import com.misaria.common.configuration.microservice.server.servlet.MisaRiaServletMicroserviceServerConfiguration;
import com.misaria.configuration.microservice.impl.base.MisaRiaMicroserviceBaseProcessConfiguration;
import com.misaria.impl.server.servlet.springboot.MisaRiaServletSpringBootServerImpl;
import com.misaria.interfaces.configuration.microservice.servlet.MisaRiaMicroserviceServletConfiguration;
import com.misaria.interfaces.manager.threadpool.MisaRiaThreadPoolManager;
import com.misaria.interfaces.server.jnative.MisaRiaNativeServer;
import com.misaria.interfaces.server.servlet.MisaRiaServletServer;

public class MisaRiaMicroserviceServletProcessConfigurationImpl extends MisaRiaMicroserviceBaseProcessConfiguration implements MisaRiaMicroserviceServletConfiguration {
	
	/**
	 * Used only by getMisaRiaServletServer; the configuration's servlet section supplies no port.
	 */
	private Integer servletPort;
	/**
	 * Used only by getMisaRiaTransmissionServer.
	 */
	private Integer transmissionPort;
	
	public MisaRiaMicroserviceServletProcessConfigurationImpl(Integer servletPort, Integer transmissionPort){
		this.servletPort = servletPort;
		this.transmissionPort = transmissionPort;
	}
	
	/**
	 * Both hooks are empty, so this configuration adds no work before or after the base-class
	 * steps.
	 */
	public void before(){}
	public void after(){}
	
	public MisaRiaServletServer getMisaRiaServletServer(){
		
		/** MisaRiaServletMicroserviceServerConfiguration **/
		MisaRiaServletMicroserviceServerConfiguration misaRiaServletMicroserviceServerConfiguration = misaRiaMicroserviceConfiguration.getServletServer();
		// Every value except the port is copied from the servlet-server section before the server
		// is built.
		boolean waitForFinishExecuteAllRequests = misaRiaServletMicroserviceServerConfiguration.getWaitForFinishExecuteAllRequests();
		int waitToShutdownThreadsOnStop = misaRiaServletMicroserviceServerConfiguration.getWaitToShutdownThreadsOnStop();
		String name = misaRiaServletMicroserviceServerConfiguration.getName();
		String springBootLoaderClassName = misaRiaServletMicroserviceServerConfiguration.getSpringBootLoaderClassName();
		String context = misaRiaServletMicroserviceServerConfiguration.getContextName();
		boolean isStartOnMainServerInitialize = misaRiaServletMicroserviceServerConfiguration.isStartOnMainServerInitialize();
		
		// Each call returns a new server instance, so repeated calls do not share one server.
		MisaRiaServletSpringBootServerImpl misaRiaSpringBootServletServer = new MisaRiaServletSpringBootServerImpl(name);
		misaRiaSpringBootServletServer.setSpringBootLoaderClassName(springBootLoaderClassName);
		misaRiaSpringBootServletServer.setPort(this.servletPort);
		misaRiaSpringBootServletServer.setContext(context);
		misaRiaSpringBootServletServer.setWaitForFinishExecuteAllRequests(waitForFinishExecuteAllRequests);
		misaRiaSpringBootServletServer.setWaitToShutdownThreadsOnStop(waitToShutdownThreadsOnStop);
		misaRiaSpringBootServletServer.setStartOnMainServerInitialize(isStartOnMainServerInitialize);
		
		return misaRiaSpringBootServletServer;
	}
	
	public MisaRiaNativeServer getMisaRiaTransmissionServer(){
		// The base class builds the server from this port and the transmission-server section of
		// the configuration.
		return super.createMisaRiaNativeServerAndGet(this.transmissionPort, misaRiaMicroserviceConfiguration.getTransmissionServer());
	}
	
	public MisaRiaThreadPoolManager getMisaRiaThreadPoolManager(){
		return super.getMisaRiaThreadPoolManager();
	}
}
