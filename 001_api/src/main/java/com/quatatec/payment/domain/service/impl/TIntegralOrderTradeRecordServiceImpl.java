/*
 * Spring service bean for order trade records, with the IService operations implemented by
 * MyBatis-Plus ServiceImpl over TIntegralOrderTradeRecordMapper; the tests read rows through it
 * with getOne.
 */
package com.quatatec.payment.domain.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quatatec.payment.domain.domain.po.TIntegralOrderTradeRecord;
import com.quatatec.payment.domain.mappers.TIntegralOrderTradeRecordMapper;
import com.quatatec.payment.domain.service.TIntegralOrderTradeRecordService;

import org.springframework.stereotype.Service;

@Service
public class TIntegralOrderTradeRecordServiceImpl extends ServiceImpl<TIntegralOrderTradeRecordMapper, TIntegralOrderTradeRecord> implements TIntegralOrderTradeRecordService {

}
