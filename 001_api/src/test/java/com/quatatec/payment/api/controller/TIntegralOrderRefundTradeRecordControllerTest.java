/*
 * Covers refunds end to end. The refund route stores a record with its refund id and state
 * PROCESSING, WeChat's refund notice later completes it, the query route reads a refund back, and
 * an unknown order or a badly signed notice leaves the state unset. Each test refunds 60 of a
 * 100-fen order under a fresh refund number.
 */
package com.quatatec.payment.api.controller;

import static org.assertj.core.api.Assertions.assertThat;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.fasterxml.jackson.databind.JsonNode;
import com.quatatec.payment.api.ServiceTestBase;
import com.quatatec.payment.api.SignedNotification;
import com.quatatec.payment.api.config.WechatPayProperties;
import com.quatatec.payment.api.controller.req.RefundOrderReqVO;
import com.quatatec.payment.domain.domain.po.TIntegralOrderRefundTradeRecord;
import com.quatatec.payment.domain.service.TIntegralOrderRefundTradeRecordService;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class TIntegralOrderRefundTradeRecordControllerTest extends ServiceTestBase {

    @Autowired
    private TIntegralOrderRefundTradeRecordService tIntegralOrderRefundTradeRecordService;

    @Autowired
    private WechatPayProperties wechatPayProperties;

    @Test
    void refundOrderRefundsAndWechatsRefundNoticeCompletesTheRecord() throws Exception {
        String outRefundNo = IdUtil.fastSimpleUUID();
        assertThat(refund(prepareOrder(), outRefundNo).get("data").asText()).isEqualTo("操作成功");
        TIntegralOrderRefundTradeRecord refundRecord = record(outRefundNo);
        assertThat(refundRecord.getRefundId()).isNotBlank();
        // The refund id and the PROCESSING state are stored before any notice arrives.
        assertThat(refundRecord.getState()).isEqualTo("PROCESSING");

        // Polls every 500 ms for at most 60 rounds, about 30 seconds, because the notice reaches
        // the record only after it passes through the message queue.
        for (int i = 0; i < 60 && "PROCESSING".equals(refundRecord.getState()); i++) {
            Thread.sleep(500);
            refundRecord = record(outRefundNo);
        }
        assertThat(refundRecord.getState()).isEqualTo("SUCCESS");
        // resultJson keeps the notice body, which names the same refund id.
        assertThat(refundRecord.getResultJson()).contains(refundRecord.getRefundId());
        // The path is relative to the module directory; the order system's log line must name this
        // refund number, which shows the notice was passed on.
        assertThat(Files.readString(Paths.get("../stubs/logs/servers.log")))
                .containsPattern("order system got refund notice: .*" + outRefundNo);
    }

    @Test
    void queryRefundOrderAnswersTheRefund() {
        String outRefundNo = IdUtil.fastSimpleUUID();
        refund(prepareOrder(), outRefundNo);
        JsonNode refund = restTemplate.postForObject("/apiWechatPay/queryRefundOrder?outRefundNo=" + outRefundNo, null, JsonNode.class);
        assertThat(refund.at("/data/outRefundNo").asText()).isEqualTo(outRefundNo);
        // 60 is the amount that refund() asks for.
        assertThat(refund.at("/data/amount/refund").asLong()).isEqualTo(60);
    }

    @Test
    void anUnknownOrderOrAWronglySignedNoticeChangesNothing() throws Exception {
        String outRefundNo = IdUtil.fastSimpleUUID();
        // A refund against order code "unknown" answers with no data field.
        assertThat(refund("unknown", outRefundNo).has("data")).isFalse();
        // A row for the refund number must still exist, since getState on a null record would
        // throw, and its state stays unset.
        assertThat(record(outRefundNo).getState()).isNull();

        // The notice names the same refund number, so if it were wrongly processed it would set
        // that row's state.
        String notification = "{\"mchid\":\"" + wechatPayProperties.getMerchantId() + "\",\"out_trade_no\":\"unknown\","
                + "\"out_refund_no\":\"" + outRefundNo + "\",\"refund_id\":\"50000001\",\"refund_status\":\"SUCCESS\","
                + "\"amount\":{\"total\":100,\"refund\":60,\"payer_total\":100,\"payer_refund\":60}}";
        assertThat(restTemplate.postForObject("/wechatPayNotify/refundNotice", SignedNotification.of("REFUND.SUCCESS", "refund",
                notification, wechatPayProperties.getApiV3Key(), false), String.class)).isEqualTo("FAIL");
        // Waits three seconds so that any asynchronous processing would have had time to change
        // the row.
        Thread.sleep(3000);
        assertThat(record(outRefundNo).getState()).isNull();
    }

    private JsonNode refund(String integralOrderCode, String outRefundNo) {
        RefundOrderReqVO reqVO = new RefundOrderReqVO();
        reqVO.setIntegralOrderCode(integralOrderCode);
        reqVO.setIntegralRefundOrderCode(outRefundNo);
        reqVO.setRefundAmount(60);
        reqVO.setOrderAmount(100);
        reqVO.setRefundReason("退货");
        return restTemplate.postForObject("/tIntegralOrderRefundTradeRecord/refundOrder", reqVO, JsonNode.class);
    }

    private TIntegralOrderRefundTradeRecord record(String outRefundNo) {
        return tIntegralOrderRefundTradeRecordService.getOne(new LambdaQueryWrapper<TIntegralOrderRefundTradeRecord>()
                .eq(TIntegralOrderRefundTradeRecord::getIntegralRefundOrderCode, outRefundNo));
    }
}
