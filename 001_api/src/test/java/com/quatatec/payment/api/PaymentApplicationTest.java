/*
 * Checks that the service context starts with its real beans: the configured WeChat Pay
 * properties, the payment notice consumer and a RestTemplate.
 */
package com.quatatec.payment.api;

import static org.assertj.core.api.Assertions.assertThat;

import com.quatatec.payment.api.config.WechatPayProperties;
import com.quatatec.payment.api.service.consumer.WechatPayNoticeConsumer;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.web.client.RestTemplate;

class PaymentApplicationTest extends ServiceTestBase {

    @Autowired
    private ApplicationContext context;

    @Test
    void startsWithItsRealBeans() {
        // Fails if the properties did not bind from the active configuration.
        assertThat(context.getBean(WechatPayProperties.class).getMerchantId()).isEqualTo("1900000109");
        assertThat(context.getBean(WechatPayNoticeConsumer.class)).isNotNull();
        assertThat(context.getBean(RestTemplate.class)).isNotNull();
    }
}
