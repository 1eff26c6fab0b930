package com.quatatec.stubs;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts what runs beside the payment service, each a stand-in but the broker: the RocketMQ name
 * server and broker, the WeChat Pay API stand-in, and (in this Spring MVC application) the order
 * system's and the payment platform's stand-ins. Logs "stubs ready" once all of them answer.
 */
@Slf4j
@SpringBootApplication
public class StubServers {

    public static void main(String[] args) throws Exception {
        SpringApplication.run(StubServers.class, args);
        RocketMQBrokerLauncher.start(System.getProperty("stubs.store", "stubs/data/store"),
                "wechat_pay_notice", "wechat_pay_refund_notice");
        WechatPayStandIn.start(System.getProperty("stubs.keystore", "stubs/keys/wechatpay.p12"),
                System.getProperty("stubs.api-v3-key", WechatPayStandIn.TEST_API_V3_KEY));
        log.info("stubs ready");
    }
}
