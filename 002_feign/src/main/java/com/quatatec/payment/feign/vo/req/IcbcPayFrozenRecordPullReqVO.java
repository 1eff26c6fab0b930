/*
 * Request body for pulling ICBC manual credit records for one merchant payment configuration; it
 * extends BasePageReq and Lombok @Data generates its accessors. The @NotBlank rules take effect
 * only when the caller runs Bean Validation on the object.
 */
package com.quatatec.payment.feign.vo.req;

import com.quatatec.utils.requestinfo.BasePageReq;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 描述：
 * 工行手动入账记录表
 *
 * @ClassName IcbcPayFrozenRecordPullReqVO
 */
@Data
public class IcbcPayFrozenRecordPullReqVO extends BasePageReq implements Serializable {
    private static final long serialVersionUID = 1L;

    @NotBlank(message = "商户支付配置系统编号code不能为空")
    @ApiModelProperty("商户支付配置系统编号code")
    private String paymentMerchantConfigCode;


    @NotBlank(message = "查询方式不能为空")
    @ApiModelProperty("查询方式：1-订单查询，2-日期查询")
    private String queryType;

    /**
     * initFlag works with icbcOrderNo for paging. On a date query, going back sends the ICBC order
     * number of the current page's first record, and going forward sends that of its last record.
     */
    @NotBlank(message = "动作标志不能为空")
    @ApiModelProperty("动作标志: 1-查询，2-上一页，3-下一页（兼容主机的分页查询）")
    private String initFlag;

    @NotBlank(message = "工行外部协议编号不能为空")
    @ApiModelProperty("工行外部协议编号")
    private String icbcOutAgreeNo;

    /**
     * 查询方式为1时必传
     */
    @ApiModelProperty("工行订单号, 查询方式为1-订单查询时必输（不存在翻页）；查询方式为2-商户交易日期查询，翻上一页时需上送上一页第一条记录的工行订单号，翻下一页时需上送当前页最后一条记录的工行订单号。")
    private String icbcOrderNo;

    /**
     * 查询方式为1时必传
     */
    @ApiModelProperty("工行订单子序号, 工行订单子序号, 查询方式为1-订单查询时必输，不存在则赋0")
    private String icbcOrderSubNo;

    /**
     * The date bounds carry no constraint, so either may be null, which the property text says
     * queries all dates.
     */
    @ApiModelProperty("工行交易日期开始时间, 格式：yyyy-MM-dd，查询方式为：1-订单查询时生效，不输入则查询全部")
    private Date startIcbcTrxDate;

    @ApiModelProperty("工行交易日期结束时间, 格式：yyyy-MM-dd，查询方式为：1-订单查询时生效，不输入则查询全部")
    private Date endIcbcTrxDate;


}
