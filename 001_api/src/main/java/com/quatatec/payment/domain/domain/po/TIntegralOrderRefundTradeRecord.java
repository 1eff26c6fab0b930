/*
 * Maps one row of t_integral_order_refund_trade_record, the store of one refund. It holds the
 * merchant refund number the row is looked up by, the request sent, WeChat's refund id, and the
 * state and notice body filled in afterwards.
 */
package com.quatatec.payment.domain.domain.po;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * Description: 订单交易退款记录表
 */
@Data
@TableName("t_integral_order_refund_trade_record")
public class TIntegralOrderRefundTradeRecord {

    /**
     * Database-generated key (IdType.AUTO); it stays null until the row is inserted.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("退款交易记录编号")
    private String integralRefundOrderTradeRecordCode;

    @ApiModelProperty("积分订单系统编号")
    private String integralOrderCode;

    @ApiModelProperty("积分退款订单系统编号(商户退款单号)")
    private String integralRefundOrderCode;

    @ApiModelProperty("退款请求报文")
    private String bodyJson;

    @ApiModelProperty("微信支付退款单号")
    private String refundId;

    @ApiModelProperty("微信支付订单号")
    private String transactionId;

    @ApiModelProperty("退款状态")
    private String state;

    @ApiModelProperty("退款成功时间")
    private Date successTime;

    @ApiModelProperty("退款结果通知报文")
    private String resultJson;
}
