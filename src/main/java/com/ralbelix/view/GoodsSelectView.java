package com.ralbelix.view;

import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.XzSpjeBean;

import java.util.ArrayList;

/**
 * 商品选择通用视图接口
 */
public interface GoodsSelectView extends BaseView {

    /**
     * 获取筛选文字
     * @return 筛选文字
     */
    String getFilterText();

    /**
     * 获取货号
     * @return 货号
     */
    String getProductCode();

    /**
     * 获取货品名称
     * @return 货品名称
     */
    String getProductName();

    /**
     * 获取条形码
     * @return 条形码
     */
    String getBarcode();

    /**
     * 获取品牌
     * @return 品牌
     */
    String getBrand();

    /**
     * 获取分类
     * @return 分类
     */
    String getCategory();

    /**
     * 获取供应商
     * @return 供应商
     */
    String getSupplier();

    /**
     * 获取单位
     * @return 单位
     */
    String getUnit();

    /**
     * 获取价格
     * @return 价格
     */
    String getPrice();

    /**
     * 获取规格说明
     * @return 规格说明
     */
    String getSpec();

    /**
     * 获取库存量
     * @return 库存量
     */
    String getStock();

    /**
     * 显示商品分类
     * @param tabIndex 选项卡
     */
    void showTab(int tabIndex);

    /**
     * 清空筛选项
     */
    void clearSelection();

    /**
     * 刷新商品列表
     */
    void refreshView();

    /**
     * 关闭弹窗
     */
    void close();

    /**
     * 保存返回值
     */
    void saveSelection();

    /**
     * 显示加载进度
     */
    void showLoading();

    /**
     * 隐藏加载进度
     */
    void hideLoading();

    /**
     * 显示商品数据
     * @param goodsItems 商品数据
     */
    void showGoodsItems(ArrayList<CxXzSpxxBean> goodsItems);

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
     * 显示选择商品详情
     * @param orderDetails 商品详情
     */
    void showDetailItems(ArrayList<CxXzydSpxxBean> orderDetails);
}
