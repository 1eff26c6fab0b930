/*
 * Maps the /tIntegralOrderTradeRecord path but declares no handlers, so it serves no requests.
 */
package com.quatatec.payment.api.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/tIntegralOrderTradeRecord")
public class TIntegralOrderTradeRecordController {
    
}
