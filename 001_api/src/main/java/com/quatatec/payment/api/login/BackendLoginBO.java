package com.quatatec.payment.api.login;

/**
 * The backend login info of the payment platform's API, under this package's name.
 */
public class BackendLoginBO extends com.quatatec.payment.feign.vo.BackendLoginBO {

}
