package com.ralbelix.view;

import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.XzSpjeBean;

import java.util.ArrayList;

/**
 * 单据录入通用视图接口
 */
public interface GoodsOrderView extends BaseView {

    /**
     * 获取单据编号
     * @return 单据编号
     */
    String getOrderNo();

    /**
     * 获取客户
     * @return 客户
     */
    String getCustomerName();

    /**
     * 获取备注
     * @return 备注
     */
    String getRemark();

    /**
     * 获取开单日期
     * @return 开单日期
     */
    String getOrderDate();

    /**
     * 清空页面输入
     */
    void clearItems();

    /**
     * 获取经手人
     * @return 经手人
     */
    String getSalesman();

    /**
     * 获取源仓库
     * @return 源仓库
     */
    String getWarehouse();

    /**
     * 提交单据
     */
    void submitOrder();

    /**
     * 获取销售类型
     * @return 销售类型
     */
    String getPayType();

    /**
     * 获取折扣率
     * @return 折扣率
     */
    String getDiscount();

    /**
     * 获取最终预收
     * @return 最终预收
     */
    String getTotalAmount();

    /**
     * 更新选项卡
     * @param tabIndex 选项卡选中项
     */
    void showTab(int tabIndex);

    /**
     * 获取付款说明
     * @return 付款说明
     */
    String getPaymentNote();

    /**
     * 显示明细数据
     * @param orderDetails 明细数据
     */
    void showDetailItems(ArrayList<CxXzydSpxxBean> orderDetails);

    /**
     * 显示加载进度
     */
    void showLoading();

    /**
     * 隐藏加载进度
     */
    void hideLoading();

    /**
     * 刷新明细数据
     */
    void refreshTotals();

    /**
     * 保存草稿
     */
    void saveDraft();

    /**
     * 显示商品数据
     * @param orderItems 商品数据
     */
    void showGoodsItems(ArrayList<CxXzSpxxBean> orderItems);

    /**
     * 显示定价数据
     * @param priceItems 定价数据
     */
    void showPriceItems(ArrayList<XzSpjeBean> priceItems);

    /**
     * 显示付款数据
     * @param paymentItems 付款数据
     */
    void showPaymentItems(ArrayList<XzSpjeBean> paymentItems);

    /**
     * 获取经办人
     * @return 经办人
     */
    String getOperator();
}
