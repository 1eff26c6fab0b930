/*
 * Request body for a points refund, bound from JSON through Lombok-generated accessors.
 */
package com.quatatec.payment.api.controller.req;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Description: 退款请求对象
 */
@Data
public class RefundOrderReqVO {
    
    @ApiModelProperty("积分订单系统编号")
    private String integralOrderCode;
    
    @ApiModelProperty("积分退款订单系统编号")
    private String integralRefundOrderCode;
    
    /**
     * This is a boxed Integer in fen, so an omitted amount arrives as null rather than zero.
     */
    @ApiModelProperty("退款金额 单位分")
    private Integer refundAmount;
    
    @ApiModelProperty("订单原始金额 单位分")
    private Integer orderAmount;
    
    @ApiModelProperty("退款原因")
    private String refundReason;

}
