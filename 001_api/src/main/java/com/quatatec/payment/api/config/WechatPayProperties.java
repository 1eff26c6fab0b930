package com.quatatec.payment.api.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Bound from properties under "wechat-pay"; merchant id, key path, serial number and API v3 key
 * feed the signing config.
 */
@Component
@ConfigurationProperties(prefix = "wechat-pay")
@Data
public class WechatPayProperties {

	private String appId;

	private String merchantId;

	private String apiV3Key;

	private String merchantSerialNumber;

	private String privateKeyPath;

	private String publicKeyPath;

	private String wechatPayNotifyUrl;

	private String wechatPayRefundNotifyUrl;

	private String orderNotifyUrl;

	private String orderRefundNotifyUrl;
}
