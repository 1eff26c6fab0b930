package com.quatatec.payment.feign.vo.resp;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * <p>
 * 用于支付的商户配置(对外输出的实体
 * </p>
 *
 */
@Data
public class QueryPaymentMerchantConfigRespVO {
    /**
     * 商户支付配置系统编号code
     */
    @ApiModelProperty("商户支付配置系统编号code")
    private String paymentMerchantConfigCode;
    /**
     * 商户名称
     */
    @ApiModelProperty("商户名称")
    private String merchantName;
    /**
     * 商户id
     */
    @ApiModelProperty("商户id")
    private String merchantId;
    /**
     * 小程序appid
     */
    @ApiModelProperty("小程序appid")
    private String appId;
    /**
     * 微信支付v3秘钥
     */
    @ApiModelProperty("微信支付v3秘钥")
    private  String apiV3Key;
    /**
     * 商户序列号
     */
    @ApiModelProperty("商户序列号")
    private String merchantSerialNumber;
    /**
     * 私钥内容
     */
    @ApiModelProperty("私钥content")
    private String privateKeyContent;
    /**
     * 公钥路径
     */
    @ApiModelProperty("公钥路径")
    private String publicKeyPath;
}
