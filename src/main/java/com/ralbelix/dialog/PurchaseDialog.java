/*
 * Builds and shows a modal form for one purchase line of the chosen goods, and keeps a live total
 * as price, quantity or discount change. The constructor fixes the order: bindViews inflates the
 * layout and finds the widgets, bindData fills them, attaches listeners and starts the price load,
 * and only then is the AlertBuilder shown with rootView as its custom view. The watcher and the
 * unit picker are field initializers, so both exist before bindData attaches them. On a confirmed
 * OK the dialog is dismissed and the presenter's addOrderItem is called with no arguments, while
 * the entered values stay in the public view fields.
 */
package com.ralbelix.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xw.repo.XEditText;
import com.ralbelix.Interfaces.TextChangeListener;
import com.ralbelix.Models.CxXzSpxxBean;
import com.ralbelix.Models.CzyQxSpjh;
import com.ralbelix.R;
import com.ralbelix.input.DecimalKeyListener;
import com.ralbelix.presenter.ProductListPresenter;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.ToastHelper;

public class PurchaseDialog {
    /**
     * Created during field initialization, while context and goods are still null; this works
     * because the picker reads dialog.context and dialog.goods only inside its onClick, after the
     * constructor has set them.
     */
    private View.OnClickListener unitClickListener = new PurchaseUnitPicker(this);
    /**
     * 选择的产品对象
     */
    public CxXzSpxxBean goods;
    Context context;
    /**
     * Called twice from this class: loadPrices during bindData, and addOrderItem once every OK
     * check passes.
     */
    private ProductListPresenter callback;
    public View rootView;
    /* 视图组件--------------------------*/
    public TextView nameView, specView, modelView, unitView;
    public ImageView unitArrow, priceListIcon;
    /**
     * Price, quantity and discount feed the watcher; totalEdit only receives the total the watcher
     * writes.
     */
    public EditText quantityEdit, priceEdit, discountEdit, totalEdit;
    public XEditText remarkEdit;
    public ProgressBar progressBar;
    /* 视图组件--------------------------*/

