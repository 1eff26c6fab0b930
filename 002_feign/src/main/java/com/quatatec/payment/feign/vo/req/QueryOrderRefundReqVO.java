/*
 * Request to query a refund, keyed by the client's original refund number.
 */
package com.quatatec.payment.feign.vo.req;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class QueryOrderRefundReqVO extends BaseMerchantVO {
    @ApiModelProperty("客户原始退单号")
    private String outRefundNo;
}
