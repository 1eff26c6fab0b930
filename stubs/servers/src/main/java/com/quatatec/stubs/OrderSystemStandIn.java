package com.quatatec.stubs;

import lombok.extern.slf4j.Slf4j;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the mall's order system: logs each notification body it receives and answers 200.
 */
@Slf4j
@RestController
public class OrderSystemStandIn {

    @PostMapping("/order/payNotify")
    public String payNotify(@RequestBody String body) {
        log.info("order system got pay notice: {}", body);
        return "OK";
    }

    @PostMapping("/order/refundNotify")
    public String refundNotify(@RequestBody String body) {
        log.info("order system got refund notice: {}", body);
        return "OK";
    }
}
