package com.misaria.configuration.microservice.impl.application;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;

/**
 * The Spring configuration of the test microservice, in a package of its own.
 */
@ComponentScan
public class MisaRiaTestApplicationConfiguration {

    @Bean
    public String misaRiaTestBean() {
        return "test";
    }
}
