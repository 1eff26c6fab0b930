package com.quatatec.payment.feign.vo;

import lombok.Data;

/**
 * 后台登录信息
 */
@Data
public class BackendLoginBO {

}
