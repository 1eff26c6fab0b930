/*
 * Carries the basic identity of a merchant payment configuration, with Lombok @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.quatatec.payment.feign.vo.resp;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class PaymentMerchantConfigBaseRespVO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("商户支付配置系统编号code")
    private String paymentMerchantConfigCode;

    @ApiModelProperty("商户名称")
    private String merchantName;

    /**
     * The channel type is a plain String, so values other than the two named ones are not rejected
     * here.
     */
    @ApiModelProperty("支付类型 微信：WEIXIN_TYPE 工商:ICBC_TYPE")
    private String payChannelType;

    @ApiModelProperty("协议编号")
    private String merPrtclNo;
}
