/*
 * Carries a thaw request for one frozen-amount record: the record code, the merchant payment
 * config code, and the operator's code and name. Every field is @NotBlank, so bean validation
 * rejects null, empty or whitespace-only values with that field's message; Lombok @Data generates
 * the accessors.
 */
package com.quatatec.payment.feign.vo.req;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * <p>
 * 工行冻结金额记录服务的解冻请求实体
 * </p>
 *
 */

@Data
public class IcbcPayFrozenRecordThawReqVO implements Serializable {

    /**
     * Fixed serialization version id, so serialized forms stay compatible without relying on a
     * computed one.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 工行入账记录表编号code
     */
    @NotBlank(message = "工行入账记录表编号code不能为空")
    @ApiModelProperty(value = "工行入账记录表编号code")
    private String paymentIcbcFrozenRecordCode;

    /**
     * 商户支付配置系统编号code
     */
    @NotBlank(message = "商户支付配置系统编号code不能为空")
    @ApiModelProperty(value = "商户支付配置系统编号code")
    private String paymentMerchantConfigCode;

    /**
     * 操作人code
     */
    @NotBlank(message = "操作人不能为空")
    @ApiModelProperty(value = "操作人code")
    private String operationUserCode;

    /**
     * 操作人姓名
     */
    @NotBlank(message = "操作人不能为空")
    @ApiModelProperty(value = "操作人姓名")
    private String operationUserName;
    
}
