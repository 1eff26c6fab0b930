/*
 * Posts payment notices built by SignedNotification to the pay notify route and watches the trade
 * record of an order prepared through the service. A correctly signed notice is answered SUCCESS
 * and later fills the record; a wrongly signed one is answered FAIL and leaves the record
 * untouched.
 */
package com.quatatec.payment.api.controller;

import static org.assertj.core.api.Assertions.assertThat;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.quatatec.payment.api.ServiceTestBase;
import com.quatatec.payment.api.SignedNotification;
import com.quatatec.payment.api.config.WechatPayProperties;
import com.quatatec.payment.domain.domain.po.TIntegralOrderTradeRecord;
import com.quatatec.payment.domain.service.TIntegralOrderTradeRecordService;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class WechatPayNotifyControllerTest extends ServiceTestBase {

    @Autowired
    private TIntegralOrderTradeRecordService tIntegralOrderTradeRecordService;

    @Autowired
    private WechatPayProperties wechatPayProperties;

    @Test
    void aSignedPaymentNoticeIsForwardedAndRecorded() throws Exception {
        String outTradeNo = prepareOrder();
        // nanoTime keeps each transaction id unique across runs.
        String transactionId = "4200" + System.nanoTime();
        assertThat(notice(outTradeNo, transactionId, true)).isEqualTo("SUCCESS");

        TIntegralOrderTradeRecord tradeRecord = record(outTradeNo);
        // The record is filled asynchronously, so the test polls every 500 ms for up to 60 rounds
        // (about 30 seconds) until a transaction id appears.
        for (int i = 0; i < 60 && tradeRecord.getTransactionId() == null; i++) {
            Thread.sleep(500);
            tradeRecord = record(outTradeNo);
        }
        assertThat(tradeRecord.getTradeState()).isEqualTo("SUCCESS");
        assertThat(tradeRecord.getTransactionId()).isEqualTo(transactionId);
        assertThat(tradeRecord.getNoticeBodyJson()).contains(outTradeNo);
        // The order system's log must show the pay notice carrying this transaction id, proving
        // the notice was passed on as well as stored.
        assertThat(Files.readString(Paths.get("../stubs/logs/servers.log")))
                .containsPattern("order system got pay notice: .*" + transactionId);
    }

    @Test
    void aNoticeWithAWrongSignatureFailsAndChangesNothing() throws Exception {
        String outTradeNo = prepareOrder();
        assertThat(notice(outTradeNo, "4200" + System.nanoTime(), false)).isEqualTo("FAIL");
        // Three seconds lets any asynchronous processing finish before the test checks that
        // nothing changed.
        Thread.sleep(3000);
        assertThat(record(outTradeNo).getTradeState()).isNull();
    }

    private String notice(String outTradeNo, String transactionId, boolean validSignature) throws Exception {
        // appid and mchid come from the configured properties so they agree with the service's own
        // settings; the amount of 100 matches the prepared order.
        String transaction = "{\"appid\":\"" + wechatPayProperties.getAppId() + "\",\"mchid\":\"" + wechatPayProperties.getMerchantId()
                + "\",\"out_trade_no\":\"" + outTradeNo + "\",\"transaction_id\":\"" + transactionId + "\",\"trade_type\":\"JSAPI\","
                + "\"trade_state\":\"SUCCESS\",\"trade_state_desc\":\"支付成功\",\"bank_type\":\"OTHERS\",\"success_time\":\"2026-12-18T10:00:00+08:00\","
                + "\"payer\":{\"openid\":\"oUpF8uMuAJO_M2pxb1Q9zNjWeS6o\"},\"amount\":{\"total\":100,\"payer_total\":100,\"currency\":\"CNY\",\"payer_currency\":\"CNY\"}}";
        return restTemplate.postForObject("/wechatPayNotify/payNotice",
                SignedNotification.of("TRANSACTION.SUCCESS", "transaction", transaction, wechatPayProperties.getApiV3Key(), validSignature),
                String.class);
    }

    private TIntegralOrderTradeRecord record(String outTradeNo) {
        // Looks the record up by merchant order number; getOne answers null if no row matches.
        return tIntegralOrderTradeRecordService.getOne(new LambdaQueryWrapper<TIntegralOrderTradeRecord>()
                .eq(TIntegralOrderTradeRecord::getIntegralMallOrderCode, outTradeNo));
    }
}
