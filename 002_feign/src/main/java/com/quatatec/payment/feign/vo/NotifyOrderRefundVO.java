/*
 * Carries the details of one refund result as a serializable value object; Lombok's @Data
 * generates its getters, setters, equals, hashCode and toString, and Jackson controls how the
 * refund time appears in JSON.
 */
package com.quatatec.payment.feign.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

@Data
public class NotifyOrderRefundVO implements Serializable {
    /**
     * A fixed version id lets Java serialization accept instances across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("支付系统退款订单编号code")
    private String paymentRefundOrderCode;

    @ApiModelProperty("支付系统订单编号code")
    private String paymentPayOrderCode;

    @ApiModelProperty("商户支付配置系统编号code")
    private String paymentMerchantConfigCode;

    @ApiModelProperty("支付场景类型 PaymentChannelTypeEnum")
    private String channelType;

    @ApiModelProperty("外部支付交易号")
    private String outTradeNo;

    @ApiModelProperty("外部退款交易号")
    private String outRefundNo;

    @ApiModelProperty("平台系统生成的退单号")
    private String channelRefundNo;

    @ApiModelProperty("平台系统生成的退款流水ID")
    private String channelRefundTransactionId;

    @ApiModelProperty("退款原因")
    private String refundReason;

    @ApiModelProperty("订单原始金额 单位元")
    private BigDecimal orderAmount;

    /**
     * Both amounts are in yuan and held as BigDecimal, so decimal money values avoid binary
     * floating-point rounding.
     */
    @ApiModelProperty("订单退款金额 单位元")
    private BigDecimal refundAmount;

    /**
     * Being an Integer, the status can also be null when it is not set.
     */
    @ApiModelProperty("退款状态：0待退款 1退款成功 2退款失败")
    private Integer refundStatus;

    @ApiModelProperty("退款状态描述")
    private String refundStatusDesc;

    /**
     * Read and written as one string in year-month-day hour:minute:second form.
     */
    @ApiModelProperty("退款时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private LocalDateTime refundTime;

}
