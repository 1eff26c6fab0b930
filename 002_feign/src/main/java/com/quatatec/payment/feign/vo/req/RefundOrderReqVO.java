/*
 * Identifies the paid order and this refund by their external numbers, alongside the inherited
 * merchant fields.
 */
package com.quatatec.payment.feign.vo.req;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @Description 支付退款VO
 */
@Data
public class RefundOrderReqVO extends BaseMerchantVO {
    @ApiModelProperty("外部支付交易号")
    private String outTradeNo;
    @ApiModelProperty("外部退款交易号")
    private String outRefundNo;
    /**
     * Both amounts are in yuan with two decimals, and BigDecimal holds them without binary
     * rounding.
     */
    @ApiModelProperty("退款金额 单位元 保留两位小数")
    private BigDecimal refundAmount;
    @ApiModelProperty("订单原始金额 单位元 保留两位小数")
    private BigDecimal orderAmount;
    @ApiModelProperty("退款原因")
    private String refundReason;
}
