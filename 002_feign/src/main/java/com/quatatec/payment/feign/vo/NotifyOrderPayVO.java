/*
 * Serializable, Lombok-generated data object that carries a payment order notification: order and
 * merchant-config codes, channel and pay type, trade numbers, payer openid, amounts in yuan, trade
 * status and the pay and close times. @Data generates the getters, setters, equals, hashCode and
 * toString, so callers fill and read the fields directly. Jackson writes the two time fields in a
 * fixed pattern.
 */
package com.quatatec.payment.feign.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

@Data
public class NotifyOrderPayVO implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java deserialization working across recompiles as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "支付系统订单编号code")
    private String paymentPayOrderCode;

    @ApiModelProperty(value = "商户支付配置系统编号code")
    private String paymentMerchantConfigCode;

    @ApiModelProperty(value = "支付通道 微信：WEIXIN_TYPE 工商:ICBC_TYPE")
    private String payChannelType;

    @ApiModelProperty(value = "支付类型 微信：WEIXIN 支付宝:ALIPAY")
    private String payType;

    @ApiModelProperty(value = "支付场景类型 PaymentChannelTypeEnum")
    private String channelType;

    @ApiModelProperty(value = "外部支付交易号")
    private String outTradeNo;

    @ApiModelProperty(value = "平台系统生成的单号")
    private String channelTradeNo;

    @ApiModelProperty(value = "平台系统生成的支付流水ID")
    private String channelPayTransactionId;

    @ApiModelProperty(value = "用户openid")
    private String openid;

    @ApiModelProperty(value = "描述")
    private String description;

    @ApiModelProperty(value = "用户支付附加数据")
    private String attach;

    /**
     * Amounts use BigDecimal, so yuan values with fractions of a yuan stay exact instead of
     * picking up binary floating-point rounding.
     */
    @ApiModelProperty(value = "订单总金额(元)")
    private BigDecimal totalAmount;

    @ApiModelProperty(value = "已退款金额(元)")
    private BigDecimal refundedAmount;

    /**
     * tradeStatus holds the numeric code, and tradeStatusDesc holds its text, so the two fields
     * should agree.
     */
    @ApiModelProperty(value = "交易状态：0待支付 1支付成功 2支付关闭 3支付退款")
    private Integer tradeStatus;

    @ApiModelProperty(value = "交易状态描述")
    private String tradeStatusDesc;

    @ApiModelProperty(value = "支付数据包")
    private String dataPackage;

    /**
     * The pattern keeps whole seconds only, so fractional seconds are left out of the JSON.
     */
    @ApiModelProperty(value = "支付时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime payTime;

    @ApiModelProperty(value = "关闭时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime closeTime;

}
