/*
 * Launches the service under the "mq" profile, sharing the component scan, MyBatis mapper
 * registration and discovery setup of the other entry points.
 */
package com.quatatec.payment.api;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;

@EnableDiscoveryClient
@MapperScan(basePackages = {"com.quatatec.payment.domain.mappers"})
@SpringBootApplication(scanBasePackages = {"com.quatatec.payment.api", "com.quatatec.payment.domain"})
public class PaymentMqApplication {
	public static void main(String[] args) {
		// Uses PaymentAdminApplication as the configuration source; "mq" picks its
		// profile-specific settings.
		new SpringApplicationBuilder(PaymentAdminApplication.class).profiles("mq").run(args);
	}
}
