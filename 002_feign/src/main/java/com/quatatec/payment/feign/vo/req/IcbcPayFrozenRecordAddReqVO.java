/*
 * Request body for adding one ICBC frozen-fund record. When it is validated, the Bean Validation
 * constraints reject a request that lacks any required field.
 */
package com.quatatec.payment.feign.vo.req;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Time;
import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class IcbcPayFrozenRecordAddReqVO implements Serializable {

    @ApiModelProperty(value = "商户支付配置系统编号code")
    @NotBlank(message = "商户支付配置系统编号code不能为空")
    private String paymentMerchantConfigCode;

    @ApiModelProperty(value = "工行交易日期")
    @NotNull(message = "工行交易日期不能为空")
    private Date icbcTrxDate;

    /**
     * The transaction date and time come as two separate fields, and java.sql.Time keeps only the
     * time of day.
     */
    @ApiModelProperty(value = "工行交易时间")
    @NotNull(message = "工行交易时间不能为空")
    private Time icbcTrxTime;

    @ApiModelProperty(value = "工行服务商编号")
    @NotBlank(message = "工行服务商编号不能为空")
    private String icbcSerNo;

    @ApiModelProperty(value = "工行外部商户编号")
    private String icbcOutMerNo;

    @ApiModelProperty(value = "工行内部协议编号")
    private String icbcInAgreeNo;

    @NotBlank(message = "工行外部协议编号不能为空")
    @ApiModelProperty(value = "工行外部协议编号")
    private String icbcOutAgreeNo;

    @NotBlank(message = "工行订单号不能为空")
    @ApiModelProperty(value = "工行订单号")
    private String icbcOrderNo;

    @NotBlank(message = "工行订单子序号不能为空")
    @ApiModelProperty(value = "工行订单子序号")
    private String icbcOrderSubNo;

    @ApiModelProperty(value = "工行交易流水号")
    private String icbcTrxSerialNo;

    @NotNull(message = "工行总冻结金额不能为空")
    @ApiModelProperty(value = "工行总冻结金额")
    private BigDecimal icbcTotalFrozenAmt;

    @NotNull(message = "工行已退冻结金额不能为空")
    @ApiModelProperty(value = "工行已退冻结金额")
    private BigDecimal icbcRetFrozenAmt;

    @NotNull(message = "工行未解冻金额不能为空")
    @ApiModelProperty(value = "工行未解冻金额")
    private BigDecimal icbcUnThawAmt;

    /**
     * Validation only checks this for null, so it does not hold the value to the 1 to 3 range in
     * the description.
     */
    @NotNull(message = "记录状态不能为空")
    @ApiModelProperty(value = "记录状态 1冻结 2待分账(已解冻) 3已分账")
    private Integer recordState;

}
