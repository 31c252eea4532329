/*
 * Lists PosCxfalx promotion rows, each showing a goods type name and three amounts formatted by
 * MoneyFormat, and marks at most one row with a check icon. selectedPosition is -1 when nothing is
 * chosen. A tap stores the row's position, passes that bean to the listener and refreshes every
 * row so the icon moves. getSelectedItem reads the choice back, and clearSelection resets it
 * without redrawing.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.Models.PosCxfalx;
import com.ralbelix.R;
import com.ralbelix.util.MoneyFormat;

import java.util.ArrayList;

public class AdapterPosMmjeCxfalx extends RecyclerView.Adapter<AdapterPosMmjeCxfalx.MyHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PosCxfalx> items;
    private OnCxfalxItemClickListener listener;
    /**
     * The value -1 means no row is chosen; any other value is a list index.
     */
    private int selectedPosition = -1;//选中项

    public PosCxfalx getSelectedItem() {
        // This returns null when nothing is selected; otherwise it indexes the list with the
        // stored position.
        return selectedPosition == -1 ? null : items.get(selectedPosition);
    }

    public AdapterPosMmjeCxfalx(ArrayList<PosCxfalx> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.layout_pos_mmje_cxfalx_item, parent, false);
        return new MyHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        PosCxfalx cxfalx = items.get(position);
        holder.typeNameText.setText(cxfalx.getGoodsTypeName());
        holder.buyText.setText(MoneyFormat.format(cxfalx.getBuyFullMoneyOrNum()));
        holder.addSubText.setText(MoneyFormat.format(cxfalx.getAddSubMoney()));
        holder.saleTotalText.setText(MoneyFormat.format(cxfalx.getSaleTotal()));
        // Every bind sets the icon from selectedPosition, so recycled holders show the right
        // state.
        holder.setIndicatorVisible(selectedPosition == position);
    }

    public void setOnItemClickListener(OnCxfalxItemClickListener l) {
        listener = l;
    }

    public void clearSelection() {
        // Only the field is reset, so the caller must notify the adapter for the check icon to
        // disappear.
        this.selectedPosition = -1;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView typeNameText;
        private TextView buyText;
        private TextView addSubText;
        private TextView saleTotalText;
        private ImageView checkIcon;
        private OnCxfalxItemClickListener listener;

        public MyHolder(View itemView, OnCxfalxItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            typeNameText = (TextView) itemView.findViewById(R.id.tv_typename_mmjeyxfalx_recview_item);
            saleTotalText = (TextView) itemView.findViewById(R.id.tv_saletotal_mmjeyxfalx_recview_item);
            buyText = (TextView) itemView.findViewById(R.id.tv_buy_mmjeyxfalx_recview_item);
            addSubText = (TextView) itemView.findViewById(R.id.tv_addsub_mmjeyxfalx_recview_item);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_checked_radiobtn);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyHolder.this.listener != null) {
                        // The assignment inside the argument stores the tapped position before the
                        // lookup, so the listener gets the tapped bean; re-tapping the same row
                        // reports it again, and taps change nothing when there is no listener.
                        MyHolder.this.listener.onCxfalxItemClick(items.get(selectedPosition = getLayoutPosition()));
                        // The refresh comes after the callback, and it rebinds every row so only
                        // the new selection shows its icon.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        public void setIndicatorVisible(boolean isVisible) {
            // INVISIBLE keeps the icon's space in the layout, so rows stay aligned whether or not
            // they are checked.
            checkIcon.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }


    public interface OnCxfalxItemClickListener {
        public void onCxfalxItemClick(PosCxfalx cxfalx);
    }
}
