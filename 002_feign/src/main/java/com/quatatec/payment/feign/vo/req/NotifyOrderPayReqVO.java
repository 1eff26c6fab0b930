/*
 * Holds the fields of a WeChat Pay payment-success notification as a Lombok @Data bean, whose
 * generated getters, setters, equals and toString let a serializer fill and read it. Swagger
 * annotations document each field, amounts are Integer counts of fen, and times and states stay as
 * plain strings.
 */
package com.quatatec.payment.feign.vo.req;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Function: 微信支付成功后，通知
 */
@Data
public class NotifyOrderPayReqVO {
    @ApiModelProperty(value = "订单总金额，单位为分。")
    private Integer total;
    /**
     * Both amounts are boxed Integer, so either can be null, and the largest is 2,147,483,647 fen.
     */
    @ApiModelProperty(value = "用户支付金额，单位为分。")
    private Integer payerTotal;
    @ApiModelProperty(value = "直连商户申请的公众号或移动应用AppID。")
    private String appid;
    @ApiModelProperty(value = "附加数据，在查询API和支付通知中原样返回，可作为自定义参数使用，实际情况下只有支付完成状态才会返回该字段。")
    private String attach;
    @ApiModelProperty(value = "银行类型，采用字符串类型的银行标识。")
    private String bankType;
    @ApiModelProperty(value = "商户的商户号，由微信支付生成并下发。")
    private String mchid;
    @ApiModelProperty(value = "商户系统内部的订单号，当没提供out_trade_no时，系统自动生成一个唯一的订单号作为out_trade_no返回。")
    private String outTradeNo;
    @ApiModelProperty(value = "用户在直连商户appid下的唯一标识。")
    private String openid;
    /**
     * Kept as the raw RFC 3339 text, so any caller needing a time must parse it.
     */
    @ApiModelProperty(value = "支付完成时间，遵循rfc3339标准格式。")
    private String successTime;
    @ApiModelProperty(value = "交易状态")
    private String tradeState;
    @ApiModelProperty(value = "交易状态描述")
    private String tradeStateDesc;
    /**
     * A String rather than an enum, so any value passes through unchecked.
     */
    @ApiModelProperty(value = "交易类型，枚举值：\n" +
            "JSAPI：公众号支付\n" +
            "NATIVE：扫码支付\n" +
            "App：App支付\n" +
            "MICROPAY：付款码支付\n" +
            "MWEB：H5支付\n" +
            "FACEPAY：刷脸支付")
    private String tradeType;
    @ApiModelProperty(value = "微信支付系统生成的订单号")
    private String transactionId;

}
