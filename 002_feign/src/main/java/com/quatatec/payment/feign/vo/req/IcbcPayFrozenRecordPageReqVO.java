/*
 * Filter criteria for a paged query of ICBC frozen-fund records, built on BasePageReq. No field
 * has a validation constraint, so any of them may be null.
 */
package com.quatatec.payment.feign.vo.req;

import com.quatatec.utils.requestinfo.BasePageReq;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper = false, equals and hashCode ignore BasePageReq's fields, so requests with equal
 * filters compare equal even if their inherited values differ.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class IcbcPayFrozenRecordPageReqVO extends BasePageReq implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "工行服务商编号")
    private String icbcSerNo;

    @ApiModelProperty(value = "工行订单号")
    private String icbcOrderNo;

    @ApiModelProperty(value = "记录状态 1冻结 2待分账(已解冻) 3已分账")
    private Integer recordState;

    @ApiModelProperty(value = "工行交易流水号")
    private String icbcTrxSerialNo;

    @ApiModelProperty(value = "工行交易日期开始时间")
    private Date startIcbcTrxDate;

    @ApiModelProperty(value = "工行交易日期结束时间")
    private Date endIcbcTrxDate;


}
