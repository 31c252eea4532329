/*
 * Renders a caller-owned ArrayList of CxYsktjBean as rows of ysktj_item_layout, without the
 * header/footer base class. The Context, Resources and inflater come from the constructor. The
 * click listener goes into each YsktjHolder when the holder is created, so setOnTjbbItemListener
 * must run before the first layout to reach those holders. Each bind writes the labelled customer
 * name, id and balance plus six raw amount strings, and tints the balance by the sign of its
 * parsed value.
 */
package com.ralbelix.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.Models.CxYsktjBean;
import com.ralbelix.R;

import java.util.ArrayList;

public class AdapterYsktj extends RecyclerView.Adapter {

    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    private YsktjItemClickListener listener;

    private ArrayList<CxYsktjBean> items;

    /**
     * Keeps the caller's list itself, not a copy. getItemCount and binding read it directly, so
     * later edits show on the next bind.
     */
    public AdapterYsktj(Context context, ArrayList<CxYsktjBean> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CxYsktjBean bean = items.get(position);
        YsktjHolder ysktjHolder = (YsktjHolder) holder;
        // Balance colour depends on whether something is still owed
        ysktjHolder.qkyeText.setTextColor(ContextCompat.getColor(context, Float.parseFloat(bean.getYsktj_Qkye()) > 0 ? R.color.simplegreen : R.color.simplerede));
        ysktjHolder.khNameText.setText(bean.getYsktj_KhName());
        // The id and balance get label prefixes from string resources, and the balance also gets
        // the yuan suffix. The six amounts after it are shown as raw strings.
        ysktjHolder.idText.setText(resources.getString(R.string.khbh) + bean.getYsktj_ID());
        ysktjHolder.qkyeText.setText(resources.getString(R.string.ysktj_qkye) + bean.getYsktj_Qkye() + resources.getString(R.string.yuan));
        ysktjHolder.ysjeText.setText(bean.getYsktj_Ysje());
        ysktjHolder.ssjeText.setText(bean.getYsktj_Ssje());
        ysktjHolder.yhjeText.setText(bean.getYsktj_Yhje());
        ysktjHolder.yfkjeText.setText(bean.getYsktj_Yfkje());
        ysktjHolder.qkjeText.setText(bean.getYsktj_Qkje());
        ysktjHolder.khyfText.setText(bean.getYsktj_khyf());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YsktjHolder(inflater.inflate(R.layout.ysktj_item_layout, parent, false), listener);
    }

    public void setOnTjbbItemListener(YsktjItemClickListener listener){
        this.listener = listener;
    }

    private class YsktjHolder extends RecyclerView.ViewHolder {
        private TextView khNameText;
        private TextView idText;
        private TextView qkyeText;
        private TextView ysjeText;
        private TextView ssjeText;
        private TextView yhjeText;
        private TextView qkjeText;
        private TextView yfkjeText;
        private TextView khyfText;

        /**
         * The final parameter lets the anonymous handler capture the listener, which is fixed for
         * the holder's lifetime.
         */
        public YsktjHolder(View itemView, final YsktjItemClickListener listener) {
            super(itemView);
            khNameText = (TextView) itemView.findViewById(R.id.ysktj_item_khname_text);
            idText = (TextView) itemView.findViewById(R.id.ysktj_item_id_text);
            ysjeText = (TextView) itemView.findViewById(R.id.line_ysje);
            ssjeText = (TextView) itemView.findViewById(R.id.line_ssje);
            yhjeText = (TextView) itemView.findViewById(R.id.line_yhje);
            qkjeText = (TextView) itemView.findViewById(R.id.line_qkje);
            yfkjeText = (TextView) itemView.findViewById(R.id.line_yfkje);
            khyfText = (TextView) itemView.findViewById(R.id.line_khyf);
            qkyeText = (TextView) itemView.findViewById(R.id.line_qkye);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so it tracks inserts and moves.
                        // While the row is being removed it can be RecyclerView.NO_POSITION (-1),
                        // and that is passed to the listener as is.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface YsktjItemClickListener {
        void onItemClick(View v, int position);
    }

}
