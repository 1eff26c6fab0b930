package com.quatatec.stubs;

import com.quatatec.payment.feign.api.IcbcPayFrozenRecordFeign;
import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordAddReqVO;
import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordPageReqVO;
import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordPullReqVO;
import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordSliptReqVO;
import com.quatatec.payment.feign.vo.req.IcbcPayFrozenRecordThawReqVO;
import com.quatatec.payment.feign.vo.resp.IcbcPayFrozenRecordPageRespVO;
import com.quatatec.payment.feign.vo.resp.IcbcPayFrozenRecordPullRespVO;
import com.quatatec.utils.requestinfo.BasePageReq;
import com.quatatec.utils.responseinfo.PageInfo;
import com.quatatec.utils.responseinfo.ResponseData;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the payment platform's frozen record API (ICBC entries), another service that can't be
 * had here: the Feign interface's own mappings and validated bodies, records kept in memory.
 */
@RestController
@RequestMapping("${feign.client.payment.path}/icbcPayFrozenRecord")
public class PaymentPlatformStandIn implements IcbcPayFrozenRecordFeign {

    private static final Map<Integer, String> STATE_DESC = Map.of(1, "冻结", 2, "待分账(已解冻)", 3, "已分账");

    private final List<IcbcPayFrozenRecordPageRespVO> records = new CopyOnWriteArrayList<>();

    @Override
    public ResponseData<PageInfo<IcbcPayFrozenRecordPageRespVO>> page(IcbcPayFrozenRecordPageReqVO req) {
        return result(200, "success", page(req, records.stream()
                .filter(r -> req.getIcbcSerNo() == null || req.getIcbcSerNo().equals(r.getIcbcSerNo()))
                .filter(r -> req.getIcbcOrderNo() == null || req.getIcbcOrderNo().equals(r.getIcbcOrderNo()))
                .filter(r -> req.getRecordState() == null || req.getRecordState().equals(r.getRecordState()))
                .filter(r -> req.getIcbcTrxSerialNo() == null || req.getIcbcTrxSerialNo().equals(r.getIcbcTrxSerialNo()))
                .filter(inDateRange(req.getStartIcbcTrxDate(), req.getEndIcbcTrxDate()))
                .collect(Collectors.toList()), (req.getPageNum() - 1) * req.getPageSize()));
    }

    @Override
    public ResponseData<Boolean> thaw(IcbcPayFrozenRecordThawReqVO req) {
        return changeState(req.getPaymentIcbcFrozenRecordCode(), req.getPaymentMerchantConfigCode(), 1, 2, "记录不存在或不是冻结状态");
    }

    @Override
    public ResponseData<Boolean> split(IcbcPayFrozenRecordSliptReqVO req) {
        return changeState(req.getPaymentIcbcFrozenRecordCode(), req.getPaymentMerchantConfigCode(), 2, 3, "记录不存在或不是待分账状态");
    }

    @Override
    public synchronized ResponseData<Boolean> saveOrUpdate(IcbcPayFrozenRecordAddReqVO req) {
        IcbcPayFrozenRecordPageRespVO record = records.stream()
                .filter(r -> r.getIcbcOrderNo().equals(req.getIcbcOrderNo()) && r.getIcbcOrderSubNo().equals(req.getIcbcOrderSubNo()))
                .findFirst().orElseGet(() -> {
                    IcbcPayFrozenRecordPageRespVO added = new IcbcPayFrozenRecordPageRespVO();
                    added.setPaymentIcbcFrozenRecordCode(UUID.randomUUID().toString().replace("-", ""));
                    records.add(added);
                    return added;
                });
        BeanUtils.copyProperties(req, record);
        record.setRecordStateDesc(STATE_DESC.get(record.getRecordState()));
        return result(200, "success", true);
    }

    @Override
    public ResponseData<PageInfo<IcbcPayFrozenRecordPullRespVO>> pull(IcbcPayFrozenRecordPullReqVO req) {
        List<IcbcPayFrozenRecordPullRespVO> matching = records.stream()
                .filter(r -> r.getIcbcOutAgreeNo().equals(req.getIcbcOutAgreeNo()))
                .filter("1".equals(req.getQueryType())
                        ? r -> r.getIcbcOrderNo().equals(req.getIcbcOrderNo()) && r.getIcbcOrderSubNo().equals(req.getIcbcOrderSubNo())
                        : inDateRange(req.getStartIcbcTrxDate(), req.getEndIcbcTrxDate()))
                .map(r -> {
                    IcbcPayFrozenRecordPullRespVO pulled = new IcbcPayFrozenRecordPullRespVO();
                    BeanUtils.copyProperties(r, pulled);
                    pulled.setIcbcTrawStat(r.getRecordState());
                    return pulled;
                })
                .collect(Collectors.toList());
        // the page after (3) or before (2) the record of icbcOrderNo; 1 the first page
        int at = 0;
        for (int i = 0; i < matching.size(); i++) {
            if (matching.get(i).getIcbcOrderNo().equals(req.getIcbcOrderNo())) {
                at = "3".equals(req.getInitFlag()) ? i + 1 : "2".equals(req.getInitFlag()) ? Math.max(0, i - req.getPageSize()) : 0;
                break;
            }
        }
        return result(200, "success", page(req, matching, at));
    }

    private ResponseData<Boolean> changeState(String code, String merchantConfigCode, int from, int to, String failure) {
        synchronized (this) {
            for (IcbcPayFrozenRecordPageRespVO record : records) {
                if (record.getPaymentIcbcFrozenRecordCode().equals(code)
                        && record.getPaymentMerchantConfigCode().equals(merchantConfigCode) && record.getRecordState() == from) {
                    record.setRecordState(to);
                    record.setRecordStateDesc(STATE_DESC.get(to));
                    if (to == 2) {
                        record.setIcbcUnThawAmt(BigDecimal.ZERO);
                    }
                    return result(200, "success", true);
                }
            }
        }
        return result(500, failure, false);
    }

    private static Predicate<IcbcPayFrozenRecordPageRespVO> inDateRange(Date start, Date end) {
        return r -> (start == null || !r.getIcbcTrxDate().before(start)) && (end == null || !r.getIcbcTrxDate().after(end));
    }

    /** The pageSize records from index start. */
    private static <T> PageInfo<T> page(BasePageReq req, List<T> all, int start) {
        PageInfo<T> page = new PageInfo<>();
        page.setPageNum(req.getPageNum());
        page.setPageSize(req.getPageSize());
        page.setTotal((long) all.size());
        page.setList(all.subList(Math.min(start, all.size()), Math.min(start + req.getPageSize(), all.size())));
        return page;
    }

    private static <T> ResponseData<T> result(int code, String msg, T data) {
        ResponseData<T> responseData = new ResponseData<>();
        responseData.setCode(code);
        responseData.setMsg(msg);
        responseData.setData(data);
        return responseData;
    }
}
