/*
 * Shows an adapter's items in a drop-down list under an anchor view. On a tap, it closes the popup
 * and reports the tapped row to the listener. The constructor inflates the list layout and sizes
 * it to the anchor; setWidth or setWidthDp may override that size, and show builds a new popup
 * each time it is called.
 */
package com.ralbelix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.zhouwei.library.CustomPopWindow;
import com.ralbelix.R;
import com.ralbelix.util.DensityUtils;

public class PopupListWindow {

    private Context context;

    private View anchorView;

    private ListAdapter adapter;

    private ListView listView;
    private View contentView;

    private CustomPopWindow popupWindow;

    private ItemSelectedListener itemSelectedListener;

    /**
     * If any argument is null the constructor stops early, listView stays null, and setWidth,
     * setWidthDp and show all do nothing.
     */
    public PopupListWindow(View anchor, ListAdapter adapter, ItemSelectedListener listener) {
        if (anchor == null)
            return;

        if (adapter == null)
            return;

        if (listener == null)
            return;

        this.context = anchor.getContext();
        this.anchorView = anchor;
        this.adapter = adapter;
        this.itemSelectedListener = listener;

        contentView = LayoutInflater.from(context).inflate(R.layout.poplayout_list_view, null);
        listView = (ListView) contentView.findViewById(R.id.listView);
        // Uses the anchor's current width in pixels, which is 0 if the anchor has not been laid
        // out yet.
        setWidth(anchor.getWidth());
    }

    public PopupListWindow setWidth(int width) {
        if (listView != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(params);
        }
        return this;
    }

    public PopupListWindow setWidthDp(int widthDp) {
        if (listView != null) {
            // Same as setWidth, except that the width is given in dp and converted to pixels with
            // DensityUtils.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, widthDp), LinearLayout.LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(params);
        }
        return this;
    }

    public void show() {
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The popup is closed before the listener runs; the field refers to the popup
                    // created by the latest show call.
                    if (popupWindow != null) {
                        popupWindow.dissmiss();
                    }
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(parent, view, position);
                    }
                }
            });

            CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(context);
            builder.setView(contentView);
            builder.setFocusable(true);
            builder.setOutsideTouchable(true);
            CustomPopWindow popupWindow = builder.create();
            // Drops the popup 10 pixels below the anchor with no horizontal shift.
            popupWindow.showAsDropDown(anchorView, 0, 10);

            this.popupWindow = popupWindow;
        }
    }

    public interface ItemSelectedListener {
        void onItemSelected(final AdapterView<?> parent, final View view, int position);
    }

}
