/*
 * Maps one row of t_integral_order_trade_record, one WeChat prepaid order keyed by the merchant
 * order number. The tests find rows by integralMallOrderCode and expect tradeState, transactionId
 * and noticeBodyJson to be filled only after a query or a payment notice.
 */
package com.quatatec.payment.domain.domain.po;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Description: 订单交易记录表
 */
@Data
@TableName("t_integral_order_trade_record")
public class TIntegralOrderTradeRecord {

    @TableId(type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("订单交易记录编号")
    private String integralOrderTradeRecordCode;

    @ApiModelProperty("积分商城订单编号(商户订单号)")
    private String integralMallOrderCode;

    /**
     * The tests expect 1 right after an order is prepared.
     */
    @ApiModelProperty("是否有效 1有效")
    private Integer valid;

    @ApiModelProperty("预下单请求报文")
    private String bodyJson;

    @ApiModelProperty("交易状态")
    private String tradeState;

    @ApiModelProperty("微信支付订单号")
    private String transactionId;

    @ApiModelProperty("支付通知(查询)报文")
    private String noticeBodyJson;
}
