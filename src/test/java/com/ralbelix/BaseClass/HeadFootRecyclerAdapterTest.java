package com.ralbelix.BaseClass;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HeadFootRecyclerAdapterTest {

    private static class Rows extends HeadFootRecyclerAdapter<String> {
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
            ((TextView) holder.itemView).setText(position + ":" + item);
        }
    }

    private static RecyclerView.ViewHolder rowAt(Rows adapter, ViewGroup parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void itemsSitBetweenTheHeaderAndTheFooter() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        View header = new View(context);
        View footer = new View(context);
        Rows adapter = new Rows();
        assertTrue(adapter.isEmpty());

        adapter.setData(new ArrayList<>(Arrays.asList("甲", "乙", "丙")));
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);

        assertFalse(adapter.isEmpty());
        assertEquals(5, adapter.getItemCount());
        assertSame(header, rowAt(adapter, parent, 0).itemView);
        assertEquals("0:甲", ((TextView) rowAt(adapter, parent, 1).itemView).getText().toString());
        assertEquals("2:丙", ((TextView) rowAt(adapter, parent, 3).itemView).getText().toString());
        assertSame(footer, rowAt(adapter, parent, 4).itemView);
    }
}
