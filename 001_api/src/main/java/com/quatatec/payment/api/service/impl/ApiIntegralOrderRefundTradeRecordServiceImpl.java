/*
 * Starts a WeChat Pay refund for an integral order and keeps a trade record of it. refundOrder
 * builds the SDK CreateRequest through getCreateRequest, saves a record holding that request as
 * JSON, and then calls the refund API. On a non-null reply it writes the refund id, transaction
 * id, status and success time back into the same record.
 */
package com.quatatec.payment.api.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.quatatec.payment.api.config.WechatPayProperties;
import com.quatatec.payment.api.controller.req.RefundOrderReqVO;
import com.quatatec.payment.api.service.ApiIntegralOrderRefundTradeRecordService;
import com.quatatec.payment.api.utils.ResponseUtil;
import com.quatatec.payment.domain.domain.po.TIntegralOrderRefundTradeRecord;
import com.quatatec.payment.domain.service.TIntegralOrderRefundTradeRecordService;
import com.quatatec.utils.jacksonutils.JacksonUtil;
import com.quatatec.utils.responseinfo.ResponseData;
import com.wechat.pay.java.service.refund.RefundService;
import com.wechat.pay.java.service.refund.model.AmountReq;
import com.wechat.pay.java.service.refund.model.CreateRequest;
import com.wechat.pay.java.service.refund.model.Refund;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class ApiIntegralOrderRefundTradeRecordServiceImpl implements ApiIntegralOrderRefundTradeRecordService {
    @Autowired
    private RefundService refundService;
    @Autowired
    private WechatPayProperties wechatPayProperties;
    @Autowired
    private TIntegralOrderRefundTradeRecordService tIntegralOrderRefundTradeRecordService;

    @Override
    public ResponseData<String> refundOrder(RefundOrderReqVO reqVO) {
        CreateRequest createRequest = getCreateRequest(reqVO);
        TIntegralOrderRefundTradeRecord refundTradeRecord = new TIntegralOrderRefundTradeRecord();
        refundTradeRecord.setIntegralOrderCode(reqVO.getIntegralOrderCode());
        refundTradeRecord.setIntegralRefundOrderCode(reqVO.getIntegralRefundOrderCode());
        // Each attempt gets its own random record code, so calling refundOrder again for the same
        // refund order code saves a separate row.
        refundTradeRecord.setIntegralRefundOrderTradeRecordCode(IdUtil.simpleUUID());
        refundTradeRecord.setBodyJson(JacksonUtil.bean2Json(createRequest));
        // The record is saved before the remote call, so the request body is on record even if
        // create throws. The later updateById relies on the primary key that save set on this same
        // object.
        tIntegralOrderRefundTradeRecordService.save(refundTradeRecord);
        Refund refund = refundService.create(createRequest);
        log.info("refundOrder refund: {}", JacksonUtil.bean2Json(refund));
        if (refund != null) {
            refundTradeRecord.setRefundId(refund.getRefundId());
            refundTradeRecord.setTransactionId(refund.getTransactionId());
            // The status enum is stored by its name, or null when the reply carries no status.
            refundTradeRecord.setState(refund.getStatus() != null ? refund.getStatus().name() : null);
            // A blank or missing success time stays null instead of being passed to
            // DateUtil.parse.
            refundTradeRecord.setSuccessTime(StrUtil.isNotBlank(refund.getSuccessTime()) ? DateUtil.parse(refund.getSuccessTime()) : null);
            tIntegralOrderRefundTradeRecordService.updateById(refundTradeRecord);
            return ResponseUtil.getSuccessData("操作成功");
        }
        // This is reached only when create returns null; the saved record then keeps just the
        // request JSON.
        return ResponseUtil.getFailedMsg("退款失败，请稍后重试");
    }

    /**
     * Maps the request onto CreateRequest: the refund order code becomes the out refund number and
     * the notify URL comes from configuration. Amounts are converted with longValue, which drops
     * any fractional part, so 10.9 would be sent as 10.
     */
    private CreateRequest getCreateRequest(RefundOrderReqVO reqVO) {
        CreateRequest createRequest = new CreateRequest();
        createRequest.setOutRefundNo(reqVO.getIntegralRefundOrderCode());
        // The order refunded is the integral order, whose code is the out trade number it was paid by.
        createRequest.setOutTradeNo(reqVO.getIntegralOrderCode());
        createRequest.setNotifyUrl(wechatPayProperties.getWechatPayRefundNotifyUrl());
        AmountReq amount = new AmountReq();
        // Amounts are sent in the smallest CNY unit, as the request gives them.
        amount.setRefund(reqVO.getRefundAmount().longValue());
        amount.setTotal(reqVO.getOrderAmount().longValue());
        amount.setCurrency("CNY");
        createRequest.setAmount(amount);
        createRequest.setReason(reqVO.getRefundReason());
        return createRequest;
    }
}
