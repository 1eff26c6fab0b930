package com.quatatec.payment.api.service;

import com.quatatec.payment.api.controller.req.RefundOrderReqVO;
import com.quatatec.utils.responseinfo.ResponseData;

/**
 * Description: 订单交易退款记录表
 */
public interface ApiIntegralOrderRefundTradeRecordService {
    
    /**
     * 积分退款操作
     */
    ResponseData<String> refundOrder(RefundOrderReqVO reqVO);
    
}
