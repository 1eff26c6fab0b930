/*
 * Refund-notification request body that carries the inherited refund-query response fields and
 * declares none of its own.
 */
package com.quatatec.payment.feign.vo.resp;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Generated equals and hashCode ignore the inherited fields because callSuper is false.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
@ApiModel(value="")
public class NotifyOrderRefundReqVO extends QueryRefundRespVO {


}
