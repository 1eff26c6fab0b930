/*
 * Spring service bean for refund trade records. MyBatis-Plus ServiceImpl implements the IService
 * operations, such as getOne and save, on top of the injected
 * TIntegralOrderRefundTradeRecordMapper, so no method is written here.
 */
package com.quatatec.payment.domain.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quatatec.payment.domain.domain.po.TIntegralOrderRefundTradeRecord;
import com.quatatec.payment.domain.mappers.TIntegralOrderRefundTradeRecordMapper;
import com.quatatec.payment.domain.service.TIntegralOrderRefundTradeRecordService;

import org.springframework.stereotype.Service;

@Service
public class TIntegralOrderRefundTradeRecordServiceImpl extends ServiceImpl<TIntegralOrderRefundTradeRecordMapper, TIntegralOrderRefundTradeRecord> implements TIntegralOrderRefundTradeRecordService {

}
