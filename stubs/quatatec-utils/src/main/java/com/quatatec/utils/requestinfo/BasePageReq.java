package com.quatatec.utils.requestinfo;

import lombok.Data;

/**
 * Stand-in for the maker's utility library: the paging fields of a paged request.
 */
@Data
public class BasePageReq {

    private Integer pageNum = 1;

    private Integer pageSize = 10;
}
