/*
 * Records a JSAPI prepay request before it is sent to WeChat Pay. saveRecord stores the merchant
 * out trade number, a fresh random record code, a valid flag of 1 and the full request as JSON,
 * then reports success.
 */
package com.quatatec.payment.api.service.impl;

import cn.hutool.core.util.IdUtil;

import com.quatatec.payment.api.config.WechatPayProperties;
import com.quatatec.payment.api.service.ApiIntegralOrderTradeRecordService;
import com.quatatec.payment.api.service.ApiWechatPayService;
import com.quatatec.payment.api.utils.ResponseUtil;
import com.quatatec.payment.domain.domain.po.TIntegralOrderTradeRecord;
import com.quatatec.payment.domain.service.TIntegralOrderTradeRecordService;
import com.quatatec.utils.jacksonutils.JacksonUtil;
import com.quatatec.utils.responseinfo.ResponseData;
import com.wechat.pay.java.service.payments.jsapi.model.PrepayRequest;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class ApiIntegralOrderTradeRecordServiceImpl implements ApiIntegralOrderTradeRecordService {
    @Autowired
    private TIntegralOrderTradeRecordService tIntegralOrderTradeRecordService;
    @Autowired
    private WechatPayProperties wechatPayProperties;
    @Autowired
    private ApiWechatPayService apiWechatPayService;

    @Override
    public ResponseData<String> saveRecord(PrepayRequest prepayRequest) {
        TIntegralOrderTradeRecord tradeRecord = new TIntegralOrderTradeRecord();
        // The out trade number is the key that queryOrder and wechatPayProcess later use to find
        // and update this row.
        tradeRecord.setIntegralMallOrderCode(prepayRequest.getOutTradeNo());
        tradeRecord.setIntegralOrderTradeRecordCode(IdUtil.fastSimpleUUID());
        tradeRecord.setValid(1);
        tradeRecord.setBodyJson(JacksonUtil.bean2Json(prepayRequest));
        tIntegralOrderTradeRecordService.save(tradeRecord);
        // Success does not depend on save's return value; only an exception from save keeps this
        // line from being reached.
        return ResponseUtil.getSuccessData("保存成功");
    }

}
