/*
 * Request body for preparing a WeChat mini-program order; the tests send a 100-fen amount with a
 * fresh outTradeNo and a payer openid.
 */
package com.quatatec.payment.feign.vo.req;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Function: 小程序预下单请求
 */
@Data
public class PrepareOrderReqVO {
    @ApiModelProperty("外部支付交易号")
    private String outTradeNo;
    @ApiModelProperty("商品描述")
    private String description;
    @ApiModelProperty("订单总金额，单位为分")
    private Integer amount;
    @ApiModelProperty("用户openid")
    private String openid;
}
