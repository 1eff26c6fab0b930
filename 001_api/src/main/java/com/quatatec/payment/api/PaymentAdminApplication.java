/*
 * Launches the Spring Boot service under the "admin" profile, registering MyBatis mappers and
 * scanning components from the api and domain packages, with discovery-client registration.
 */
package com.quatatec.payment.api;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;

@EnableDiscoveryClient
@MapperScan(basePackages = {"com.quatatec.payment.domain.mappers"})
@SpringBootApplication(scanBasePackages = {"com.quatatec.payment.api", "com.quatatec.payment.domain"})
public class PaymentAdminApplication {
	public static void main(String[] args) {
		// Activating "admin" makes Spring load any profile-specific configuration for it.
		new SpringApplicationBuilder(PaymentAdminApplication.class).profiles("admin").run(args);
	}
}
