/*
 * Drives the prepay, query and close order routes over HTTP against the started service, then
 * reads the trade record each route writes through the record service. Every test uses a fresh
 * UUID order number, so getOne finds at most its own row.
 */
package com.quatatec.payment.api.controller;

import static org.assertj.core.api.Assertions.assertThat;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.fasterxml.jackson.databind.JsonNode;
import com.quatatec.payment.api.ServiceTestBase;
import com.quatatec.payment.domain.domain.po.TIntegralOrderTradeRecord;
import com.quatatec.payment.domain.service.TIntegralOrderTradeRecordService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

class ApiWechatPayControllerTest extends ServiceTestBase {

    @Autowired
    private TIntegralOrderTradeRecordService tIntegralOrderTradeRecordService;

    @Test
    void prepareOrderAnswersSignedParametersAndSavesTheRecord() {
        String outTradeNo = IdUtil.fastSimpleUUID();
        JsonNode data = prepareOrder(outTradeNo);
        // The answer carries the JSAPI payment parameters, whose package value has the form
        // prepay_id=<id>.
        assertThat(data.get("packageVal").asText()).startsWith("prepay_id=");
        assertThat(data.get("paySign").asText()).isNotBlank();
        TIntegralOrderTradeRecord tradeRecord = record(outTradeNo);
        // A prepared order's record is marked valid (1) and keeps the request JSON, including the
        // order number and the payer's openid.
        assertThat(tradeRecord.getValid()).isEqualTo(1);
        assertThat(tradeRecord.getBodyJson()).contains(outTradeNo, "oUpF8uMuAJO_M2pxb1Q9zNjWeS6o");
    }

    @Test
    void queryOrderAnswersTheStateAndWritesItIntoTheRecord() {
        String outTradeNo = IdUtil.fastSimpleUUID();
        prepareOrder(outTradeNo);
        // An unpaid order reports NOTPAY, and the query also copies that state into the record.
        assertThat(post("/apiWechatPay/queryOrder?outTradeNo=" + outTradeNo).at("/data/tradeState").asText()).isEqualTo("NOTPAY");
        assertThat(record(outTradeNo).getTradeState()).isEqualTo("NOTPAY");
    }

    @Test
    void closeOrderClosesIt() {
        String outTradeNo = IdUtil.fastSimpleUUID();
        prepareOrder(outTradeNo);
        // Closing answers true, and a later query sees CLOSED.
        assertThat(post("/apiWechatPay/closeOrder?outTradeNo=" + outTradeNo).get("data").asBoolean()).isTrue();
        assertThat(post("/apiWechatPay/queryOrder?outTradeNo=" + outTradeNo).at("/data/tradeState").asText()).isEqualTo("CLOSED");
    }

    @Test
    void aMissingOrUnknownOrderIsAnError() {
        // A request with no outTradeNo parameter is rejected as a bad request (400), while an
        // order number the service cannot find ends in a server error.
        assertThat(restTemplate.postForEntity("/apiWechatPay/queryOrder", null, String.class).getStatusCode())
                .isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(restTemplate.postForEntity("/apiWechatPay/queryOrder?outTradeNo=unknown", null, String.class)
                .getStatusCode().is5xxServerError()).isTrue();
        assertThat(restTemplate.postForEntity("/apiWechatPay/closeOrder?outTradeNo=unknown", null, String.class)
                .getStatusCode().is5xxServerError()).isTrue();
    }

    private JsonNode post(String url) {
        // The routes take their parameters from the query string, so the body is null.
        return restTemplate.postForObject(url, null, JsonNode.class);
    }

    private TIntegralOrderTradeRecord record(String outTradeNo) {
        return tIntegralOrderTradeRecordService.getOne(new LambdaQueryWrapper<TIntegralOrderTradeRecord>()
                .eq(TIntegralOrderTradeRecord::getIntegralMallOrderCode, outTradeNo));
    }
}
