/*
 * Exercises IcbcPayFrozenRecordFeign over HTTP against a running payment service: saving and
 * updating frozen records, paging, thawing, splitting, pulling by order or by date, and refusing
 * blank fields. Each test keys its records under its own agreeNo, so filters on it see only that
 * test's rows; thaw acts on state 1 and split on state 2.
 */
package com.quatatec.payment.feign.api;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.groups.Tuple.tuple;

import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordAddReqVO;
import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordPageReqVO;
import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordPullReqVO;
import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordSliptReqVO;
import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordThawReqVO;
import com.quatatec.payment.feign.vo.resp.IcbcPayFrozenRecordPageRespVO;
import com.quatatec.payment.feign.vo.resp.IcbcPayFrozenRecordPullRespVO;

import feign.FeignException;

import java.math.BigDecimal;
import java.sql.Time;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * The Feign client as a caller enables it, against the payment platform's stand-in that stubs/start runs.
 */
@SpringBootTest(classes = IcbcPayFrozenRecordFeignTest.Caller.class)
class IcbcPayFrozenRecordFeignTest {

    /**
     * A minimal Spring Boot configuration: auto-configuration plus this one Feign client, so the
     * test context holds no server-side beans.
     */
    @EnableAutoConfiguration
    @EnableFeignClients(clients = IcbcPayFrozenRecordFeign.class)
    static class Caller {
    }

    @Autowired
    private IcbcPayFrozenRecordFeign icbcPayFrozenRecordFeign;

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh nanoTime-based
     * prefix and does not see rows from other tests or earlier runs.
     */
    private final String agreeNo = "A" + System.nanoTime();

    @Test
    void saveOrUpdateKeepsOneRecordPerOrder() {
        // Saving the same order again must update its row rather than add one; state 1 is
        // described as 冻结.
        save("O1", 1, 1);
        IcbcPayFrozenRecordAddReqVO again = record("O1", 1, 1);
        again.setIcbcTrxSerialNo("X-updated");
        assertThat(icbcPayFrozenRecordFeign.saveOrUpdate(again).getData()).isTrue();
        IcbcPayFrozenRecordPageRespVO saved = find("O1");
        assertThat(saved.getIcbcTrxSerialNo()).isEqualTo("X-updated");
        assertThat(saved.getRecordStateDesc()).isEqualTo("冻结");
    }

    @Test
    void pageFiltersAndPages() {
        save("O1", 1, 1);
        save("O2", 2, 2);
        save("O3", 3, 1);
        IcbcPayFrozenRecordPageReqVO req = new IcbcPayFrozenRecordPageReqVO();
        req.setIcbcSerNo(agreeNo);
        req.setRecordState(1);
        req.setPageSize(1);
        req.setPageNum(2);
        // O1 and O3 have state 1, so the filter keeps two rows; page 2 of size 1 holding O3 means
        // O1 comes first in the order.
        assertThat(icbcPayFrozenRecordFeign.page(req).getData().getTotal()).isEqualTo(2);
        assertThat(icbcPayFrozenRecordFeign.page(req).getData().getList()).extracting("icbcOrderNo").containsExactly(agreeNo + "O3");
    }

    @Test
    void thawUnfreezesAFrozenRecordOnly() {
        save("O1", 1, 1);
        IcbcPayFrozenRecordThawReqVO req = new IcbcPayFrozenRecordThawReqVO();
        req.setPaymentIcbcFrozenRecordCode(find("O1").getPaymentIcbcFrozenRecordCode());
        req.setPaymentMerchantConfigCode("M1");
        req.setOperationUserCode("U1");
        req.setOperationUserName("张三");
        // Thawing moves a state-1 record to state 2 with nothing left unthawed; a second thaw on
        // the same record answers false.
        assertThat(icbcPayFrozenRecordFeign.thaw(req).getData()).isTrue();
        assertThat(find("O1").getRecordState()).isEqualTo(2);
        assertThat(find("O1").getIcbcUnThawAmt()).isZero();
        assertThat(icbcPayFrozenRecordFeign.thaw(req).getData()).isFalse();
    }

    @Test
    void splitSplitsAThawedRecordOnly() {
        save("O1", 1, 1);
        save("O2", 2, 2);
        IcbcPayFrozenRecordSliptReqVO req = new IcbcPayFrozenRecordSliptReqVO();
        req.setPaymentIcbcFrozenRecordCode(find("O1").getPaymentIcbcFrozenRecordCode());
        req.setPaymentMerchantConfigCode("M1");
        req.setOperationUserCode("U1");
        req.setOperationUserName("张三");
        // O1 is still in state 1, so its split is refused with a message other than success; O2,
        // in state 2, splits and moves to state 3.
        assertThat(icbcPayFrozenRecordFeign.split(req).getMsg()).isNotEqualTo("success");
        req.setPaymentIcbcFrozenRecordCode(find("O2").getPaymentIcbcFrozenRecordCode());
        assertThat(icbcPayFrozenRecordFeign.split(req).getData()).isTrue();
        assertThat(find("O2").getRecordState()).isEqualTo(3);
    }

