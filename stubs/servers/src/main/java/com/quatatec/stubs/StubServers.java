package com.quatatec.stubs;

import lombok.extern.slf4j.Slf4j;

import org.apache.catalina.connector.Connector;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.context.annotation.Bean;

/**
 * Starts what runs beside the payment service, each a stand-in but the broker: the RocketMQ name
 * server and broker, and in this Spring MVC application the stand-ins of the WeChat Pay API (HTTPS on
 * 127.0.0.1:443), the order system and the payment platform (plain HTTP on 127.0.0.1:18080). Logs "stubs ready" once all of them answer.
 */
@Slf4j
@SpringBootApplication
public class StubServers {

    public static void main(String[] args) {
        SpringApplication.run(StubServers.class, args);
        try {
            RocketMQBrokerLauncher.start(System.getProperty("stubs.store", "stubs/data/store"),
                    "wechat_pay_notice", "wechat_pay_refund_notice");
        } catch (Exception e) {
            log.error("the broker failed to start", e);
            System.exit(1);
        }
        log.info("stubs ready");
    }

    @Bean
    public WebServerFactoryCustomizer<TomcatServletWebServerFactory> plainHttpConnector(@Value("${stubs.http-port}") int port) {
        return factory -> {
            Connector connector = new Connector();
            connector.setPort(port);
            connector.setProperty("address", "127.0.0.1");
            factory.addAdditionalTomcatConnectors(connector);
        };
    }
}
