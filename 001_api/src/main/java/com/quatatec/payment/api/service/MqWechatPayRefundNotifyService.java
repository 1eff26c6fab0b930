/*
 * Declares refund-callback handling in two steps. One takes the raw HTTP request and returns a
 * String, and the other takes a parsed RefundNotification.
 */
package com.quatatec.payment.api.service;

import com.wechat.pay.java.service.refund.model.RefundNotification;

import javax.servlet.http.HttpServletRequest;

public interface MqWechatPayRefundNotifyService {
    
    String wechatPayRefundNotice(HttpServletRequest request);
    
    void wechatPayRefundProcess(RefundNotification refundNotification);
    
}
