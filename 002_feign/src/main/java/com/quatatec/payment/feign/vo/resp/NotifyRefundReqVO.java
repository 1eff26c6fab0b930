/*
 * Refund notification type that reuses the refund query response fields unchanged.
 */
package com.quatatec.payment.feign.vo.resp;

import lombok.Data;

/**
 * Declares no fields of its own, so all data comes from the parent.
 */
@Data
public class NotifyRefundReqVO extends QueryRefundRespVO{

}
