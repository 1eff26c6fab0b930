/*
 * Builds the WeChat Pay client beans: one auto-certificate signing config from the bound merchant
 * properties, shared by the JSAPI payment and refund services, plus a plain RestTemplate.
 */
package com.quatatec.payment.api.config;

import com.wechat.pay.java.core.RSAAutoCertificateConfig;
import com.wechat.pay.java.service.payments.jsapi.JsapiServiceExtension;
import com.wechat.pay.java.service.refund.RefundService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class PaymentConfiguration {

	@Bean
	public RSAAutoCertificateConfig rsaAutoCertificateConfig(WechatPayProperties wechatPayProperties) {
		// Reads the private key from the configured file path; the API v3 key lets the SDK fetch
		// and decrypt WeChat platform certificates automatically.
		return new RSAAutoCertificateConfig.Builder()
				.merchantId(wechatPayProperties.getMerchantId())
				.privateKeyFromPath(wechatPayProperties.getPrivateKeyPath())
				.merchantSerialNumber(wechatPayProperties.getMerchantSerialNumber())
				.apiV3Key(wechatPayProperties.getApiV3Key())
				.build();
	}

	@Bean
	public JsapiServiceExtension jsapiServiceExtension(RSAAutoCertificateConfig rsaAutoCertificateConfig) {
		// Both services reuse this single config bean, so they sign with the same merchant
		// credentials.
		return new JsapiServiceExtension.Builder().config(rsaAutoCertificateConfig).build();
	}

	@Bean
	public RefundService refundService(RSAAutoCertificateConfig rsaAutoCertificateConfig) {
		return new RefundService.Builder().config(rsaAutoCertificateConfig).build();
	}

	/**
	 * Forwards WeChat's notifications to the order system.
	 */
	@Bean
	public RestTemplate restTemplate() {
		return new RestTemplate();
	}
}
