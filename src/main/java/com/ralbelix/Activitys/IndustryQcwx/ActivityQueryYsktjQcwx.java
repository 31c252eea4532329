package com.ralbelix.Activitys.IndustryQcwx;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.suke.widget.SwitchButton;
import com.xw.repo.XEditText;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Adapters.IndustryQcwx.AdapterYsktjQcwx;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.IndustryQcwx.CxYsktjBeanQcwx;
import com.ralbelix.R;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.report.ledger.ReceivableSummaryPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.qcwx.ReceivableSummaryQcwxView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Receivables summary screen. Filters sit in the left drawer; the list pages through the refresh
 * layout's load-more. The presenter is created in createPresenter, so the presenter calls in
 * onCreate depend on that having already run.
 */
public class ActivityQueryYsktjQcwx extends MDrawerTilteActivity<ReceivableSummaryQcwxView, ReceivableSummaryPresenter> implements ReceivableSummaryQcwxView, View.OnClickListener, SwitchButton.OnCheckedChangeListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener
{
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private MaterialProgressBar progressBar;
    private AdapterYsktjQcwx adapter;

    private View sidePanel, topPanel;
    private TextView startTimeText, endTimeText, messageText, typeText, noteNameText;
    private SwitchButton startTimeSwitch, endTimeSwitch;
    private MyQuickTime quickTime;
    private ImageView typeArrow, keywordArrow, noteArrow;
    private XEditText keywordInput;
    private View barcodeInput, contentView;
    private MaterialProgressBar loadingBar;
    private Button cancelButton, confirmButton;
    private TextView emptyText;
    private ArrayList<String> keywordOptions, typeOptions;
    private ArrayList<HashMap<String, String>> noteOptions;
    private ReceivableSummaryPresenter presenter;

