package com.quatatec.payment.api.service;

import com.quatatec.payment.feign.vo.req.PrepareOrderReqVO;
import com.quatatec.utils.responseinfo.ResponseData;
import com.wechat.pay.java.service.payments.jsapi.model.PrepayWithRequestPaymentResponse;
import com.wechat.pay.java.service.payments.model.Transaction;
import com.wechat.pay.java.service.refund.model.Refund;

/**
 * Wraps the WeChat Pay JSAPI order operations behind ResponseData results.
 */
public interface ApiWechatPayService {
    
    ResponseData<PrepayWithRequestPaymentResponse> prepareOrder(PrepareOrderReqVO reqVO);
    
    /**
     * Query and close use the merchant's outTradeNo, not a WeChat transaction id; the refund lookup
     * uses the merchant's outRefundNo.
     */
    ResponseData<Transaction> queryOrder(String outTradeNo);
    
    ResponseData<Boolean> closeOrder(String outTradeNo);
    
    ResponseData<Refund> queryRefundOrder(String outRefundNo);
    
}
