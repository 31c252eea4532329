package com.ralbelix.view;

import com.ralbelix.Models.YsdxxBean;

import java.util.ArrayList;

/**
 * 单据明细通用视图接口
 */
public interface PayableView extends BaseView {

    /**
     * 获取单据编号
     * @return 单据编号
     */
    String getCode();

    /**
     * 获取单据类型
     * @return 单据类型
     */
    String getName();

    /**
     * 获取单据状态
     * @return 单据状态
     */
    String getStatus();

    /**
     * 获取开始日期
     * @return 开始日期
     */
    String getStartDate();

    /**
     * 获取结束日期
     * @return 结束日期
     */
    String getEndDate();

    /**
     * 设置状态
     * @param status 状态
     */
    void setStatus(String status);

    /**
     * 设置备注
     * @param remark 备注
     */
    void setRemark(String remark);

    /**
     * 设置单据编号
     * @param code 单据编号
     */
    void setCode(String code);

    /**
     * 设置单据类型
     * @param type 单据类型
     */
    void setType(String type);

    /**
     * 设置经办人
     * @param owner 经办人
     */
    void setOwner(String owner);

    /**
     * 设置单据日期
     * @param createDate 单据日期
     */
    void setCreateDate(String createDate);

    /**
     * 设置单据名称
     * @param name 单据名称
     */
    void setName(String name);

    /**
     * 设置结束日期
     * @param endDate 结束日期
     */
    void setEndDate(String endDate);

    /**
     * 设置开始日期
     * @param startDate 开始日期
     */
    void setStartDate(String startDate);

    /**
     * 显示单据数据
     * @param items 单据数据
     */
    void showItems(ArrayList<YsdxxBean> items);

    /**
     * 设置供应商
     * @param supplier 供应商
     */
    void setSupplier(String supplier);

    /**
     * 设置单据金额
     * @param amount 单据金额
     */
    void setAmount(String amount);

    /**
     * 设置已付金额
     * @param paidAmount 已付金额
     */
    void setPaidAmount(String paidAmount);

    /**
     * 刷新页面
     */
    void refreshView();
}
