/*
 * Request to manually split one ICBC credit record, naming the record, the merchant configuration
 * and the operator who performs it. Every field is required under Bean Validation.
 */
package com.quatatec.payment.feign.vo.req;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 描述：
 * 工行手动拆单
 *
 * @ClassName IcbcPayFrozenRecordSliptReqVO
 */
@Data
public class IcbcPayFrozenRecordSliptReqVO implements Serializable {
    private static final long serialVersionUID = 1L;
    @NotBlank(message = "入账记录编号不能为空")
    @ApiModelProperty("工行入账记录表编号code")
    private String paymentIcbcFrozenRecordCode;
    @NotBlank(message = "商户支付配置系统编号code不能为空")
    @ApiModelProperty("商户支付配置系统编号code")
    private String paymentMerchantConfigCode;
    @NotBlank(message = "操作人不能为空")
    @ApiModelProperty("操作人code")
    private String operationUserCode;
    /**
     * The name reuses the operator message, so a blank code and a blank name report the same text.
     */
    @NotBlank(message = "操作人不能为空")
    @ApiModelProperty("操作人姓名")
    private String operationUserName;
}
