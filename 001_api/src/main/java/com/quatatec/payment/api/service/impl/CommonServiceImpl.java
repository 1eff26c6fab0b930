/*
 * Turns a WeChat Pay callback HTTP request into a verified, typed object. getNotification reads
 * the raw body and takes the signature, serial, nonce and timestamp headers. It hands them to a
 * NotificationParser built on the shared RSAAutoCertificateConfig, which checks the signature and
 * decrypts the resource into the requested class.
 */
package com.quatatec.payment.api.service.impl;

import cn.hutool.core.io.IORuntimeException;
import cn.hutool.core.io.IoUtil;
import cn.hutool.core.util.CharsetUtil;

import com.quatatec.payment.api.service.CommonService;
import com.quatatec.utils.jacksonutils.JacksonUtil;
import com.wechat.pay.java.core.RSAAutoCertificateConfig;
import com.wechat.pay.java.core.notification.NotificationParser;
import com.wechat.pay.java.core.notification.RequestParam;

import java.io.IOException;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Description: 通用服务层
 *
 */
@Slf4j
@Component
public class CommonServiceImpl implements CommonService {
    @Autowired
    private RSAAutoCertificateConfig rsaAutoCertificateConfig;

    @Override
    public <T> T getNotification(HttpServletRequest request, Class<T> clazz) {
        // The body stream is read once here and closed by the try block, so no other code can read
        // the request body again.
        try (ServletInputStream inputStream = request.getInputStream()){
            // 获取请求体
            String body = IoUtil.read(inputStream, CharsetUtil.CHARSET_UTF_8);
            // All four Wechatpay headers and the exact body text are needed, because the signature
            // is checked over the timestamp, nonce and body.
            String wechatSignature = request.getHeader("Wechatpay-Signature");
            String wechatPaySerial = request.getHeader("Wechatpay-Serial");
            String wechatpayNonce = request.getHeader("Wechatpay-Nonce");
            String wechatTimestamp = request.getHeader("Wechatpay-Timestamp");
            // 构造RequestParam
            RequestParam requestParam = new RequestParam.Builder()
                    .serialNumber(wechatPaySerial)
                    .nonce(wechatpayNonce)
                    .signature(wechatSignature)
                    .timestamp(wechatTimestamp)
                    .body(body)
                    .build();
            // 初始化 NotificationParser
            NotificationParser parser = new NotificationParser(rsaAutoCertificateConfig);
            log.info("getNotification requestParam: {}", JacksonUtil.bean2Json(requestParam));
            // 验签、解密并转换成指定类型
            T notification = parser.parse(requestParam, clazz);
            log.info("getNotification notification: {}", JacksonUtil.bean2Json(notification));
            return notification;
        } catch (IOException e) {
            log.error("getNotification error: ", e);
            // An IOException is rethrown unchecked. A ValidationException from parse is not caught
            // here and reaches the caller, which is where a failed signature is handled.
            throw new IORuntimeException(e);
        }
    }

}
