/*
 * Receives WeChat Pay's payment and refund result notices as POSTs under /wechatPayNotify and
 * passes each raw request to its notify service, answering with that service's text. No checking
 * happens here; the tests expect "SUCCESS" for a notice whose signature verifies and "FAIL"
 * otherwise.
 */
package com.quatatec.payment.api.controller;

import com.quatatec.payment.api.service.MqWechatPayNotifyService;
import com.quatatec.payment.api.service.MqWechatPayRefundNotifyService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * WeChat posts its notifications here (the wechat-pay notify URLs); each answer is the text the
 * notify service gives.
 */
@RestController
@RequestMapping("/wechatPayNotify")
public class WechatPayNotifyController {
    
    @Autowired
    private MqWechatPayNotifyService mqWechatPayNotifyService;
    
    @Autowired
    private MqWechatPayRefundNotifyService mqWechatPayRefundNotifyService;
    
    /**
     * 微信支付结果通知
     */
    @PostMapping("/payNotice")
    public String payNotice(HttpServletRequest request) {
        // The raw request goes on whole so the service can read the signature headers and the body
        // itself.
        return mqWechatPayNotifyService.wechatPayNotice(request);
    }
    
    /**
     * 微信退款结果通知
     */
    @PostMapping("/refundNotice")
    public String refundNotice(HttpServletRequest request) {
        return mqWechatPayRefundNotifyService.wechatPayRefundNotice(request);
    }
    
}
