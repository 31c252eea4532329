/*
 * Displays CxWxjlBeanSJ records in a RecyclerView using list_item_wxjl_sj rows, with an optional
 * tap callback. onBindViewHolder takes its Context from the row view and colours the status text
 * by comparing it with the wxjl_state_repairing string. It then fills the other nine TextViews,
 * most of them with labelled bean values. The listener reaches a holder only through the holder's
 * constructor, so it must be set before rows are created.
 */
package com.ralbelix.Adapters.IndustrySj;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.IndustrySj.CxWxjlBeanSJ;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterWxjlSJ extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<CxWxjlBeanSJ> beans;
    /**
     * Null until setOnDjxxItemListener is called. It is only copied into holders when they are
     * created.
     */
    private OnDjxxItemListener itemListener;

    public AdapterWxjlSJ(Context context, ArrayList<CxWxjlBeanSJ> beans) {
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxWxjlBeanSJ bean=beans.get(position);
        WxjlViewHolder wxjlViewHolder=(WxjlViewHolder)holder;
        // Taken from the row view, since the adapter keeps no Context of its own after the
        // constructor.
        Context context=wxjlViewHolder.itemView.getContext();
        // The status text picks one of two colours depending on whether it matches the reference status string
        int color =bean.getWxjl_Wxzt().equals(context.getString(R.string.wxjl_state_repairing))?R.color.status_pending_text:R.color.accent_color;
        // color holds a colour resource id, which is resolved to an actual colour value here.
        wxjlViewHolder.wxztView.setTextColor(ContextCompat.getColor(context,color));
        wxjlViewHolder.wxztView.setText(bean.getWxjl_Wxzt());
        wxjlViewHolder.khmcView.setText(context.getString(R.string.label_wxjl_khmc)+bean.getWxjl_Khmc());
        wxjlViewHolder.djrqView.setText(context.getString(R.string.label_wxjl_djrq)+bean.getWxjl_Djrq());
        wxjlViewHolder.lxrView.setText(context.getString(R.string.label_wxjl_lxr)+bean.getWxjl_Lxr());
        wxjlViewHolder.lxrdhView.setText(context.getString(R.string.label_wxjl_lxrdh)+bean.getWxjl_Lxrdh());
        // spmc is shown bare, without a label, like the status above.
        wxjlViewHolder.spmcView.setText(bean.getWxjl_Spmc());
        wxjlViewHolder.colorView.setText(context.getString(R.string.label_wxjl_color)+bean.getWxjl_Color());
        wxjlViewHolder.emeiView.setText(context.getString(R.string.label_wxjl_emei)+bean.getWxjl_Emei());
        wxjlViewHolder.wxrqView.setText(context.getString(R.string.label_wxjl_wxrq)+bean.getWxjl_Wxrq());
        wxjlViewHolder.wxbzView.setText(context.getString(R.string.label_wxjl_wxbz)+bean.getWxjl_Wxbz());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutID=R.layout.list_item_wxjl_sj;
        View view = inflater.inflate(layoutID, parent, false);
        // Captures the current itemListener, so rows created while it is null never report clicks.
        AdapterWxjlSJ.WxjlViewHolder wxjlViewHolder = new AdapterWxjlSJ.WxjlViewHolder(view,itemListener);
        return wxjlViewHolder;
    }
    public interface OnDjxxItemListener{
        void onItemClick(View view, int position);
    }
    /**
     * Must be set before rows are created, because holders that already exist keep the listener
     * they were constructed with.
     */
    public void setOnDjxxItemListener(AdapterWxjlSJ.OnDjxxItemListener itemListener){
        this.itemListener=itemListener;
    }

    /**
     * A private inner class. All ten view lookups happen once per inflated row. The click handler
     * passes the position that is current at click time, which can be NO_POSITION (-1) after the
     * item is removed.
     */
    private class WxjlViewHolder extends RecyclerView.ViewHolder {
        private TextView wxztView;
        private TextView khmcView;
        private TextView djrqView;
        private TextView lxrView;
        private TextView lxrdhView;
        private TextView spmcView;
        private TextView colorView;
        private TextView emeiView;
        private TextView wxrqView;
        private TextView wxbzView;

        public WxjlViewHolder(View itemView, final OnDjxxItemListener itemListener) {
            super(itemView);
            khmcView=itemView.findViewById(R.id.rowItemWxjlKhmc);
            wxztView=itemView.findViewById(R.id.rowItemWxjlWxzt);
            djrqView=itemView.findViewById(R.id.rowItemWxjlDjrq);
            lxrView=itemView.findViewById(R.id.rowItemWxjlLxr);
            lxrdhView=itemView.findViewById(R.id.rowItemWxjlLxrdh);
            spmcView=itemView.findViewById(R.id.rowItemWxjlSpmc);
            colorView=itemView.findViewById(R.id.rowItemWxjlColor);
            emeiView=itemView.findViewById(R.id.rowItemWxjlEMEI);
            wxrqView=itemView.findViewById(R.id.rowItemWxjlWxrq);
            wxbzView=itemView.findViewById(R.id.rowItemWxjlWxbz);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener!=null){
                        itemListener.onItemClick(view,getAdapterPosition());
                    }
                }
            });
        }
    }
}