    @Test
    void pullFindsAnOrderOrPagesByDate() {
        save("O1", 1, 1);
        save("O2", 2, 2);
        save("O3", 3, 1);
        IcbcPayFrozenRecordPullReqVO req = new IcbcPayFrozenRecordPullReqVO();
        req.setPaymentMerchantConfigCode("M1");
        req.setIcbcOutAgreeNo(agreeNo);
        req.setQueryType("1");
        req.setInitFlag("1");
        req.setIcbcOrderNo(agreeNo + "O2");
        req.setIcbcOrderSubNo("0");
        // Query type 1 with an order number finds that one order; icbcTrawStat reports its record
        // state, 2.
        List<IcbcPayFrozenRecordPullRespVO> pulled = icbcPayFrozenRecordFeign.pull(req).getData().getList();
        assertThat(pulled).extracting("icbcOrderNo", "icbcTrawStat").containsExactly(tuple(agreeNo + "O2", 2));

        // Query type 2 pages by trade date two at a time: starting from day 2 gives O2 and O3, and
        // with no start date the first two, O1 and O2.
        req.setQueryType("2");
        req.setPageSize(2);
        req.setStartIcbcTrxDate(day(2));
        assertThat(orderNos(req)).containsExactly("O2", "O3");
        req.setStartIcbcTrxDate(null);
        assertThat(orderNos(req)).containsExactly("O1", "O2");
        // Initial flag 3 with O2 named yields only O3; flag 2 with O3 named yields O1 and O2.
        req.setInitFlag("3");
        assertThat(orderNos(req)).containsExactly("O3");
        req.setInitFlag("2");
        req.setIcbcOrderNo(agreeNo + "O3");
        assertThat(orderNos(req)).containsExactly("O1", "O2");
    }

    @Test
    void aBlankRequiredFieldIsRefused() {
        IcbcPayFrozenRecordAddReqVO req = record("O1", 1, 1);
        req.setIcbcOrderNo(" ");
        // A blank order number gets HTTP 400, which Feign raises as FeignException.BadRequest; an
        // empty thaw request is refused the same way.
        assertThatThrownBy(() -> icbcPayFrozenRecordFeign.saveOrUpdate(req)).isInstanceOf(FeignException.BadRequest.class);
        assertThatThrownBy(() -> icbcPayFrozenRecordFeign.thaw(new IcbcPayFrozenRecordThawReqVO())).isInstanceOf(FeignException.BadRequest.class);
    }

    private List<String> orderNos(IcbcPayFrozenRecordPullReqVO req) {
        // Strips the agreeNo prefix so assertions compare short names such as O2.
        return icbcPayFrozenRecordFeign.pull(req).getData().getList().stream()
                .map(r -> r.getIcbcOrderNo().substring(agreeNo.length())).collect(Collectors.toList());
    }

    private void save(String orderNo, int day, int state) {
        assertThat(icbcPayFrozenRecordFeign.saveOrUpdate(record(orderNo, day, state)).getData()).isTrue();
    }

    /**
     * Pages by full order number and returns the first row; it throws if the order was never
     * saved.
     */
    private IcbcPayFrozenRecordPageRespVO find(String orderNo) {
        IcbcPayFrozenRecordPageReqVO req = new IcbcPayFrozenRecordPageReqVO();
        req.setIcbcOrderNo(agreeNo + orderNo);
        return icbcPayFrozenRecordFeign.page(req).getData().getList().get(0);
    }

    /**
     * Builds a record with 100.00 frozen, none returned and 100.00 still unthawed, at 10:30 on the
     * given day, with its ids built from agreeNo and the order name.
     */
    private IcbcPayFrozenRecordAddReqVO record(String orderNo, int day, int state) {
        IcbcPayFrozenRecordAddReqVO req = new IcbcPayFrozenRecordAddReqVO();
        req.setPaymentMerchantConfigCode("M1");
        req.setIcbcTrxDate(day(day));
        req.setIcbcTrxTime(Time.valueOf("10:30:00"));
        req.setIcbcSerNo(agreeNo);
        req.setIcbcOutAgreeNo(agreeNo);
        req.setIcbcOrderNo(agreeNo + orderNo);
        req.setIcbcOrderSubNo("0");
        req.setIcbcTrxSerialNo("X" + orderNo);
        req.setIcbcTotalFrozenAmt(new BigDecimal("100.00"));
        req.setIcbcRetFrozenAmt(BigDecimal.ZERO);
        req.setIcbcUnThawAmt(new BigDecimal("100.00"));
        req.setRecordState(state);
        return req;
    }

    /**
     * Midnight UTC on the given day of one fixed month, so day numbers set the trade-date order of
     * records.
     */
    private static Date day(int day) {
        return Date.from(LocalDate.of(2026, 12, day).atStartOfDay(ZoneOffset.UTC).toInstant());
    }
}
