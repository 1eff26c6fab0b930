/*
 * Handles WeChat Pay payment callbacks in two stages joined by the wechat_pay_notice topic.
 * wechatPayNotice verifies and decodes the callback into a Transaction, publishes it and answers
 * WeChat Pay at once. WechatPayNoticeConsumer later feeds each message to wechatPayProcess. That
 * method forwards the transaction to the order service URL and then updates the matching trade
 * record.
 */
package com.quatatec.payment.api.service.impl;

import cn.quatatec.rocketmq.spring.core.producer.Destination;
import cn.quatatec.rocketmq.spring.core.producer.RocketMQTemplate;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.quatatec.payment.api.config.WechatPayProperties;
import com.quatatec.payment.api.service.CommonService;
import com.quatatec.payment.api.service.MqWechatPayNotifyService;
import com.quatatec.payment.domain.domain.po.TIntegralOrderTradeRecord;
import com.quatatec.payment.domain.service.TIntegralOrderTradeRecordService;
import com.quatatec.utils.jacksonutils.JacksonUtil;
import com.wechat.pay.java.core.RSAAutoCertificateConfig;
import com.wechat.pay.java.core.exception.ValidationException;
import com.wechat.pay.java.service.payments.model.Transaction;

import javax.servlet.http.HttpServletRequest;

import lombok.extern.slf4j.Slf4j;

import org.apache.rocketmq.client.producer.SendResult;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * Description: mq方式，微信支付通知service实现类
 *
 */
@Slf4j
@Service
public class MqWechatPayNotifyServiceImpl implements MqWechatPayNotifyService {
    @Autowired
    private RocketMQTemplate rocketMQTemplate;
    @Autowired
    private RestTemplate restTemplate;
    @Autowired
    private RSAAutoCertificateConfig rsaAutoCertificateConfig;
    @Autowired
    private TIntegralOrderTradeRecordService tIntegralOrderTradeRecordService;
    @Autowired
    private WechatPayProperties wechatPayProperties;
    @Autowired
    private CommonService commonService;

    @Override
    public String wechatPayNotice(HttpServletRequest request) {
        try {
            // 验签并解析通知
            Transaction transaction = commonService.getNotification(request, Transaction.class);
            log.info("wechatPayNotice transaction: {}", JacksonUtil.bean2Json(transaction));
            Destination destination = new Destination();
            destination.setTopic("wechat_pay_notice");
            SendResult send = rocketMQTemplate.send(destination, transaction);
            log.info("send: {}", JacksonUtil.bean2Json(send));
        } catch (ValidationException e) {
            // 签名验证失败
            log.error("sign verification failed", e);
            // FAIL is returned only for a signature failure. Any other exception, such as an
            // unreadable body, propagates out instead of producing a reply string.
            return "FAIL";
        }
        // SUCCESS is returned once the transaction has been handed to the topic, before any order
        // or record processing has run.
        return "SUCCESS";
    }

    @Override
    public void wechatPayProcess(Transaction transaction) {
        log.info("wechatPayProcess transaction: {}", JacksonUtil.bean2Json(transaction));
        String outTradeNo = transaction.getOutTradeNo();
        // The order service is told first; if this POST throws, the record update below does not
        // run.
        ResponseEntity<String> stringResponseEntity = restTemplate.postForEntity(wechatPayProperties.getOrderNotifyUrl(), transaction, String.class);
        log.info("stringResponseEntity: {}", JacksonUtil.bean2Json(stringResponseEntity));
        // Rows are found by the integral mall order code holding the out trade number. Each gets
        // the trade state name, the WeChat transaction id and the whole notice as JSON, the same
        // fields queryOrder writes.
        tIntegralOrderTradeRecordService.update(new LambdaUpdateWrapper<TIntegralOrderTradeRecord>()
                .eq(TIntegralOrderTradeRecord::getIntegralMallOrderCode, outTradeNo)
                .set(TIntegralOrderTradeRecord::getTradeState, transaction.getTradeState().name())
                .set(TIntegralOrderTradeRecord::getTransactionId, transaction.getTransactionId())
                .set(TIntegralOrderTradeRecord::getNoticeBodyJson, JacksonUtil.bean2Json(transaction)));
    }
}
