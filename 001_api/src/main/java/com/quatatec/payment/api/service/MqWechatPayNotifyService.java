package com.quatatec.payment.api.service;

import com.wechat.pay.java.service.payments.model.Transaction;

import javax.servlet.http.HttpServletRequest;

/**
 * Uses the direct-merchant payments Transaction model, as ApiWechatPayService does.
 */
public interface MqWechatPayNotifyService {
    
    String wechatPayNotice(HttpServletRequest request);
    
    void wechatPayProcess(Transaction transaction);
    
}
