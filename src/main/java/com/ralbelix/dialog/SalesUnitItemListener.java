/*
 * Handles a tap in the sales unit popup: the position indexes the list shared with the adapter,
 * that unit's getDwmc text goes into unitView, and the popup is dismissed.
 */
package com.ralbelix.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.ralbelix.Models.XzSpdwBean;

import java.util.ArrayList;

class SalesUnitItemListener implements AdapterView.OnItemClickListener {
    final SalesUnitPicker picker;
    final ArrayList units;

    SalesUnitItemListener(SalesUnitPicker p, ArrayList u) {
        picker = p;
        units = u;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        picker.dialog.unitView.setText(((XzSpdwBean) units.get(i)).getDwmc());
        if (picker.popup != null) {
            picker.popup.dissmiss();
        }
    }
}
