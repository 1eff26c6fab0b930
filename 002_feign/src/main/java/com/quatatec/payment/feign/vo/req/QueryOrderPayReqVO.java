/*
 * Request to query a payment, keyed by its external trade number.
 */
package com.quatatec.payment.feign.vo.req;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class QueryOrderPayReqVO  extends BaseMerchantVO {
    @ApiModelProperty("外部支付交易号")
    private String outTradeNo;
}
