/*
 * Accepts points-order refund requests at /tIntegralOrderRefundTradeRecord/refundOrder. It passes
 * the JSON body to the refund service and returns that service's result.
 */
package com.quatatec.payment.api.controller;

import com.quatatec.payment.api.controller.req.RefundOrderReqVO;
import com.quatatec.payment.api.service.ApiIntegralOrderRefundTradeRecordService;
import com.quatatec.utils.responseinfo.ResponseData;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/tIntegralOrderRefundTradeRecord")
public class TIntegralOrderRefundTradeRecordController {
    
    @Autowired
    private ApiIntegralOrderRefundTradeRecordService apiIntegralOrderRefundTradeRecordService;
    
    /**
     * 积分退款
     */
    @PostMapping("/refundOrder")
    @ResponseBody
    public ResponseData<String> refundOrder(@RequestBody RefundOrderReqVO reqVO) {
        return apiIntegralOrderRefundTradeRecordService.refundOrder(reqVO);
    }
    
}
