/*
 * Shows a modal editor for one order line held in a CxXzydSpxxBean and reports the result to a
 * ProductListPresenter. The constructor inflates the layout, fills the fields from the item and
 * then opens an AlertBuilder dialog. A shared watcher recomputes the line total from price,
 * quantity and weight whenever any of those three fields changes. Saving checks the inputs, writes
 * quantity and unit price back into the same item object and passes it to updateOrderItem.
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
import com.ralbelix.Models.CzyQxSpjh;
import com.ralbelix.R;
import com.ralbelix.input.DecimalKeyListener;
import com.ralbelix.presenter.ProductListPresenter;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.ToastHelper;

public class JhSpxxEditor {
    // 上下文环境变量
    private Context context;

    // 回调执行类对象
    private ProductListPresenter callback;

    // 弹出窗体视图
    public View contentView;

    // 编辑的商品信息对象
    public CxXzydSpxxBean item;

    // 控件对象
    public TextView nameText, specText, modelText, unitText;
    public EditText quantityInput, priceInput, totalInput, weightInput;
    public ImageView hiddenIcon, actionIcon;

    /**
     * initViews must assign the widget fields before bindData uses them, and bindData runs before
     * show so the dialog opens already filled. The watcher field is an instance initializer, so it
     * already exists by the time bindData attaches it.
     */
    public JhSpxxEditor(Context context, ProductListPresenter callback, CxXzydSpxxBean item) {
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
                // Checks run in order: price present, quantity present, quantity nonzero, weight
                // in range. The first failure shows a toast and returns before dismiss, so the
                // item stays unchanged.
                if (TextUtils.isEmpty(priceInput.getText().toString())) {
                    ToastHelper.showToast(v.getContext(), R.string.enter_unit_price);
                    return;
                }

                if (TextUtils.isEmpty(quantityInput.getText().toString())) {
                    ToastHelper.showToast(v.getContext(), R.string.enter_quantity);
                    return;
                }

                // Quantity cannot be empty here because of the check above; text such as "0.00"
                // parses to 0 and is rejected.
                if (Float.parseFloat(quantityInput.getText().toString()) == 0) {
                    ToastHelper.showToast(v.getContext(), R.string.quantity_zero);
                    return;
                }

                // Weight goes through formatThreeDecimals before parsing and must lie between 0
                // and 1 inclusive, so 0.5 passes and 1.2 is rejected.
                Float weight = Float.parseFloat(NumberFormatUtil.formatThreeDecimals(weightInput.getText().toString()));
                if (weight > 1 || weight < 0) {
                    ToastHelper.showToast(v.getContext(), R.string.weight_error);
                    return;
                }

                builder.dismiss();

                // Only quantity and price are stored back, each through formatTwoDecimals; weight
                // and the displayed total are not written to the item.
                item.setXzydSpxx_Sl(NumberFormatUtil.formatTwoDecimals(quantityInput.getText().toString()));
                item.setXzydSpxx_Dj(NumberFormatUtil.formatTwoDecimals(priceInput.getText().toString()));

                JhSpxxEditor.this.callback.updateOrderItem(item);
            }
        });
        builder.show();
    }

    /**
     * 初始化弹出窗体界面
     */
    private void initViews() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.xzyd_spxx_item_edit, null);

            // 获取控件对象
            nameText = (TextView) contentView.findViewById(R.id.txt_spmc);
            specText = (TextView) contentView.findViewById(R.id.txt_spgg);
            modelText = (TextView) contentView.findViewById(R.id.txt_spxh);
            unitText = (TextView) contentView.findViewById(R.id.txt_spdw);
            quantityInput = (EditText) contentView.findViewById(R.id.txt_xzyd_sl);
            priceInput = (EditText) contentView.findViewById(R.id.txt_xzyd_dj);
            ProgressBar priceLoading = (ProgressBar) contentView.findViewById(R.id.pb_xzyd_dj);
            weightInput = (EditText) contentView.findViewById(R.id.txt_xzyd_dzl_dj);
            totalInput = (EditText) contentView.findViewById(R.id.txt_xzyd_spje);
            XEditText remarkInput = (XEditText) contentView.findViewById(R.id.txt_xzyd_bz);
            hiddenIcon = (ImageView) contentView.findViewById(R.id.lb_xzyd_ignore);
            actionIcon = (ImageView) contentView.findViewById(R.id.lb_xzyd_delete);

            // 设置控件属性
            quantityInput.setFilters(new InputFilter[]{new DecimalKeyListener()});
            priceInput.setFilters(new InputFilter[]{new DecimalKeyListener()});

            // Weight gets its own DecimalKeyListener limited to three decimal places, matching the
            // three-decimal formatting used when saving.
            DecimalKeyListener listener = new DecimalKeyListener();
            listener.setDecimalPlaces(3);
            weightInput.setFilters(new InputFilter[]{listener});
        }
    }

    /**
     * 绑定弹出窗体数据
     */
    private void bindData() {
        // Price is re-enabled below only if the permission allows. Weight stays disabled, so it
        // only displays the item's stored value.
        priceInput.setEnabled(false);
        weightInput.setEnabled(false);

        hiddenIcon.setVisibility(View.GONE);
        actionIcon.setVisibility(View.VISIBLE);

        // 订单单价是否可编辑的权限
        boolean canChangePrice = CzyQxSpjh.getLocal(context).getJh_xgjhj();
        // The getJh_xgjhj flag from the local CzyQxSpjh record sets both the price text colour and
        // whether the field accepts edits.
        priceInput.setTextColor(ContextCompat.getColor(context, canChangePrice ? R.color.abc_primary_text_light : R.color.abc_primary_text_disable_only_material_light));
        priceInput.setEnabled(canChangePrice);

        actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the presenter to load prices for this item's ID, passing true as the second
                // argument.
                callback.loadPrices(item.getXzydSpxx_ID(), true);
            }
        });

        // Watchers are attached before the setText calls below, so filling the fields fires the
        // watcher and the total starts out computed. During those calls, fields not yet filled
        // count as float_zero.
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
            // All three fields are read whichever one changed, so the total always matches their
            // current text.
            String quantityText = quantityInput.getText().toString();
            String weightText = weightInput.getText().toString();
            String priceText = priceInput.getText().toString();

            // An empty field falls back to the float_zero resource string so parseFloat has text
            // to parse.
            quantityText = TextUtils.isEmpty(quantityText) ? context.getString(R.string.float_zero) : quantityText;
            weightText = TextUtils.isEmpty(weightText) ? context.getString(R.string.float_zero) : weightText;
            priceText = TextUtils.isEmpty(priceText) ? context.getString(R.string.float_zero) : priceText;

            // 计算金额
            Float priceValue = Float.parseFloat(priceText);
            Float quantityValue = Float.parseFloat(quantityText);
            Float weightValue = Float.parseFloat(weightText);
            // Example: price 12.5, quantity 4 and weight 0.5 multiply to 25.0, which
            // formatTwoDecimals turns into the total text.
            String total = NumberFormatUtil.formatTwoDecimals(String.valueOf(priceValue * quantityValue * weightValue));

            // totalInput has no watcher attached, so setting it here does not re-enter this
            // callback.
            totalInput.setText(total);
        }
    });
}
