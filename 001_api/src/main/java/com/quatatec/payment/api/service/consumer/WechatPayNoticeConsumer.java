/*
 * Receives WeChat Pay transaction notices from the wechat_pay_notice topic and passes each payload
 * to wechatPayProcess. MqWechatPayNotifyServiceImpl.wechatPayNotice publishes these notices after
 * it verifies the callback, so order notification and record updates run apart from the HTTP
 * callback.
 */
package com.quatatec.payment.api.service.consumer;

import cn.quatatec.rocketmq.spring.annotation.RocketMQMessageListener;
import cn.quatatec.rocketmq.spring.core.consumer.ConsumerMessage;
import cn.quatatec.rocketmq.spring.core.consumer.RocketMQListener;

import com.quatatec.payment.api.service.MqWechatPayNotifyService;
import com.quatatec.utils.jacksonutils.JacksonUtil;
import com.wechat.pay.java.service.payments.model.Transaction;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Description: 微信支付通知消费
 */

@Slf4j
@RocketMQMessageListener(topic = "wechat_pay_notice")
public class WechatPayNoticeConsumer implements RocketMQListener<Transaction> {
    @Autowired
    private MqWechatPayNotifyService mqWechatPayNotifyService;

    @Override
    public void onMessage(ConsumerMessage<Transaction> message) {
        log.info("WechatPayNoticeConsumer onMessage: {}", JacksonUtil.bean2Json(message));
        Transaction transaction = message.getMessage();
        // Only the Transaction payload is passed on; the message envelope is used just for the log
        // line above.
        mqWechatPayNotifyService.wechatPayProcess(transaction);
    }
}
