/*
 * Shows a dropdown of units for the sales dialog's goods when the unit arrow is clicked. Each
 * click builds a new list, adapter and popup, stores the popup in the popup field and anchors it
 * below unitView, where SalesUnitItemListener closes it after a choice.
 */
package com.ralbelix.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ralbelix.Adapters.XzSpdwListAdapter;
import com.ralbelix.Models.XzSpdwBean;
import com.ralbelix.R;

import java.util.ArrayList;

class SalesUnitPicker implements View.OnClickListener {
    final SalesDialog dialog;
    com.example.zhouwei.library.CustomPopWindow popup;

    SalesUnitPicker(SalesDialog p) {
        dialog = p;
    }

    @Override
    public void onClick(View view) {
        ArrayList<XzSpdwBean> list = new ArrayList<>();
        XzSpdwBean main = XzSpdwBean.getInstance(dialog.context.getString(R.string.base_unit_name), dialog.goods.getXzSpxx_Dw(), "");
        list.add(main);
        // The list holds the base unit from getXzSpxx_Dw in every case, plus the auxiliary unit
        // with getXzSpxx_FDwgx only when getXzSpxx_FDw is not empty, so one or two rows.
        if (!TextUtils.isEmpty(dialog.goods.getXzSpxx_FDw())) {
            XzSpdwBean sub = XzSpdwBean.getInstance(dialog.context.getString(R.string.aux_unit_name), dialog.goods.getXzSpxx_FDw(), dialog.goods.getXzSpxx_FDwgx());
            list.add(sub);
        }

        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popup_spdw_layout, null);
        ListView spdwListView = (ListView) contentView.findViewById(R.id.spdw_list);
        XzSpdwListAdapter adapter = new XzSpdwListAdapter(list);
        spdwListView.setAdapter(adapter);
        spdwListView.setOnItemClickListener(new SalesUnitItemListener(this, list));
        com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder builder = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(view.getContext());
        builder.setView(contentView);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        // Replaces any popup from an earlier click, so the item listener dismisses the latest one.
        popup = builder.create();
        // Displayed below unitView with offsets 0 horizontally and 10 vertically.
        popup.showAsDropDown(dialog.unitView, 0, 10);
    }
}
