/*
 * Wraps the WeChat Pay JSAPI and refund SDK calls used by the payment API. prepareOrder builds a
 * prepay request, has it recorded through ApiIntegralOrderTradeRecordService, and then asks WeChat
 * Pay for a prepay together with the parameters the client needs to pay. queryOrder fetches an
 * order by out trade number and copies its state into the matching trade record. closeOrder and
 * queryRefundOrder pass straight through to the SDK. The merchant id, app id and payment notify
 * URL come from WechatPayProperties.
 */
package com.quatatec.payment.api.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.quatatec.payment.api.config.WechatPayProperties;
import com.quatatec.payment.api.service.ApiIntegralOrderTradeRecordService;
import com.quatatec.payment.api.service.ApiWechatPayService;
import com.quatatec.payment.api.utils.ResponseUtil;
import com.quatatec.payment.domain.domain.po.TIntegralOrderTradeRecord;
import com.quatatec.payment.domain.service.TIntegralOrderTradeRecordService;
import com.quatatec.payment.feign.vo.req.PrepareOrderReqVO;
import com.quatatec.utils.jacksonutils.JacksonUtil;
import com.quatatec.utils.responseinfo.ResponseData;
import com.wechat.pay.java.service.payments.jsapi.JsapiServiceExtension;
import com.wechat.pay.java.service.payments.jsapi.model.Amount;
import com.wechat.pay.java.service.payments.jsapi.model.CloseOrderRequest;
import com.wechat.pay.java.service.payments.jsapi.model.Payer;
import com.wechat.pay.java.service.payments.jsapi.model.PrepayRequest;
import com.wechat.pay.java.service.payments.jsapi.model.PrepayWithRequestPaymentResponse;
import com.wechat.pay.java.service.payments.jsapi.model.QueryOrderByOutTradeNoRequest;
import com.wechat.pay.java.service.payments.model.Transaction;
import com.wechat.pay.java.service.refund.RefundService;
import com.wechat.pay.java.service.refund.model.QueryByOutRefundNoRequest;
import com.wechat.pay.java.service.refund.model.Refund;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Description: 微信支付预支付实现类
 *
 */
@Slf4j
@Service
public class ApiWechatPayServiceImpl implements ApiWechatPayService {
    @Autowired
    private JsapiServiceExtension jsapiServiceExtension;
    @Autowired
    private RefundService refundService;
    @Autowired
    private WechatPayProperties wechatPayProperties;
    @Autowired
    private TIntegralOrderTradeRecordService tIntegralOrderTradeRecordService;
    @Autowired
    private ApiIntegralOrderTradeRecordService apiIntegralOrderTradeRecordService;

    @Override
    public ResponseData<PrepayWithRequestPaymentResponse> prepareOrder(PrepareOrderReqVO reqVO) {
        PrepayRequest prepayRequest = getPrepayRequest(reqVO);
        // The record is saved before the prepay call, so the attempt is kept even if WeChat Pay
        // rejects it; the save result is only logged.
        ResponseData<String> stringResponseData = apiIntegralOrderTradeRecordService.saveRecord(prepayRequest);
        log.info("saveRecord: {}", JacksonUtil.bean2Json(stringResponseData));
        // prepayWithRequestPayment returns the prepay data already signed for the client's payment
        // call, and it is returned unchanged inside a success wrapper.
        PrepayWithRequestPaymentResponse prepayWithRequestPaymentResponse = jsapiServiceExtension.prepayWithRequestPayment(prepayRequest);
        log.info("prepayWithRequestPaymentResponse: {}", JacksonUtil.bean2Json(prepayWithRequestPaymentResponse));
        return ResponseUtil.getSuccessData(prepayWithRequestPaymentResponse);
    }

    @Override
    public ResponseData<Transaction> queryOrder(String outTradeNo) {
        QueryOrderByOutTradeNoRequest request = new QueryOrderByOutTradeNoRequest();
        request.setOutTradeNo(outTradeNo);
        request.setMchid(wechatPayProperties.getMerchantId());
        Transaction transaction = jsapiServiceExtension.queryOrderByOutTradeNo(request);
        // A null transaction leaves the records untouched and is still returned as success data.
        if (transaction != null) {
            // Rows are matched on the integral mall order code because saveRecord stored the out
            // trade number there. This is the same update wechatPayProcess applies when a notice
            // arrives.
            tIntegralOrderTradeRecordService.update(new LambdaUpdateWrapper<TIntegralOrderTradeRecord>()
                    .eq(TIntegralOrderTradeRecord::getIntegralMallOrderCode, outTradeNo)
                    .set(TIntegralOrderTradeRecord::getTradeState, transaction.getTradeState().name())
                    .set(TIntegralOrderTradeRecord::getTransactionId, transaction.getTransactionId())
                    .set(TIntegralOrderTradeRecord::getNoticeBodyJson, JacksonUtil.bean2Json(transaction)));
        }
        return ResponseUtil.getSuccessData(transaction);
    }

    @Override
    public ResponseData<Boolean> closeOrder(String outTradeNo) {
        CloseOrderRequest request = new CloseOrderRequest();
        request.setMchid(wechatPayProperties.getMerchantId());
        request.setOutTradeNo(outTradeNo);
        jsapiServiceExtension.closeOrder(request);
        // True only means that closeOrder returned without throwing.
        return ResponseUtil.getSuccessData(true);
    }

    @Override
    public ResponseData<Refund> queryRefundOrder(String outRefundNo) {
        QueryByOutRefundNoRequest request = new QueryByOutRefundNoRequest();
        request.setOutRefundNo(outRefundNo);
        // Unlike queryOrder, the refund is returned as fetched, including null, and no stored
        // record is updated.
        Refund refund = refundService.queryByOutRefundNo(request);
        log.info("refund: {}", JacksonUtil.bean2Json(refund));
        return ResponseUtil.getSuccessData(refund);
    }


    /**
     * Builds the prepay request from configuration plus the caller's description, out trade
     * number, amount and payer openid. The amount is passed through as given in CNY, so an amount
     * of 100 is sent as a total of 100.
     */
    private PrepayRequest getPrepayRequest(PrepareOrderReqVO reqVO) {
        PrepayRequest prepayRequest = new PrepayRequest();
        prepayRequest.setAppid(wechatPayProperties.getAppId());
        prepayRequest.setMchid(wechatPayProperties.getMerchantId());
        prepayRequest.setNotifyUrl(wechatPayProperties.getWechatPayNotifyUrl());
        prepayRequest.setDescription(reqVO.getDescription());
        prepayRequest.setOutTradeNo(reqVO.getOutTradeNo());
        Amount amount = new Amount();
        amount.setTotal(reqVO.getAmount());
        amount.setCurrency("CNY");
        prepayRequest.setAmount(amount);
        Payer payer = new Payer();
        payer.setOpenid(reqVO.getOpenid());
        prepayRequest.setPayer(payer);
        return prepayRequest;
    }
}
