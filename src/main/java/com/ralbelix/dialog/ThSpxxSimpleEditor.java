/*
 * Shows a modal editor for one product line held in a CxXzydSpxxBean, using the simple layout, and
 * reports the result to a ProductSelectPresenter. The constructor inflates the layout, loads the
 * item's values into it and then opens an AlertBuilder dialog. A watcher on price, quantity and
 * weight keeps the total field equal to their product. Saving checks the inputs, stores quantity
 * and price into the same item and calls updateMoveProduct.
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
import com.ralbelix.Models.CxXzydSpxxBean;
import com.ralbelix.Models.CzyQxSpxs;
import com.ralbelix.R;
import com.ralbelix.input.DecimalKeyListener;
import com.ralbelix.presenter.ProductSelectPresenter;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.ToastHelper;

public class ThSpxxSimpleEditor {
    // 上下文环境变量
    private Context context;

    // 回调执行类对象
    private ProductSelectPresenter callback;

    // 弹出窗体视图
    public View contentView;

    // 编辑的商品信息对象
    public CxXzydSpxxBean item;

    // 控件对象
    public TextView nameText, specText, modelText, unitText;
    public EditText quantityInput, priceInput, totalInput, weightInput;
    public ImageView hiddenIcon, actionIcon;

    /**
     * initViews assigns every widget field that bindData reads, so the two must run in this order,
     * and both before show. The watcher is created as a field initializer before this body runs.
     */
    public ThSpxxSimpleEditor(Context context, ProductSelectPresenter callback, CxXzydSpxxBean item) {
        this.context = context;
        this.callback = callback;
        this.item = item;

        // 初始化弹出窗体界面
        initViews();

        // 绑定弹出窗体数据
        bindData();

        // 弹出编辑窗体
        final AlertBuilder builder = new AlertBuilder(this.context);
        builder.setTitle(R.string.edit_selected_item);
        builder.setCustomView(contentView);
        builder.setNegativeButton(R.string.dialog_btn_cancel, null);
        builder.stylePositiveButton();
        builder.setPositiveButton(R.string.dialog_btn_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty price is reported with the enter_custom_price message. The four checks
                // stop at the first failure, before dismiss, so nothing is written to the item.
                if (TextUtils.isEmpty(priceInput.getText().toString())) {
                    ToastHelper.showToast(v.getContext(), R.string.enter_custom_price);
                    return;
                }

                if (TextUtils.isEmpty(quantityInput.getText().toString())) {
                    ToastHelper.showToast(v.getContext(), R.string.enter_quantity);
                    return;
                }

                // An empty quantity was caught above; any text that parses to 0, such as "0.0", is
                // refused here.
                if (Float.parseFloat(quantityInput.getText().toString()) == 0) {
                    ToastHelper.showToast(v.getContext(), R.string.quantity_zero);
                    return;
                }

                // The weight, formatted to three decimals, must be in the range 0 to 1 inclusive;
                // 0.25 passes, while 2 is refused.
                Float weight = Float.parseFloat(NumberFormatUtil.formatThreeDecimals(weightInput.getText().toString()));
                if (weight > 1 || weight < 0) {
                    ToastHelper.showToast(v.getContext(), R.string.weight_error);
                    return;
                }

                builder.dismiss();

                // Only quantity and price reach the item, both passed through formatTwoDecimals;
                // weight and total are left as they were.
                item.setXzydSpxx_Sl(NumberFormatUtil.formatTwoDecimals(quantityInput.getText().toString()));
                item.setXzydSpxx_Dj(NumberFormatUtil.formatTwoDecimals(priceInput.getText().toString()));

                ThSpxxSimpleEditor.this.callback.updateMoveProduct(item);
            }
        });
        builder.show();
    }

    /**
     * 初始化弹出窗体界面
     */
    private void initViews() {
        if (contentView == null) {
            // In this layout, price is bound to txt_xzyd_jhj and the action icon to
            // lb_xzyd_get_price.
            contentView = LayoutInflater.from(context).inflate(R.layout.xzyd_spxx_item_edit_simple, null);

            // 获取控件对象
            nameText = (TextView) contentView.findViewById(R.id.txt_spmc);
            specText = (TextView) contentView.findViewById(R.id.txt_spgg);
            modelText = (TextView) contentView.findViewById(R.id.txt_spxh);
            unitText = (TextView) contentView.findViewById(R.id.txt_spdw);
            quantityInput = (EditText) contentView.findViewById(R.id.txt_xzyd_sl);
            priceInput = (EditText) contentView.findViewById(R.id.txt_xzyd_jhj);
            ProgressBar priceLoading = (ProgressBar) contentView.findViewById(R.id.pb_xzyd_dj);
            weightInput = (EditText) contentView.findViewById(R.id.txt_xzyd_dzl_dj);
            totalInput = (EditText) contentView.findViewById(R.id.txt_xzyd_spje);
            XEditText remarkInput = (XEditText) contentView.findViewById(R.id.txt_xzyd_bz);
            hiddenIcon = (ImageView) contentView.findViewById(R.id.lb_xzyd_ignore);
            actionIcon = (ImageView) contentView.findViewById(R.id.lb_xzyd_get_price);

            // 设置控件属性
            quantityInput.setFilters(new InputFilter[]{new DecimalKeyListener()});
            priceInput.setFilters(new InputFilter[]{new DecimalKeyListener()});

            // Weight uses a DecimalKeyListener set to three decimal places, matching
            // formatThreeDecimals on save.
            DecimalKeyListener listener = new DecimalKeyListener();
            listener.setDecimalPlaces(3);
            weightInput.setFilters(new InputFilter[]{listener});
        }
    }

    /**
     * 绑定弹出窗体数据
     */
    private void bindData() {
        // Weight stays disabled, so it only shows the item's value; whether price can be edited
        // depends on the permission below.
        weightInput.setEnabled(false);

        hiddenIcon.setVisibility(View.GONE);
        actionIcon.setVisibility(View.VISIBLE);

        // 订单单价是否可编辑的权限
        boolean canChangePrice = CzyQxSpxs.getLocal(context).getTh_xgthj();
        priceInput.setTextColor(ContextCompat.getColor(context, canChangePrice ? R.color.abc_primary_text_light : R.color.abc_primary_text_disable_only_material_light));
        priceInput.setEnabled(canChangePrice);

        actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the presenter to load the price list for this item's ID.
                callback.loadPriceList(item.getXzydSpxx_ID());
            }
        });

        // Attaching watchers before the setText calls makes loading the values compute the opening
        // total. A field not yet set counts as float_zero during that pass.
        priceInput.addTextChangedListener(watcher);
        quantityInput.addTextChangedListener(watcher);
        weightInput.addTextChangedListener(watcher);

        // 数据绑定
        unitText.setText(item.getXzydSpxx_Dw());
        nameText.setText(item.getXzydSpxx_Name());
        specText.setText(item.getXzydSpxx_Gg());
        modelText.setText(item.getXzydSpxx_Xh());
        priceInput.setText(item.getXzydSpxx_Dj());
        quantityInput.setText(item.getXzydSpxx_Sl());
        weightInput.setText(item.getXzydSpxx_Dzl());
    }

    /**
     * 金额计算
     */
    TextChangeListener watcher = new TextChangeListener(new TextChangeListener.TextChangedCallback() {
        @Override
        public void onTextChanged2(CharSequence s, int start, int before, int count) {
            // Every change re-reads all three inputs, so the total depends only on their current
            // text, not on the edit that fired.
            String quantityText = quantityInput.getText().toString();
            String weightText = weightInput.getText().toString();
            String priceText = priceInput.getText().toString();

            // Blank inputs fall back to the float_zero resource string so parseFloat does not
            // receive empty text.
            quantityText = TextUtils.isEmpty(quantityText) ? context.getString(R.string.float_zero) : quantityText;
            weightText = TextUtils.isEmpty(weightText) ? context.getString(R.string.float_zero) : weightText;
            priceText = TextUtils.isEmpty(priceText) ? context.getString(R.string.float_zero) : priceText;

            // 计算金额
            Float priceValue = Float.parseFloat(priceText);
            Float quantityValue = Float.parseFloat(quantityText);
            Float weightValue = Float.parseFloat(weightText);
            // Example: price 20, quantity 3 and weight 0.5 multiply to 30.0, which
            // formatTwoDecimals turns into the total text.
            String total = NumberFormatUtil.formatTwoDecimals(String.valueOf(priceValue * quantityValue * weightValue));

            // totalInput is not watched, so updating it does not run this callback again.
            totalInput.setText(total);
        }
    });
}
