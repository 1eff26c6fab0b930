/*
 * Service contract for order trade records, taking every operation from MyBatis-Plus IService.
 */
package com.quatatec.payment.domain.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quatatec.payment.domain.domain.po.TIntegralOrderTradeRecord;

public interface TIntegralOrderTradeRecordService extends IService<TIntegralOrderTradeRecord> {

}
