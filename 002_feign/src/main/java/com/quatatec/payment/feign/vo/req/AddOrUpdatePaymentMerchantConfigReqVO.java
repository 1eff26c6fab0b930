/*
 * Request body that adds or updates one merchant's payment configuration, carrying both WeChat Pay
 * v3 credentials and ICBC merchant identifiers alongside the backend login fields inherited from
 * BackendLoginBO.
 */
package com.quatatec.payment.feign.vo.req;

import com.quatatec.payment.feign.vo.BackendLoginBO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for these fields.
 */
@Data
public class AddOrUpdatePaymentMerchantConfigReqVO extends BackendLoginBO {

    @ApiModelProperty(value = "商户支付配置系统编号code")
    private String paymentMerchantConfigCode;

    @ApiModelProperty(value = "商户名称")
    private String merchantName;

    @ApiModelProperty(value = "商户id")
    private String merchantId;

    @ApiModelProperty(value = "小程序appid")
    private String appId;

    @ApiModelProperty(value = "微信支付v3秘钥")
    private String apiV3Key;

    @ApiModelProperty(value = "商户序列号")
    private String merchantSerialNumber;

    /**
     * The private key travels as its content, while the public key is given as a path.
     */
    @ApiModelProperty(value = "私钥content")
    private String privateKeyContent;

    @ApiModelProperty(value = "公钥路径")
    private String publicKeyPath;

    /**
     * The class does not restrict this value to the two documented channel codes.
     */
    @ApiModelProperty(value = "支付通道 微信：WEIXIN_TYPE 工商:ICBC_TYPE")
    private String payChannelType;

    @ApiModelProperty(value = "工行商户编号")
    private String icbcMerchantNo;

    @ApiModelProperty(value = "工行收单产品协议编号")
    private String icbcMerPrtclNo;

}
