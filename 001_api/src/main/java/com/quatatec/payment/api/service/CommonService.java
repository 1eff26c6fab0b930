package com.quatatec.payment.api.service;

import javax.servlet.http.HttpServletRequest;

/**
 * Generic so the caller chooses the type the notification body becomes.
 */
public interface CommonService {
    
    /**
     * 从请求中获取通知报文
     *
     * @param request 请求
     * @param clazz   数据类型
     * @param <T>     泛型
     * @return T
     */
    <T> T getNotification(HttpServletRequest request, Class<T> clazz);
}
