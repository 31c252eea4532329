/*
 * Handles a tap in the unit popup: it copies the chosen unit's name into the form's unit label and
 * closes the popup.
 */
package com.ralbelix.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.ralbelix.Models.XzSpdwBean;

import java.util.ArrayList;

class UnitItemClickListener implements AdapterView.OnItemClickListener {
    final ArrayList units;
    final UnitPopupClickListener popupListener;

    UnitItemClickListener(UnitPopupClickListener popupListener, ArrayList units) {
        this.popupListener = popupListener;
        this.units = units;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the popup adapter was built from.
        popupListener.form.unitView.setText(((XzSpdwBean) units.get(position)).getDwmc());
        if (popupListener.popupWindow != null) {
            popupListener.popupWindow.dissmiss();
        }
    }
}
