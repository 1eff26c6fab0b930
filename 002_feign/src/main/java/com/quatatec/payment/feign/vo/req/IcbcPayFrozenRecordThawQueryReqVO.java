/*
 * Request to query the manual thaw of a single ICBC credit record, keyed by the record code and
 * the merchant payment configuration code.
 */
package com.quatatec.payment.feign.vo.req;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 描述：
 * 工行手动解冻查询
 *
 * @ClassName IcbcPayFrozenRecordThawQueryReqVO
 */
@Data
public class IcbcPayFrozenRecordThawQueryReqVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both codes must be non-blank once the body is validated.
     */
    @NotBlank(message = "工行入账记录表编号code不能为空")
    @ApiModelProperty("工行入账记录表编号code")
    private String paymentIcbcFrozenRecordCode;

    @NotBlank(message = "商户支付配置系统编号code不能为空")
    @ApiModelProperty("商户支付配置系统编号code")
    private String paymentMerchantConfigCode;
}
