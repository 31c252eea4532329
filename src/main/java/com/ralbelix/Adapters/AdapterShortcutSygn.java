/*
 * Shows a list of shortcut beans as rows with a single title and forwards row taps to one
 * listener. When a holder is built, the adapter hands it the listener it holds at that moment.
 * onBindViewHolder later stores the current bean in that holder, so a tap reports whichever bean
 * was last bound to the row.
 */
package com.ralbelix.Adapters;

import com.ralbelix.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.MainPageShortcutFuctionBean;

import java.util.ArrayList;

public class AdapterShortcutSygn extends RecyclerView.Adapter {
    private ArrayList<MainPageShortcutFuctionBean> beans;
    private LayoutInflater inflater;

    /**
     * Each holder copies this when it is created, so calling setItemClickListener after holders
     * exist leaves those holders with the old value; set it before the list first lays out.
     */
    private ShortcutItemClickListener itemClickListener;

    public interface ShortcutItemClickListener {
        void onItemClick(View view,MainPageShortcutFuctionBean bean);
    }

    public AdapterShortcutSygn(ArrayList<MainPageShortcutFuctionBean> beans){
        this.beans=beans;
    }

    public void setItemClickListener(ShortcutItemClickListener listener){
        itemClickListener=listener;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from onCreateViewHolder here; this adapter only
        // creates SygnHolder.
        MainPageShortcutFuctionBean bean= beans.get(position);
        SygnHolder itemHolder = (SygnHolder) holder;
        itemHolder.setBean(bean);
        itemHolder.titleView.setText(bean.getResTextId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is built lazily from the first parent's context and reused for every later
        // row.
        if(inflater==null){
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new SygnHolder(inflater.inflate(R.layout.item_shortcut_all,parent,false), itemClickListener);
    }

    public class SygnHolder extends RecyclerView.ViewHolder{
        private ShortcutItemClickListener itemClickListener;

        private TextView titleView;
        private MainPageShortcutFuctionBean bean;

        public SygnHolder(View itemView, final ShortcutItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener=itemClickListener;
            this.titleView = itemView.findViewById(R.id.row_name_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean field is read when the tap happens, not when the holder is built,
                    // so a recycled row reports its newest bean; a row tapped before any bind
                    // passes null.
                    if(itemClickListener!=null) itemClickListener.onItemClick(v,bean);
                }
            });
        }

        public void setBean(MainPageShortcutFuctionBean b){
            bean=b;
        }
    }
}
