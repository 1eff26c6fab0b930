package com.quatatec.payment.feign.vo.resp;

import com.quatatec.payment.feign.vo.NotifyOrderPayVO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 订单查询结果，字段见 NotifyOrderPayVO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QueryOrderRespVO extends NotifyOrderPayVO {

}
