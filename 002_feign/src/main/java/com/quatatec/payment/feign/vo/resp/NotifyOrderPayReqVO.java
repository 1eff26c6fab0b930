package com.quatatec.payment.feign.vo.resp;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
* <p>
* 支付类型回调接口
* </p>
*/

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
@ApiModel(value="支付类型回调接口")
public class NotifyOrderPayReqVO extends QueryOrderRespVO {


}
