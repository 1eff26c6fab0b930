/*
 * Consumes refund notifications from the wechat_pay_refund_notice RocketMQ topic and runs the
 * refund processing for each one. That work therefore happens after the HTTP notify route has
 * already answered WeChat, which is why the refund test polls for up to 30 seconds for the result.
 */
package com.quatatec.payment.api.service.consumer;

import cn.quatatec.rocketmq.spring.annotation.RocketMQMessageListener;
import cn.quatatec.rocketmq.spring.core.consumer.ConsumerMessage;
import cn.quatatec.rocketmq.spring.core.consumer.RocketMQListener;

import com.quatatec.payment.api.service.MqWechatPayRefundNotifyService;
import com.quatatec.utils.jacksonutils.JacksonUtil;
import com.wechat.pay.java.service.refund.model.RefundNotification;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Description: 微信退款通知消费
 */

@Slf4j
@RocketMQMessageListener(topic = "wechat_pay_refund_notice")
public class WechatPayRefundNoticeConsumer implements RocketMQListener<RefundNotification> {
    @Autowired
    private MqWechatPayRefundNotifyService mqWechatPayRefundNotifyService;

    /**
     * Consumes the verified refund notification that wechatPayRefundNotice publishes to this
     * topic.
     */
    @Override
    public void onMessage(ConsumerMessage<RefundNotification> message) {
        // Logs the whole consumer message before processing, so a notification whose processing
        // then fails still leaves a trace.
        log.info("WechatPayRefundNoticeConsumer onMessage: {}", JacksonUtil.bean2Json(message));
        mqWechatPayRefundNotifyService.wechatPayRefundProcess(message.getMessage());
    }
}
