package com.quatatec.payment.api.service;

import com.quatatec.utils.responseinfo.ResponseData;
import com.wechat.pay.java.service.payments.jsapi.model.PrepayRequest;

/**
 * Description: 订单交易记录表
 */
public interface ApiIntegralOrderTradeRecordService {
    
    /**
     * 订单支付前保存记录
     */
    ResponseData<String> saveRecord(PrepayRequest prepayRequest);
    
}
