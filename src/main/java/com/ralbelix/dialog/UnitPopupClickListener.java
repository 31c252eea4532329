/*
 * On each tap of the unit icon, builds a fresh unit list for the form's product and shows it in a
 * popup under the unit label; the popup is kept in popupWindow so UnitItemClickListener can close
 * it after a pick.
 */
package com.ralbelix.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.example.zhouwei.library.CustomPopWindow;
import com.ralbelix.Adapters.XzSpdwListAdapter;
import com.ralbelix.Models.XzSpdwBean;
import com.ralbelix.R;

import java.util.ArrayList;

class UnitPopupClickListener implements View.OnClickListener {
    CustomPopWindow popupWindow;
    final ProductEntryForm form;

    UnitPopupClickListener(ProductEntryForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        ArrayList<XzSpdwBean> unitList = new ArrayList<>();
        // The base unit is always the first entry, with an empty third argument.
        unitList.add(XzSpdwBean.getInstance(form.context.getString(R.string.UNIT_TYPE_BASE),
                form.productInfo.getXzSpxx_Dw(), ""));
        // A second, sub-unit entry is added only when the product has a non-empty sub-unit,
        // together with its getXzSpxx_FDwgx value.
        if (!TextUtils.isEmpty(form.productInfo.getXzSpxx_FDw())) {
            unitList.add(XzSpdwBean.getInstance(form.context.getString(R.string.UNIT_TYPE_SUB),
                    form.productInfo.getXzSpxx_FDw(), form.productInfo.getXzSpxx_FDwgx()));
        }
        View popupView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_popup_list_unit, null);
        ListView listView = (ListView) popupView.findViewById(R.id.listview);
        listView.setAdapter(new XzSpdwListAdapter(unitList));
        listView.setOnItemClickListener(new UnitItemClickListener(this, unitList));

        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(view.getContext());
        builder.setView(popupView);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        // A new popup is built on every click and replaces the stored one.
        popupWindow = builder.create();
        popupWindow.showAsDropDown(form.unitView, 0, 10);
    }
}
