/*
 * Builds the two response shapes: code 200 with message "success" and the payload, or code 500
 * with the caller's message and no data set.
 */
package com.quatatec.payment.api.utils;

import com.quatatec.utils.responseinfo.ResponseData;

/**
 * Builds the ResponseData every service answers with.
 */
public class ResponseUtil {

    public static final int SUCCESS_CODE = 200;

    public static final int FAILED_CODE = 500;

    public static <T> ResponseData<T> getSuccessData(T data) {
        ResponseData<T> responseData = new ResponseData<>();
        responseData.setCode(SUCCESS_CODE);
        responseData.setMsg("success");
        responseData.setData(data);
        return responseData;
    }

    /**
     * The type parameter only lets the result fit any ResponseData<T> return type; data stays
     * unset.
     */
    public static <T> ResponseData<T> getFailedMsg(String msg) {
        ResponseData<T> responseData = new ResponseData<>();
        responseData.setCode(FAILED_CODE);
        responseData.setMsg(msg);
        return responseData;
    }
}
