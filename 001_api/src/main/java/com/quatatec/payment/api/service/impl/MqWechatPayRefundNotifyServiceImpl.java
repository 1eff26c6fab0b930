/*
 * Receives a refund notification from an HTTP request, parses it through CommonService and
 * publishes it to a RocketMQ topic, answering "SUCCESS" or "FAIL". A second method takes a
 * RefundNotification, posts it to a configured notify URL and then writes its refund status and
 * full JSON onto the matching refund trade record. The two methods share no state; the only link
 * between them is the notification object.
 */
package com.quatatec.payment.api.service.impl;

import cn.quatatec.rocketmq.spring.core.producer.Destination;
import cn.quatatec.rocketmq.spring.core.producer.RocketMQTemplate;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.quatatec.payment.api.config.WechatPayProperties;
import com.quatatec.payment.api.service.CommonService;
import com.quatatec.payment.api.service.MqWechatPayRefundNotifyService;
import com.quatatec.payment.domain.domain.po.TIntegralOrderRefundTradeRecord;
import com.quatatec.payment.domain.service.TIntegralOrderRefundTradeRecordService;
import com.quatatec.utils.jacksonutils.JacksonUtil;
import com.wechat.pay.java.core.RSAAutoCertificateConfig;
import com.wechat.pay.java.core.exception.ValidationException;
import com.wechat.pay.java.service.refund.model.RefundNotification;

import javax.servlet.http.HttpServletRequest;

import lombok.extern.slf4j.Slf4j;
import org.apache.rocketmq.client.producer.SendResult;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Slf4j
@Service
public class MqWechatPayRefundNotifyServiceImpl implements MqWechatPayRefundNotifyService {
    @Autowired
    private RSAAutoCertificateConfig rsaAutoCertificateConfig;

    @Autowired
    private RocketMQTemplate rocketMQTemplate;

    @Autowired
    private WechatPayProperties wechatPayProperties;

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private TIntegralOrderRefundTradeRecordService tIntegralOrderRefundTradeRecordService;

    @Autowired
    private CommonService commonService;

    /**
     * A ValidationException from getNotification yields "FAIL" and nothing is sent; any other
     * exception, including one from the send, is not caught and leaves this method.
     */
    @Override
    public String wechatPayRefundNotice(HttpServletRequest request) {
        try {
            RefundNotification refundNotification = commonService.getNotification(request, RefundNotification.class);
            log.info("wechatPayRefundNotice refundNotification: {}", JacksonUtil.bean2Json(refundNotification));

            // Hand the verified notification over to the queue for asynchronous processing
            Destination destination = new Destination();
            // The topic is a fixed literal, so a consumer must subscribe to exactly this string to
            // receive these notifications.
            destination.setTopic("wechat_pay_refund_notice");
            // The send result is only logged, and "SUCCESS" is returned once send returns, so the
            // refund itself is handled later and outside this request.
            SendResult send = rocketMQTemplate.send(destination, refundNotification);
            log.info("wechatPayRefundNotice send: {}", JacksonUtil.bean2Json(send));

            return "SUCCESS";
        } catch (ValidationException e) {
            log.error("wechatPayRefundNotice sign verification failed", e);
            return "FAIL";
        }
    }

    /**
     * The post runs before the database update, so an exception thrown by postForEntity skips the
     * update and leaves the record unchanged.
     */
    @Override
    public void wechatPayRefundProcess(RefundNotification refundNotification) {
        log.info("wechatPayRefundProcess refundNotification: {}", JacksonUtil.bean2Json(refundNotification));
        String outRefundNo = refundNotification.getOutRefundNo();

        // The notification object itself is the request body; the response is only logged and its
        // status is never checked before the update runs.
        ResponseEntity<String> stringResponseEntity = restTemplate.postForEntity(wechatPayProperties.getOrderRefundNotifyUrl(), refundNotification, String.class);
        log.info("wechatPayRefundProcess stringResponseEntity: {}", JacksonUtil.bean2Json(stringResponseEntity));

        // Matches on the integral refund order code, which refundOrder sent as outRefundNo; if no row
        // matches, nothing changes. The state is stored as the enum constant's name.
        tIntegralOrderRefundTradeRecordService.update(new LambdaUpdateWrapper<TIntegralOrderRefundTradeRecord>()
                .eq(TIntegralOrderRefundTradeRecord::getIntegralRefundOrderCode, outRefundNo)
                .set(TIntegralOrderRefundTradeRecord::getState, refundNotification.getRefundStatus().name())
                .set(TIntegralOrderRefundTradeRecord::getResultJson, JacksonUtil.bean2Json(refundNotification))
        );
    }
}
