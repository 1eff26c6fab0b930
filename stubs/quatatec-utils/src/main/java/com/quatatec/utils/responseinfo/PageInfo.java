package com.quatatec.utils.responseinfo;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for the maker's utility library: one page of a paged answer.
 */
@Data
public class PageInfo<T> {

    private Integer pageNum;

    private Integer pageSize;

    private Long total;

    private List<T> list;
}
