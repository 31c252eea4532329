package com.ralbelix.view;

import com.ralbelix.Models.PosCxfa;
import com.ralbelix.Models.PosYhmx;

import java.util.ArrayList;

/**
 * POS用户视图接口
 */
public interface PosUserView extends BaseView {
    /**
     * 显示方案加载中
     */
    void showSchemeLoading();

    /**
     * 隐藏方案加载中
     */
    void hideSchemeLoading();

    /**
     * 显示优惠明细
     * @param items 优惠明细
     */
    void showDiscountItems(ArrayList<PosYhmx> items);

    /**
     * 获取促销方案
     * @return 方案对象
     */
    PosCxfa getScheme();

    /**
     * 获取优惠总额
     * @return 优惠总额
     */
    String getTotalDiscount();

    /**
     * 获取手动优惠
     * @return 手动优惠
     */
    String getManualDiscount();

    /**
     * 获取单号
     * @return 单号
     */
    String getBillNo();

    /**
     * 显示手动优惠
     * @param manualDiscount 手动优惠
     */
    void showManualDiscount(String manualDiscount);

    /**
     * 显示优惠总额
     * @param totalDiscount 优惠总额
     */
    void showTotalDiscount(String totalDiscount);
}
