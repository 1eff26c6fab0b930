/*
 * MyBatis-Plus mapper for refund trade records; BaseMapper supplies every CRUD query, so nothing
 * is declared.
 */
package com.quatatec.payment.domain.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quatatec.payment.domain.domain.po.TIntegralOrderRefundTradeRecord;

public interface TIntegralOrderRefundTradeRecordMapper extends BaseMapper<TIntegralOrderRefundTradeRecord> {

}
