package com.quatatec.payment.feign.vo.resp;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Time;
import java.util.Date;

/**
 * 工行冻结记录表
 */
@Data
public class IcbcPayFrozenRecordPageRespVO implements Serializable {

    /**
     * 工行入账记录表编号
     */
    @ApiModelProperty("工行入账记录表编号code")
    private String paymentIcbcFrozenRecordCode;
    /**
     * 商户支付配置系统编号
     */
    @ApiModelProperty("商户支付配置系统编号code")
    private String paymentMerchantConfigCode;
    /**
     * 工行交易日期
     */
    @ApiModelProperty("工行交易日期")
    private Date icbcTrxDate;
    /**
     * 工行交易时间
     */
    @ApiModelProperty("工行交易时间")
    private Time icbcTrxTime;
    /**
     * 工行服务商编号
     */
    @ApiModelProperty("工行服务商编号")
    private String icbcSerNo;
    /**
     * 工行外部商户编号
     */
    @ApiModelProperty("工行外部商户编号")
    private String icbcOutMerNo;
    /**
     * 工行内部协议编号
     */
    @ApiModelProperty("工行内部协议编号")
    private String icbcInAgreeNo;
    /**
     * 工行外部协议编号
     */
    @ApiModelProperty("工行外部协议编号")
    private String icbcOutAgreeNo;
    /**
     * 工行订单号
     */
    @ApiModelProperty("工行订单号")
    private String icbcOrderNo;
    /**
     * 工行订单子序号
     */
    @ApiModelProperty("工行订单子序号")
    private String icbcOrderSubNo;
    /**
     * 工行交易流水号
     */
    @ApiModelProperty("工行交易流水号")
    private String icbcTrxSerialNo;
    /**
     * 工行总冻结金额
     */
    @ApiModelProperty("工行总冻结金额")
    private BigDecimal icbcTotalFrozenAmt;
    /**
     * 工行已退冻结金额
     */
    @ApiModelProperty("工行已退冻结金额")
    private BigDecimal icbcRetFrozenAmt;
    /**
     * 工行未解冻金额
     */
    @ApiModelProperty("工行未解冻金额")
    private BigDecimal icbcUnThawAmt;

    /**
     * 记录状态 1冻结 2待分账(已解冻) 3已分账
     */
    @ApiModelProperty("记录状态 1冻结 2待分账(已解冻) 3已分账")
    private Integer recordState;

    /**
     * 记录状态描述
     */
    @ApiModelProperty("记录状态描述")
    private String recordStateDesc;
}
