package com.quatatec.payment.feign.vo.resp;

import com.quatatec.payment.feign.vo.NotifyOrderRefundVO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 退款查询结果，字段见 NotifyOrderRefundVO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QueryRefundRespVO extends NotifyOrderRefundVO {

}
