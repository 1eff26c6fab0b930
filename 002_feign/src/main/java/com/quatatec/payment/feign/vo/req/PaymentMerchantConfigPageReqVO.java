/*
 * Filter for a paged search of merchant payment configs, adding channel type and protocol number
 * to what BasePageReq carries; neither field is validated, so both may be null.
 */
package com.quatatec.payment.feign.vo.req;

import com.quatatec.utils.requestinfo.BasePageReq;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 微信/工行支付配置分页查询请求
 * </p>
 *
 */
@Data
public class PaymentMerchantConfigPageReqVO extends BasePageReq implements Serializable {

    /**
     * Fixed id required by Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 支付类型 微信：WEIXIN_TYPE 工商:ICBC_TYPE
     */
    @ApiModelProperty(value = "支付类型 微信：WEIXIN_TYPE 工商:ICBC_TYPE")
    private String payChannelType;

    /**
     * 协议编号
     */
    @ApiModelProperty(value = "协议编号")
    private String merPrtclNo;

}