    @Override
    protected ViewPresenter createPresenter()
    {
        // Keeps a typed reference to the presenter so this class can call
        // ReceivableSummaryPresenter methods directly.
        return presenter = new ReceivableSummaryPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.layout_filter2_report_qcwx);
        setTitleText2(R.string.title_ysktj_qcwx);
        setContentLayout(R.layout.layout_content2_report_qcwx);
        // These calls come after setContentLayout and the drawer setup, so the views looked up in
        // onContentReady can already receive the presenter's results.
        presenter.updateTitle();
        presenter.loadFilters();
        presenter.refresh();
    }

    /**
     * Opens a customer picker built from noteOptions. Both the staff and the keyword come from the
     * chosen row's map: "Child_Num" goes to the presenter as the staff, and "NoteName" is the text
     * shown.
     */
    private void initDrawer()
    {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.dialog_search_by_customer);
        // noteOptions stays null until the presenter calls setSubjects. Tapping the arrow
        // before then passes null to the dialog.
        builder.setMapItems(noteOptions, "NoteName", new AlertBuilder.HashMapItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder builder, int position, HashMap<String, String> item)
            {
                builder.dismiss();
                noteNameText.setText(item.get("NoteName"));
                presenter.setStaff(item.get("Child_Num"));
                presenter.setKeyword(item.get("NoteName"));
            }
        });
        builder.addCancelButton();
        builder.show();

    }

    /**
     * Despite its name, this opens the product keyword picker. The chosen item replaces the text
     * in keywordInput, and getKeyword later reads it from there.
     */
    private void initTitleBar()
    {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.dialog_search_by_product);
        builder.setGridItems(keywordOptions, new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder builder, int position, String item)
            {
                builder.dismiss();
                keywordInput.setText(item);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    /**
     * The chosen type is stored only as the text of typeText. getType returns that text as the
     * filter value.
     */
    private void showTypeDialog()
    {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.dialog_done_by);
        builder.setGridItems(typeOptions, new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder builder, int position, String item)
            {
                builder.dismiss();
                typeText.setText(item);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    @Override
    protected void onContentReady()
    {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_base);
        messageText = (TextView) findViewById(R.id.tv_function_message);
        barcodeInput = findViewById(R.id.view_input);
        progressBar = (MaterialProgressBar) findViewById(R.id.pb_function);
        emptyText = (TextView) findViewById(R.id.text_pager_empty);
        // Touches on the scan text and the image are forwarded to barcodeInput, so tapping either
        // one also opens the drawer.
        TouchUtils.forwardTouch(barcodeInput, findViewById(R.id.text_scan), findViewById(R.id.image_view));
        refreshLayout = (RefreshLayout) findViewById(R.id.layout_refresh);
        refreshLayout.setOnLoadmoreListener(this);

        // The filter widgets live in the drawer layout, not the content view, so they are found
        // through getLeftDrawerView.
        endTimeSwitch = (SwitchButton) getLeftDrawerView().findViewById(R.id.switch_end);
        startTimeSwitch = (SwitchButton) getLeftDrawerView().findViewById(R.id.switch_start);
        startTimeText = (TextView) getLeftDrawerView().findViewById(R.id.text_start);
        endTimeText = (TextView) getLeftDrawerView().findViewById(R.id.text_end);
        quickTime = (MyQuickTime) getLeftDrawerView().findViewById(R.id.quick_time_view);
        typeText = (TextView) getLeftDrawerView().findViewById(R.id.text_done_by);
        typeArrow = (ImageView) getLeftDrawerView().findViewById(R.id.arrow_text_name);
        noteNameText = (TextView) getLeftDrawerView().findViewById(R.id.text);
        noteArrow = (ImageView) getLeftDrawerView().findViewById(R.id.arrow_name);
        keywordInput = (XEditText) getLeftDrawerView().findViewById(R.id.input);
        keywordArrow = (ImageView) getLeftDrawerView().findViewById(R.id.arrow_input);
        cancelButton = (Button) getLeftDrawerView().findViewById(R.id.cancel);
        confirmButton = (Button) getLeftDrawerView().findViewById(R.id.confirm);
        loadingBar = (MaterialProgressBar) getLeftDrawerView().findViewById(R.id.loading_bar);
        contentView = getLeftDrawerView().findViewById(R.id.content_view);


        sidePanel = getLeftDrawerView().findViewById(R.id.side_panel);
        topPanel = getLeftDrawerView().findViewById(R.id.top_panel);
        quickTime.setOnQuickTimeCheckedListener(this);
        barcodeInput.setOnClickListener(this);
        endTimeSwitch.setOnCheckedChangeListener(this);
        startTimeSwitch.setOnCheckedChangeListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        typeArrow.setOnClickListener(this);
        noteArrow.setOnClickListener(this);
        keywordArrow.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void setItemChecked2(int checkedId)
    {
        quickTime.setItemChecked(checkedId);
    }

    public void setStartTime(String startTime)
    {
        startTimeText.setText(startTime);
    }

    public void setEndTime(String endTime)
    {
        endTimeText.setText(endTime);
    }

    @Override
    public void hideFilterLoading()
    {
        loadingBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFilterLoading()
    {
        contentView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSubjects(ArrayList<HashMap<String, String>> options)
    {
        this.noteOptions = options;
    }

    @Override
    public void setCustomers(ArrayList<String> options)
    {
        this.keywordOptions = options;
    }

    @Override
    public void setSalesmen(ArrayList<String> options)
    {
        this.typeOptions = options;
    }

    @Override
    public String getEndDate()
    {
        return endTimeText.getText().toString();
    }

    @Override
    public String getStartDate()
    {
        return startTimeText.getText().toString();
    }

    @Override
    public String getSalesman()
    {
        return typeText.getText().toString();
    }

    @Override
    public boolean isCreditChecked()
    {
        return startTimeSwitch.isChecked();
    }

    @Override
    public boolean isCashChecked()
    {
        return endTimeSwitch.isChecked();
    }

    @Override
    public String getWarehouse()
    {
        return keywordInput.getText().toString();
    }

    @Override
    public void setTitle(String message)
    {
        messageText.setText(message);
    }

    /**
     * progressBar is set only in onContentReady. The null check covers the presenter calling this
     * before the content exists.
     */
    @Override
    public void showRefreshing()
    {
        if(progressBar != null)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void detachView()
    {
        finishRefresh();
    }

    @Override
    public void setTitleVisibility(int visibility)
    {
        messageText.setVisibility(visibility);
    }

    @Override
    public void finishRefresh()
    {
        if(progressBar != null)
        {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The list instance passed on the first call is the one the adapter and click handler keep.
     * Later calls only call notifyDataSetChanged, so the presenter must change that same list in
     * place for new rows to appear.
     */
    @Override
    public void showItems(final ArrayList<CxYsktjBeanQcwx> list)
    {
        if(list.size() > 0)
        {
            emptyText.setVisibility(View.GONE);
        } else
        {
            emptyText.setVisibility(View.VISIBLE);
        }
        if(adapter == null)
        {
            adapter = new AdapterYsktjQcwx(this, list);
            adapter.setOnTjbbItemListener(new AdapterYsktjQcwx.OnItemClickListener()
            {
                @Override
                public void onItemClick(View view, int position)
                {
                    Intent intent = new Intent(view.getContext(), ActivityQueryYsktjmxQcwx.class);
                    // The row is passed to the detail screen as a Serializable extra under
                    // "KEY_DDXX"; the detail screen reads it back with the same key.
                    intent.putExtra("KEY_DDXX", (Serializable) list.get(position));

                    // Both dates depend on the end-time switch. When it is checked, both extras
                    // are empty strings; otherwise the current start and end texts are sent.
                    intent.putExtra("KEY_KSSJ", isCashChecked()?"":getStartDate());
                    intent.putExtra("KEY_JSSJ",!isCashChecked()?getEndDate():"");
                    startActivity(intent);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The spacing decoration is added only on the adapter's first creation, so repeated
            // refreshes do not stack extra gaps.
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        } else
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.view_input:
                openLeftDrawer();
                break;
            case R.id.text_start:
                // Picking a date by hand clears the quick-range selection, so the two never
                // disagree.
                quickTime.clearChecked();
                showDatePicker(startTimeText);
                break;
            case R.id.text_end:
                quickTime.clearChecked();
                showDatePicker(endTimeText);
                break;
            case R.id.cancel:
                closeLeftDrawer();
                break;
            // Shows a summary of the chosen range, then refreshes and closes the drawer. The start
            // switch takes precedence over the end switch for the message. The date range is
            // written as start + separator + end only when neither switch is on.
            case R.id.confirm:
                if(isCreditChecked())
                {
                    setTitle(getString(R.string.message_time_start));
                } else if(isCashChecked())
                {
                    setTitle(getString(R.string.message_time_end));
                } else
                {
                    setTitle(getStartDate() + getString(R.string.message_time_to) + getEndDate());
                }
                presenter.refresh();
                closeLeftDrawer();
                break;
            case R.id.arrow_text_name:
                showTypeDialog();
                break;
            case R.id.arrow_name:
                initDrawer();
                break;
            case R.id.arrow_input:
                initTitleBar();
                break;
        }
    }

    @Override
    public void showMessageResId(int messageResId)
    {
        createPicker(messageResId);
    }

    @Override
    public void onQuickTimeChecked(int checkedId, String start, String end)
    {
        setStartTime(start);
        setEndTime(end);
    }

    /**
     * Only the end switch animates the panels. Over 400 ms, sidePanel slides right by its own
     * width and fades out, and topPanel moves up by sidePanel's height; unchecking plays the
     * reverse. Widths are read at toggle time, so a panel not yet laid out moves 0.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked)
    {
        if(view.getId() == R.id.switch_end)
        {
            if(isChecked == true)
            {
                ObjectAnimator otr = ObjectAnimator.ofFloat(sidePanel, "translationX", 0, sidePanel.getWidth());
                otr.setDuration(400).start();
                ObjectAnimator.ofFloat(sidePanel, "alpha", 1, 0).setDuration(400).start();

                ObjectAnimator.ofFloat(topPanel, "translationY", 0, -sidePanel.getHeight()).setDuration(400).start();

            } else
            {
                ObjectAnimator otr = ObjectAnimator.ofFloat(sidePanel, "translationX", sidePanel.getWidth(), 0);
                otr.setDuration(400).start();
                ObjectAnimator.ofFloat(sidePanel, "alpha", 0, 1).setDuration(400).start();
                ObjectAnimator.ofFloat(topPanel, "translationY", -sidePanel.getHeight(), 0).setDuration(400).start();
            }
        }
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    public void finishLoadMoreWithNoMoreData()
    {
        if(refreshLayout != null)
        {
            // Passing false tells the refresh layout that this load-more failed, which ends its
            // loading state.
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void finishLoadMore()
    {
        if(adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        if(refreshLayout != null)
        {
            refreshLayout.finishLoadmore(true);
        }
    }

    /**
     * Called by the refresh layout when the user pulls up; the presenter fetches the next page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout)
    {
        presenter.loadMore();
    }

    @Override
    public void hideEmptyView()
    {
        if(emptyText.getVisibility() == View.VISIBLE)
        {
            emptyText.setVisibility(View.GONE);
        }

    }
}
