/*
 * Shows a product entry dialog as soon as it is constructed: the product's name, spec, code and
 * unit are filled in, price loading starts through the presenter, and confirmation is refused
 * while the progress bar is visible. Edits to quantity, price and discount all feed amountWatcher,
 * which keeps the total field at their product. The unit icon opens a popup through
 * UnitPopupClickListener, which reads context, productInfo and unitView from this form. Confirming
 * validates the fields and then calls presenter.addXzydItem.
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
import com.ralbelix.Models.CzyQxSpxs;
import com.ralbelix.R;
import com.ralbelix.input.DecimalKeyListener;
import com.ralbelix.presenter.SalesItemPresenter;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.ToastHelper;

public class ProductEntryForm {
    private SalesItemPresenter presenter;
    public View rootView;
    public CxXzSpxxBean productInfo;
    public TextView nameView, specView, codeView, unitView;
    public EditText quantityEdit, priceEdit, discountEdit, totalEdit;
    public XEditText remarkEdit;
    public ImageView unitIcon, arrowIcon;
    public ProgressBar progressBar;
    Context context;

    /**
     * The field initializers for unitClickListener and amountWatcher run before this body, so both
     * exist when bindData attaches them; initViews must come before bindData and setCustomView,
     * which need the inflated views.
     */
    public ProductEntryForm(Context context, SalesItemPresenter presenter, CxXzSpxxBean productInfo) {
        this.context = context;
        this.presenter = presenter;
        this.productInfo = productInfo;

        initViews();
        bindData();
        final AlertBuilder itemDialog = new AlertBuilder(context);
        itemDialog.setTitle(R.string.TITLE_INSERT_SALES_ITEM).setCustomView(rootView)
                .setNegativeButton(R.string.ACTION_CANCEL_ENTRY, null).stylePositiveButton().setPositiveButton(R.string.ACTION_OK, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress bar, made visible in bindData, marks prices as still loading;
                // submitting is blocked until something hides it.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    ToastHelper.showToast(view.getContext(), R.string.ERROR_INSERT_BEFORE_LOADED);
                    return;
                }
                if (TextUtils.isEmpty(priceEdit.getText().toString())) {
                    ToastHelper.showToast(view.getContext(), R.string.ERROR_NO_PRICE);
                    return;
                }
                if (TextUtils.isEmpty(quantityEdit.getText().toString())) {
                    ToastHelper.showToast(view.getContext(), R.string.ERROR_NO_QUANTITY);
                    return;
                }
                if (Float.parseFloat(quantityEdit.getText().toString()) == 0) {
                    ToastHelper.showToast(view.getContext(), R.string.ERROR_QUANTITY_ZERO);
                    return;
                }
                // Discount is a multiplier from 0 to 1 inclusive: 0.85 passes, while 1.2 or -0.1
                // is rejected.
                Float discount = Float.parseFloat(NumberFormatUtil.formatThreeDecimals(discountEdit.getText().toString()));
                if (discount > 1 || discount < 0) {
                    ToastHelper.showToast(view.getContext(), R.string.ERROR_WRONG_DISCOUNT);
                    return;
                }
                // The dialog is closed before the presenter adds the item.
                itemDialog.dismiss();
                presenter.addXzydItem();
            }
        }).showWithFocus(nameView);
    }

    /**
     * The null check means the views are inflated at most once per form.
     */
    private void initViews() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_entry_product, null);
            nameView = (TextView) rootView.findViewById(R.id.tv_name);
            specView = (TextView) rootView.findViewById(R.id.tv_spec);
            codeView = (TextView) rootView.findViewById(R.id.tv_code);
            unitView = (TextView) rootView.findViewById(R.id.tv_unit);
            quantityEdit = (EditText) rootView.findViewById(R.id.et_quantity);
            priceEdit = (EditText) rootView.findViewById(R.id.et_price);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
            discountEdit = (EditText) rootView.findViewById(R.id.et_discount);
            totalEdit = (EditText) rootView.findViewById(R.id.et_total_price);
            remarkEdit = (XEditText) rootView.findViewById(R.id.et_remark);
            unitIcon = (ImageView) rootView.findViewById(R.id.iv_unit);
            arrowIcon = (ImageView) rootView.findViewById(R.id.iv_arrow);
            quantityEdit.setFilters(new InputFilter[]{new DecimalKeyListener()});
            priceEdit.setFilters(new InputFilter[]{new DecimalKeyListener()});
            // The discount filter allows three decimal places, matching the three-decimal
            // formatting applied when the discount is validated.
            DecimalKeyListener discountFilter = new DecimalKeyListener();
            discountFilter.setDecimalPlaces(3);
            discountEdit.setFilters(new InputFilter[]{discountFilter});
        }
    }

    /**
     * Price starts empty and invisible while loadPriceItems runs; the flag from getXs_xgxsj
     * decides whether it is editable and which colour it gets.
     */
    private void bindData() {
        priceEdit.setText("");
        priceEdit.setVisibility(View.INVISIBLE);
        discountEdit.setEnabled(true);
        boolean ableEdit = CzyQxSpxs.getLocal(context).getXs_xgxsj();
        priceEdit.setTextColor(ContextCompat.getColor(context, ableEdit ? R.color.colorAccent_black : R.color.disabled_btn));
        priceEdit.setEnabled(ableEdit);
        unitIcon.setVisibility(View.VISIBLE);
        unitIcon.setOnClickListener(unitClickListener);
        arrowIcon.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.VISIBLE);
        // The watchers are attached before the default quantity and discount are set, so those
        // setText calls already trigger a first total calculation.
        priceEdit.addTextChangedListener(amountWatcher);
        quantityEdit.addTextChangedListener(amountWatcher);
        discountEdit.addTextChangedListener(amountWatcher);
        unitView.setText(productInfo.getXzSpxx_Dw());
        nameView.setText(productInfo.getXzSpxx_Name());
        specView.setText(productInfo.getXzSpxx_Gg());
        codeView.setText(productInfo.getXzSpxx_Xh());
        quantityEdit.setText(context.getString(R.string.DEFAULT_QUANTITY));
        discountEdit.setText(context.getString(R.string.DEFAULT_QUANTITY));
        presenter.loadPriceItems(productInfo);
    }

    private View.OnClickListener unitClickListener = new UnitPopupClickListener(this);

    // recomputes the total from price, quantity and discount
    TextChangeListener amountWatcher = new TextChangeListener(new TextChangeListener.TextChangedCallback() {
        @Override
        public void onTextChanged2(CharSequence charSequence, int i, int i1, int i2) {
            String priceStr = priceEdit.getText().toString();
            String quantityStr = quantityEdit.getText().toString();
            String discountStr = discountEdit.getText().toString();
            // Empty fields fall back to the DEFAULT_EMPTY_NUMBER resource, so Float.parseFloat is
            // never given an empty string.
            quantityStr = TextUtils.isEmpty(quantityStr) ? context.getString(R.string.DEFAULT_EMPTY_NUMBER) : quantityStr;
            discountStr = TextUtils.isEmpty(discountStr) ? context.getString(R.string.DEFAULT_EMPTY_NUMBER) : discountStr;

            priceStr = TextUtils.isEmpty(priceStr) ? context.getString(R.string.DEFAULT_EMPTY_NUMBER) : priceStr;
            Float price = Float.parseFloat(priceStr);
            Float quantity = Float.parseFloat(quantityStr);
            Float discount = Float.parseFloat(discountStr);
            // For example, price 12.5, quantity 4 and discount 0.5 give 25.0, which
            // formatTwoDecimals turns into the text shown in the total field.
            String amountStr = NumberFormatUtil.formatTwoDecimals(String.valueOf(price * quantity * discount));
            totalEdit.setText(amountStr);
        }
    });

}
