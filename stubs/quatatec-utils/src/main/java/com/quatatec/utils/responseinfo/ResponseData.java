package com.quatatec.utils.responseinfo;

import lombok.Data;

/**
 * Stand-in for the maker's utility library: the result every route and Feign call answers.
 */
@Data
public class ResponseData<T> {

    private Integer code;

    private String msg;

    private T data;
}
