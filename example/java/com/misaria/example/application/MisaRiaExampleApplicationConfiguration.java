package com.misaria.example.application;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;

/**
 * The Spring configuration of the sample microservice, in a package of its own so that its
 * component scan finds nothing else.
 */
@ComponentScan
public class MisaRiaExampleApplicationConfiguration {

    @Bean
    public String misaRiaExampleGreeting() {
        return "hello from the example microservice";
    }
}
