package com.ralbelix.view;

import com.ralbelix.Models.XzSpjeBean;
import com.ralbelix.Models.YdxmBean;

import java.util.ArrayList;
import java.util.Date;

/**
 * 项目通用视图接口
 */
public interface MoveProjectView extends BaseView {

    /**
     * 获取编号
     * @return 编号
     */
    String getProjectCode();

    /**
     * 获取名称
     * @return 名称
     */
    String getProjectName();

    /**
     * 获取客户
     * @return 客户
     */
    String getCustomerName();

    /**
     * 获取客户编号
     * @return 客户编号
     */
    String getCustomerId();

    /**
     * 获取类型
     * @return 类型
     */
    String getType();

    /**
     * 获取项目类型
     * @return 项目类型
     */
    String getProjectType();

    /**
     * 获取创建日期
     * @return 创建日期
     */
    String getCreateDate();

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
     * 获取项目状态
     * @return 项目状态
     */
    String getStatus();

    /**
     * 获取负责人
     * @return 负责人
     */
    String getOwner();

    /**
     * 获取预算金额
     * @return 预算金额
     */
    String getBudget();

    /**
     * 获取项目金额
     * @return 项目金额
     */
    String getAmount();

    /**
     * 获取备注
     * @return 备注
     */
    String getRemark();

    /**
     * 获取是否选中
     * @return 是否选中
     */
    Boolean isChecked();

    /**
     * 设置日期
     * @param date 日期
     */
    void setDate(Date date);

    /**
     * 清除筛选项
     */
    void clearForm();

    /**
     * 显示加载进度
     */
    void showProgress();

    /**
     * 设置客户
     * @param customerName 客户
     */
    void setCustomer(String customerName);

    /**
     * 刷新项目列表
     */
    void refreshView();

    /**
     * 设置类型
     * @param type 类型
     */
    void setType(String type);

    /**
     * 设置备注
     * @param remark 备注
     */
    void setRemark(String remark);

    /**
     * 设置项目金额
     * @param amount 项目金额
     */
    void setAmount(String amount);

    /**
     * 设置状态
     * @param status 状态
     */
    void setStatus(String status);

    /**
     * 设置开始日期
     * @param date 开始日期
     */
    void setStartDate(String date);

    /**
     * 设置结束日期
     * @param date 结束日期
     */
    void setEndDate(String date);

    /**
     * 设置负责人
     * @param owner 负责人
     */
    void setOwner(String owner);

    /**
     * 设置名称
     * @param name 名称
     */
    void setProjectName(String name);

    /**
     * 设置编号
     * @param orderNo 编号
     */
    void setProjectCode(String orderNo);

    /**
     * 显示项目数据
     * @param projectItems 项目数据
     */
    void showItems(ArrayList<YdxmBean> projectItems);

    /**
     * 隐藏加载进度
     */
    void hideProgress();

    /**
     * 显示定价数据
     * @param priceItems 定价数据
     */
    void showPriceItems(ArrayList<XzSpjeBean> priceItems);

    /**
     * 销毁页面
     */
    void finishPage();
}
