package com.quatatec.payment.api.service;

import com.wechat.pay.java.service.partnerpayments.jsapi.model.Transaction;

import javax.servlet.http.HttpServletRequest;

/**
 * Uses the partnerpayments Transaction model, not the payments one in ApiWechatPayService.
 */
public interface MqWechatPayNotifyService {
    
    String wechatPayNotice(HttpServletRequest request);
    
    void wechatPayProcess(Transaction transaction);
    
}
