package com.quatatec.payment.api;

import cn.hutool.core.util.IdUtil;

import com.fasterxml.jackson.databind.JsonNode;
import com.quatatec.payment.feign.vo.req.PrepareOrderReqVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.context.ActiveProfiles;

/**
 * Starts the service as PaymentAdminApplication does, on port 18090, against MariaDB, the broker and
 * the stand-ins that stubs/start runs.
 */
@SpringBootTest(classes = PaymentAdminApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = "server.port=18090")
@ActiveProfiles("admin")
public abstract class ServiceTestBase {

    @Autowired
    protected TestRestTemplate restTemplate;

    /** Prepares an order of 100 fen and answers its out trade number. */
    protected String prepareOrder() {
        String outTradeNo = IdUtil.fastSimpleUUID();
        prepareOrder(outTradeNo);
        return outTradeNo;
    }

    /** Prepares an order of 100 fen through the route and answers the route's data. */
    protected JsonNode prepareOrder(String outTradeNo) {
        PrepareOrderReqVO reqVO = new PrepareOrderReqVO();
        reqVO.setOutTradeNo(outTradeNo);
        reqVO.setDescription("积分商品");
        reqVO.setAmount(100);
        reqVO.setOpenid("oUpF8uMuAJO_M2pxb1Q9zNjWeS6o");
        return restTemplate.postForObject("/apiWechatPay/prepareOrder", reqVO, JsonNode.class).get("data");
    }
}
