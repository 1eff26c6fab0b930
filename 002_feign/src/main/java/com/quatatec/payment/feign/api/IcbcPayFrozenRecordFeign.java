/*
 * Declares a Spring Cloud OpenFeign client for remote operations on ICBC frozen payment records.
 * Each method sends its request object as a JSON body in a POST and gets back the remote result
 * wrapped in ResponseData. Paging, thawing, splitting, saving and pulling records are separate
 * calls, and the code here requires no order between them.
 */
package com.quatatec.payment.feign.api;

import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordAddReqVO;
import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordPageReqVO;
import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordPullReqVO;
import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordSliptReqVO;
import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordThawReqVO;
import com.quatatec.payment.feign.vo.resp.IcbcPayFrozenRecordPageRespVO;
import com.quatatec.payment.feign.vo.resp.IcbcPayFrozenRecordPullRespVO;
import com.quatatec.utils.responseinfo.PageInfo;
import com.quatatec.utils.responseinfo.ResponseData;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The service name and base path are read from the properties feign.client.payment.name and
 * feign.client.payment.path. Each method path is appended after /icbcPayFrozenRecord, so thaw
 * posts to the configured path plus /icbcPayFrozenRecord/thaw.
 */
@FeignClient(value = "${feign.client.payment.name}", path = "${feign.client.payment.path}/icbcPayFrozenRecord")
public interface IcbcPayFrozenRecordFeign {

    @PostMapping("/page")
    ResponseData<PageInfo<IcbcPayFrozenRecordPageRespVO>> page(@RequestBody IcbcPayFrozenRecordPageReqVO icbcPayFrozenRecordPageReqVO);

    @PostMapping("/thaw")
    ResponseData<Boolean> thaw(@RequestBody @Validated IcbcPayFrozenRecordThawReqVO req);
    /**
     * The path is /split while the request type is spelled IcbcPayFrozenRecordSliptReqVO.
     */
    @PostMapping("/split")
    ResponseData<Boolean> split(@RequestBody @Validated IcbcPayFrozenRecordSliptReqVO req);
    /**
     * One request type serves both saving a new record and updating an existing one.
     */
    @PostMapping("/saveOrUpdate")
    ResponseData<Boolean> saveOrUpdate(@RequestBody @Validated IcbcPayFrozenRecordAddReqVO req);

    /**
     * Like page, pull returns its records inside a PageInfo.
     */
    @PostMapping("/pull")
    ResponseData<PageInfo<IcbcPayFrozenRecordPullRespVO>> pull(@RequestBody @Validated IcbcPayFrozenRecordPullReqVO req);



}
