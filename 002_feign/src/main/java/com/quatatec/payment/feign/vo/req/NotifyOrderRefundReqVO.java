/*
 * Holds the fields of a refund notification as a Lombok @Data bean with generated accessors,
 * equals and toString. Unlike the payment bean, its amounts are Long, so a value stored here may
 * be too big for that bean's Integer fields.
 */
package com.quatatec.payment.feign.vo.req;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class NotifyOrderRefundReqVO {
    @ApiModelProperty(value = "退款id")
    private String refundId;

    @ApiModelProperty(value = "外部退款交易号")
    private String outRefundNo;

    @ApiModelProperty(value = "外部支付交易id")
    private String transactionId;

    @ApiModelProperty(value = "外部支付交易号")
    private String outTradeNo;

    @ApiModelProperty(value = "取当前退款单的退款入账方。\n" +
            "1、退回银行卡：{银行名称}{卡类型}{卡尾号}\n" +
            "2、退回支付用户零钱: 支付用户零钱\n" +
            "3、退还商户: 商户基本账户、商户结算银行账户\n" +
            "4、退回支付用户零钱通：支付用户零钱通\n" +
            "5、退回用户经营账户：用户经营账户\n" +
            "6、退回支付用户银行电子账户：支付用户银行电子账户\n" +
            "7、退回支付用户零花钱：支付用户零花钱\n" +
            "8、退回支付用户来华零钱包：支付用户来华零钱包\n" +
            "9、退回企业支付商户：企业支付商户")
    private String userReceivedAccount;

    @ApiModelProperty(value = "退款成功时间")
    private String successTime;

    @ApiModelProperty(value = "退款创建时间")
    private String createTime;

    @ApiModelProperty(value = "订单总金额，单位为分，只能为整数")
    private Long total;

    /**
     * The no-more-than-paid limit exists only in the annotation text; the class stores whatever
     * value it is given.
     */
    @ApiModelProperty(value = "退款金额，币种的最小单位，只能为整数，不能超过原订单支付金额，如果有使用券，后台会按比例退。")
    private Long refund;

    @ApiModelProperty(value = "用户支付金额，单位为分。")
    private Long payerTotal;

    @ApiModelProperty(value = "用户退款金额，单位为分。")
    private Long payerRefund;

    /**
     * This field and the two after it have no annotation, so Swagger shows no description for
     * them.
     */
    private String channel;

    private String fundsAccount;

    private String status;
}