    /**
     * 简单的构造函数
     *
     * @param ctx 上下文
     * @param p   ProductListPresenter实例
     * @param g   选择的产品
     */
    public PurchaseDialog(Context ctx, ProductListPresenter p, CxXzSpxxBean g) {
        context = ctx;
        callback = p;
        goods = g;

        // 初始化弹出窗口视图对象
        bindViews();

        // 初始化弹出窗口视图数据
        bindData();

        // 自定义确认对话框
        final AlertBuilder builder = new AlertBuilder(context);
        builder.setTitle(R.string.choose_products);
        builder.setCustomView(rootView);
        builder.setNegativeButton(R.string.cancel, null);
        builder.stylePositiveButton();
        builder.setPositiveButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure, each with one toast:
                // loading still shown, empty price, empty quantity, zero quantity, then discount
                // out of range.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    ToastHelper.showToast(v.getContext(), R.string.wait_load_completed);
                } else if (TextUtils.isEmpty(priceEdit.getText().toString())) {
                    ToastHelper.showToast(v.getContext(), R.string.purchase_price_required);
                } else if (TextUtils.isEmpty(quantityEdit.getText().toString())) {
                    ToastHelper.showToast(v.getContext(), R.string.quantity_required);
                } else if (Float.parseFloat(quantityEdit.getText().toString()) == 0) {
                    ToastHelper.showToast(v.getContext(), R.string.quantity_not_zero);
                } else {
                    // The discount text goes through formatThreeDecimals before parsing, so the
                    // range test below uses the formatted value.
                    Float discount = Float.parseFloat(NumberFormatUtil.formatThreeDecimals(discountEdit.getText().toString()));
                    // The accepted range is 0 to 1 inclusive: 0, 0.85 and 1 pass, while 1.2 or any
                    // negative value shows discount_error.
                    if (discount > 1 || discount < 0) {
                        ToastHelper.showToast(v.getContext(), R.string.discount_error);
                    } else {
                        // dismiss is called only on this path, after every check has passed.
                        builder.dismiss();
                        // addOrderItem takes no arguments; quantity, price, discount, remark and
                        // the chosen unit remain in this object's public fields.
                        callback.addOrderItem();
                    }
                }
            }
        });
        builder.showWithFocus(nameView);
    }

    /**
     * 初始化弹出窗口视图对象
     */
    private void bindViews() {
        // rootView starts null and the constructor calls bindViews once, so this block runs
        // exactly once per dialog.
        if (rootView == null) {
            // Inflated with no parent; the view is attached later through builder.setCustomView in
            // the constructor.
            rootView = LayoutInflater.from(context).inflate(R.layout.product_purchase_fill_info, null);
            nameView = (TextView) rootView.findViewById(R.id.tvSpmc);
            specView = (TextView) rootView.findViewById(R.id.tvGg);
            modelView = (TextView) rootView.findViewById(R.id.tvXh);
            unitView = (TextView) rootView.findViewById(R.id.tvDw);
            quantityEdit = (EditText) rootView.findViewById(R.id.etQuantity);
            priceEdit = (EditText) rootView.findViewById(R.id.etPrice);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
            discountEdit = (EditText) rootView.findViewById(R.id.etDiscount);
            totalEdit = (EditText) rootView.findViewById(R.id.etPurchaseTotalCost);
            remarkEdit = (XEditText) rootView.findViewById(R.id.etRemark);
            unitArrow = (ImageView) rootView.findViewById(R.id.ivUnitDropdown);
            priceListIcon = (ImageView) rootView.findViewById(R.id.ivUnitClear);
            // Quantity and price get a DecimalKeyListener with its default settings; setFilters
            // replaces any filters the layout declared.
            quantityEdit.setFilters(new InputFilter[]{
                    new DecimalKeyListener()
            });
            priceEdit.setFilters(new InputFilter[]{
                    new DecimalKeyListener()
            });
            // The discount filter is set to three decimal places, matching the formatThreeDecimals
            // call in the OK handler.
            DecimalKeyListener discountFilter = new DecimalKeyListener();
            discountFilter.setDecimalPlaces(3);
            discountEdit.setFilters(new InputFilter[]{
                    discountFilter
            });
        }
    }

    /**
     * 初始化弹出窗口视图数据
     */
    private void bindData() {
        // Price starts empty and hidden; while it stays empty the OK handler shows
        // purchase_price_required and the watcher uses the zero string for it.
        priceEdit.setText(""); // 先清空价格
        priceEdit.setVisibility(View.INVISIBLE);
        discountEdit.setEnabled(true);
        // 检查用户权限设置是否可修改价格
        boolean jh_xgjhj = CzyQxSpjh.getLocal(context).getJh_xgjhj();
        // When jh_xgjhj is true the price is editable and drawn in black_text3; when false it is
        // disabled and drawn in grey_text4.
        priceEdit.setTextColor(ContextCompat.getColor(context, jh_xgjhj ? R.color.black_text3 : R.color.grey_text4));
        priceEdit.setEnabled(jh_xgjhj);
        unitArrow.setVisibility(View.VISIBLE);
        unitArrow.setOnClickListener(unitClickListener);
        priceListIcon.setVisibility(View.VISIBLE);
        // Nothing in this class hides the progress bar again, and the OK handler shows
        // wait_load_completed for as long as it stays visible.
        progressBar.setVisibility(View.VISIBLE);
        // One watcher serves all three inputs and is attached before quantity and discount are set
        // below, so those setText calls already recompute the total.
        priceEdit.addTextChangedListener(watcher);
        quantityEdit.addTextChangedListener(watcher);
        discountEdit.addTextChangedListener(watcher);
        unitView.setText(goods.getXzSpxx_Dw());
        nameView.setText(goods.getXzSpxx_Name());
        specView.setText(goods.getXzSpxx_Gg());
        modelView.setText(goods.getXzSpxx_Xh());
        // Both start at the one string resource; with price still empty, each of these two calls
        // produces a total from a zero price.
        quantityEdit.setText(context.getString(R.string.one));
        discountEdit.setText(context.getString(R.string.one));
        // Runs last, once every field and listener is in place, and asks the presenter for the
        // prices of this goods ID.
        callback.loadPrices(goods.getXzSpxx_ID(), false);
    }

    // 价格、数量或折扣变化时重新计算总价
    TextChangeListener watcher = new TextChangeListener(new TextChangeListener.TextChangedCallback() {
        @Override
        public void onTextChanged2(CharSequence s, int start, int before, int count) {
            // Reads all three fields afresh and ignores s, start, before and count, so an edit to
            // any one field recomputes from the current text of all three.
            String newQuantity = quantityEdit.getText().toString();
            String newDiscount = discountEdit.getText().toString();
            String newPrice = priceEdit.getText().toString();
            // An empty field is replaced by the zero string resource before parsing, so clearing
            // any input does not pass an empty string to Float.parseFloat.
            newQuantity = TextUtils.isEmpty(newQuantity) ? context.getString(R.string.zero) : newQuantity;
            newDiscount = TextUtils.isEmpty(newDiscount) ? context.getString(R.string.zero) : newDiscount;
            newPrice = TextUtils.isEmpty(newPrice) ? context.getString(R.string.zero) : newPrice;
            Float price = Float.parseFloat(newPrice);
            Float quantity = Float.parseFloat(newQuantity);
            Float discount = Float.parseFloat(newDiscount);
            // Reuses price to hold the total, price times quantity times discount in float
            // arithmetic: price 12.5, quantity 2 and discount 0.9 give 22.5, which
            // formatTwoDecimals then formats.
            price = price * quantity * discount;
            String cost = NumberFormatUtil.formatTwoDecimals(String.valueOf(price));
            // Setting totalEdit does not trigger the watcher again, since it is attached only to
            // price, quantity and discount.
            totalEdit.setText(cost);
        }
    });
}
