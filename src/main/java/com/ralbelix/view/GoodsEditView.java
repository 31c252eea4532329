package com.ralbelix.view;

import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.XzSpjeBean;

import java.util.ArrayList;

/**
 * 商品修改通用视图接口
 */
public interface GoodsEditView extends BaseView {

    /**
     * 获取货品名称
     * @return 货品名称
     */
    String getProductName();

    /**
     * 获取货号
     * @return 货号
     */
    String getProductCode();

    /**
     * 获取规格说明
     * @return 规格说明
     */
    String getSpec();

    /**
     * 获取单位
     * @return 单位
     */
    String getUnit();

    /**
     * 获取条形码
     * @return 条形码
     */
    String getBarcode();

    /**
     * 获取价格
     * @return 价格
     */
    String getPrice();

    /**
     * 获取库存量
     * @return 库存量
     */
    String getStock();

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
     * 显示商品分类
     * @param tabIndex 选项卡
     */
    void showTab(int tabIndex);

    /**
     * 获取供应商
     * @return 供应商
     */
    String getSupplier();

    /**
     * 获取备注
     * @return 备注
     */
    String getRemarkText();

    /**
     * 清空商品详情
     */
    void clearDetail();

    /**
     * 刷新商品列表
     */
    void refreshView();

    /**
     * 关闭弹窗
     */
    void close();

    /**
     * 获取其他说明
     * @return 其他说明
     */
    String getExtraInfo();

    /**
     * 保存详情
     */
    void saveDetail();

    /**
     * 显示加载进度
     */
    void showLoading();

    /**
     * 隐藏加载进度
     */
    void hideLoading();

    /**
     * 添加商品详情
     * @param goodsItems 商品数据
     * @param barcode 附加参数
     */
    void addItems(ArrayList<XzSpjeBean> goodsItems, String barcode);

    /**
     * 显示商品数据
     * @param productItems 商品数据
     */
    void showExtraInfos(ArrayList<CxXzSpxxBean> productItems);

    /**
     * 显示定价数据
     * @param priceItems 定价数据
     */
    void showPriceItems(ArrayList<XzSpjeBean> priceItems);

    /**
     * 显示商品详情
     * @param orderDetails 商品详情
     */
    void showDetails(ArrayList<CxXzydSpxxBean> orderDetails);
}
