/*
 * MyBatis-Plus mapper for order trade records; all queries come from BaseMapper.
 */
package com.quatatec.payment.domain.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.quatatec.payment.domain.domain.po.TIntegralOrderTradeRecord;

public interface TIntegralOrderTradeRecordMapper extends BaseMapper<TIntegralOrderTradeRecord> {

}
