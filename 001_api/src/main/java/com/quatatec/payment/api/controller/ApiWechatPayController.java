/*
 * Exposes WeChat Pay operations as POST endpoints under /apiWechatPay. Each endpoint delegates
 * straight to ApiWechatPayService and returns its ResponseData unchanged. Prepare-order reads a
 * JSON body. Query, close and refund-query take the merchant's order or refund number as a request
 * parameter, so it can arrive as query-string or form data.
 */
package com.quatatec.payment.api.controller;

import com.quatatec.payment.api.service.ApiWechatPayService;
import com.quatatec.payment.feign.vo.req.PrepareOrderReqVO;
import com.quatatec.utils.responseinfo.ResponseData;
import com.wechat.pay.java.service.payments.jsapi.model.PrepayWithRequestPaymentResponse;
import com.wechat.pay.java.service.payments.model.Transaction;
import com.wechat.pay.java.service.refund.model.Refund;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/apiWechatPay")
public class ApiWechatPayController {
    
    @Autowired
    private ApiWechatPayService apiWechatPayService;
    
    /**
     * 小程序预下单
     */
    @PostMapping("/prepareOrder")
    public ResponseData<PrepayWithRequestPaymentResponse> prepareOrder(@RequestBody PrepareOrderReqVO reqVO) {
        // Nothing is validated or wrapped here; the service decides what a missing or malformed
        // body produces.
        return apiWechatPayService.prepareOrder(reqVO);
    }
    
    /**
     * 订单查询
     * @param outTradeNo 商户订单号
     */
    @PostMapping("/queryOrder")
    public ResponseData<Transaction> queryOrder(@RequestParam("outTradeNo") String outTradeNo) {
        // outTradeNo is required by @RequestParam, so Spring rejects a request without it before
        // the service is called.
        return apiWechatPayService.queryOrder(outTradeNo);
    }
    
    /**
     * 关闭订单
     * @param outTradeNo 商户订单号
     */
    @PostMapping("/closeOrder")
    public ResponseData<Boolean> closeOrder(@RequestParam("outTradeNo") String outTradeNo) {
        return apiWechatPayService.closeOrder(outTradeNo);
    }
    
    /**
     * 退款查询
     * @param outRefundNo 商户退款单号
     */
    @PostMapping("/queryRefundOrder")
    public ResponseData<Refund> queryRefundOrder(@RequestParam("outRefundNo") String outRefundNo) {
        return apiWechatPayService.queryRefundOrder(outRefundNo);
    }
    
}
