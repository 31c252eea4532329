/*
 * Runs the receivables summary report screen. A left drawer collects the filters: start and end
 * dates, quick-time presets, salesman, customer, customer category, a settled switch and an
 * all-dates switch. A paged list shows the results. The activity is the view for
 * ReceivableSummaryPresenter: option lists and rows come in through the view methods, and the
 * getters return whatever the drawer widgets show at that moment. Confirming the drawer rewrites
 * the message line, calls presenter.refresh and closes the drawer, while load-more gestures go to
 * presenter.loadMore. Tapping a row starts ActivityQueryYsktjmxQcwx with that row and the date
 * range as extras.
 */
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
 * Acts as its own view and as the listener for clicks, switches, quick-time presets and load-more,
 * so every drawer widget and the refresh layout call back into this one instance.
 */
public class ActivityQueryYsktjQcwx extends MDrawerTilteActivity<ReceivableSummaryQcwxView, ReceivableSummaryPresenter> implements ReceivableSummaryQcwxView, View.OnClickListener, SwitchButton.OnCheckedChangeListener, MyQuickTime.OnQuickTimeCheckedListener, OnLoadmoreListener
{
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private MaterialProgressBar progressBar;
    private AdapterYsktjQcwx adapter;

    private View sidePanel, topPanel;
    private TextView startTimeText, endTimeText, messageText, salesmanText, categoryText;
    private SwitchButton settledSwitch, allDatesSwitch;
    private MyQuickTime quickTime;
    private ImageView salesmanArrow, customerArrow, categoryArrow;
    private XEditText customerInput;
    private View filterButton, contentView;
    private MaterialProgressBar loadingBar;
    private Button cancelButton, confirmButton;
    private TextView emptyText;
    /**
     * Option lists for the customer and salesman pickers. Each stays null until setCustomers or
     * setSalesmen runs, and a picker shows whatever reference is held when it is tapped.
     */
    private ArrayList<String> customerNames, salesmen;
    /**
     * Rows for the category picker, each read by the keys NoteName and Child_Num; null until
     * setCategories runs.
     */
    private ArrayList<HashMap<String, String>> categories;
    /**
     * Holds the same instance that createPresenter hands back, so the activity can call presenter
     * methods directly.
     */
    private ReceivableSummaryPresenter presenter;

    @Override
    protected ViewPresenter createPresenter()
    {
        // Assigns the field and returns it in one expression, so the base class and this activity
        // share one presenter.
        return presenter = new ReceivableSummaryPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Unlocks the drawer and gives it the filter layout whose views onContentReady looks up
        // through getLeftDrawerView.
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.layout_filter2_report_qcwx);
        setTitleText2(R.string.title_ysktj_qcwx);
        setContentLayout(R.layout.layout_content2_report_qcwx);
        // The presenter calls come after both layouts are set, because the view methods they may
        // reach, such as setTitle or showItems, dereference fields bound in onContentReady.
        presenter.updateTitle();
        presenter.loadFilters();
        presenter.refresh();
    }

    /**
     * Opens the customer category picker built from categories. Both values come from the chosen
     * row's map: "Child_Num" goes to the presenter as the category code, and "NoteName" is the text
     * shown and the category name.
     */
    private void showCategoryPicker()
    {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.dialog_search_by_customer);
        // categories stays null until the presenter calls setCategories. Tapping the arrow
        // before then passes null to the dialog.
        builder.setMapItems(categories, "NoteName", new AlertBuilder.HashMapItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder builder, int position, HashMap<String, String> item)
            {
                builder.dismiss();
                categoryText.setText(item.get("NoteName"));
                presenter.setCategoryCode(item.get("Child_Num"));
                presenter.setCategoryName(item.get("NoteName"));
            }
        });
        builder.addCancelButton();
        builder.show();

    }

    /**
     * Opens the customer name picker. The chosen item replaces the text in customerInput, and
     * getCustomerName later reads it from there.
     */
    private void showCustomerPicker()
    {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.dialog_search_by_product);
        // customerNames is null until setCustomers runs; the grid gets whatever reference is held
        // at tap time.
        builder.setGridItems(customerNames, new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder builder, int position, String item)
            {
                builder.dismiss();
                customerInput.setText(item);
            }
        });
        builder.addCancelButton();
        builder.show();
    }

    /**
     * The chosen salesman is stored only as the text of salesmanText. getSalesman returns that text
     * as the filter value.
     */
    private void showSalesmanPicker()
    {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(R.string.dialog_done_by);
        // salesmen is null until setSalesmen runs.
        builder.setGridItems(salesmen, new AlertBuilder.GridItemListener()
        {
            @Override
            public void onItemSelected(AlertBuilder builder, int position, String item)
            {
                builder.dismiss();
                salesmanText.setText(item);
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
        filterButton = findViewById(R.id.view_input);
        progressBar = (MaterialProgressBar) findViewById(R.id.pb_function);
        emptyText = (TextView) findViewById(R.id.text_pager_empty);
        // Touches on the scan text and the image are forwarded to filterButton, so tapping either
        // one also opens the drawer.
        TouchUtils.forwardTouch(filterButton, findViewById(R.id.text_scan), findViewById(R.id.image_view));
        refreshLayout = (RefreshLayout) findViewById(R.id.layout_refresh);
        // Pull-up-to-load events reach onLoadmore, which only forwards them to presenter.loadMore.
        refreshLayout.setOnLoadmoreListener(this);

        // switch_end is the all-dates switch and switch_start is the settled switch.
        // onCheckedChanged tests for switch_end, so this pairing decides which switch animates the
        // panels.
        allDatesSwitch = (SwitchButton) getLeftDrawerView().findViewById(R.id.switch_end);
        settledSwitch = (SwitchButton) getLeftDrawerView().findViewById(R.id.switch_start);
        startTimeText = (TextView) getLeftDrawerView().findViewById(R.id.text_start);
        endTimeText = (TextView) getLeftDrawerView().findViewById(R.id.text_end);
        quickTime = (MyQuickTime) getLeftDrawerView().findViewById(R.id.quick_time_view);
        salesmanText = (TextView) getLeftDrawerView().findViewById(R.id.text_done_by);
        salesmanArrow = (ImageView) getLeftDrawerView().findViewById(R.id.arrow_text_name);
        categoryText = (TextView) getLeftDrawerView().findViewById(R.id.text);
        categoryArrow = (ImageView) getLeftDrawerView().findViewById(R.id.arrow_name);
        customerInput = (XEditText) getLeftDrawerView().findViewById(R.id.input);
        customerArrow = (ImageView) getLeftDrawerView().findViewById(R.id.arrow_input);
        cancelButton = (Button) getLeftDrawerView().findViewById(R.id.cancel);
        confirmButton = (Button) getLeftDrawerView().findViewById(R.id.confirm);
        loadingBar = (MaterialProgressBar) getLeftDrawerView().findViewById(R.id.loading_bar);
        contentView = getLeftDrawerView().findViewById(R.id.content_view);


        sidePanel = getLeftDrawerView().findViewById(R.id.side_panel);
        topPanel = getLeftDrawerView().findViewById(R.id.top_panel);
        // Every click listener here is this activity, so onClick needs a case for each registered
        // id. Each id set below has one.
        quickTime.setOnQuickTimeCheckedListener(this);
        filterButton.setOnClickListener(this);
        allDatesSwitch.setOnCheckedChangeListener(this);
        settledSwitch.setOnCheckedChangeListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        salesmanArrow.setOnClickListener(this);
        categoryArrow.setOnClickListener(this);
        customerArrow.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Checks a preset in the quick-time bar by its id; this method writes no date text itself.
     */
    public void selectQuickTime(int checkedId)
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

    /**
     * Shows the drawer's filter content and hides its spinner once the options are ready;
     * showFilterLoading does the reverse.
     */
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
    public void setCategories(ArrayList<HashMap<String, String>> options)
    {
        this.categories = options;
    }

    @Override
    public void setCustomers(ArrayList<String> options)
    {
        this.customerNames = options;
    }

    @Override
    public void setSalesmen(ArrayList<String> options)
    {
        this.salesmen = options;
    }

    /**
     * Returns the end text as shown, in whatever format the date picker or the quick-time callback
     * wrote it.
     */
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

    /**
     * Returns the label text even when no salesman was picked, so any text the layout puts there
     * becomes the filter value.
     */
    @Override
    public String getSalesman()
    {
        return salesmanText.getText().toString();
    }

    @Override
    public boolean isWithSettled()
    {
        return settledSwitch.isChecked();
    }

    @Override
    public boolean isAllDates()
    {
        return allDatesSwitch.isChecked();
    }

    /**
     * Free text: the user can type any value or pick one through showCustomerPicker, and an empty
     * field gives an empty string.
     */
    @Override
    public String getCustomerName()
    {
        return customerInput.getText().toString();
    }

    @Override
    public void setTitle(String message)
    {
        messageText.setText(message);
    }

    /**
     * Checks progressBar for null because it is assigned only in onContentReady.
     */
    @Override
    public void showRefreshing()
    {
        if(progressBar != null)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Detaching only hides the progress bar through finishRefresh.
     */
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
     * The first call builds the adapter around this list object and sets up the RecyclerView.
     * Later calls only notify the adapter, so new rows appear only if they go into that same list.
     * For example, a first call with 20 rows and a later call with a different 5-row list keep the
     * 20 rows on screen, while the empty text follows the 5-row size.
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
                    // The cast requires CxYsktjBeanQcwx to implement Serializable; otherwise the
                    // tap throws ClassCastException.
                    intent.putExtra("KEY_DDXX", (Serializable) list.get(position));

                    // Both dates depend on the all-dates switch. When it is checked, both extras
                    // are empty strings; otherwise the current start and end texts are sent.
                    intent.putExtra("KEY_KSSJ", isAllDates()?"":getStartDate());
                    intent.putExtra("KEY_JSSJ",!isAllDates()?getEndDate():"");
                    startActivity(intent);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Added only in the first-call branch, so the spacing of 10 is not stacked again on
            // later refreshes.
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
                // A manual date edit clears the quick-time check, so no preset stays highlighted
                // for a range it may no longer match.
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
            // Shows a summary of the chosen range, then refreshes and closes the drawer. The
            // settled switch takes precedence over the all-dates switch for the message. The date
            // range is written as start + separator + end only when neither switch is on.
            case R.id.confirm:
                if(isWithSettled())
                {
                    setTitle(getString(R.string.message_time_start));
                } else if(isAllDates())
                {
                    setTitle(getString(R.string.message_time_end));
                } else
                {
                    setTitle(getStartDate() + getString(R.string.message_time_to) + getEndDate());
                }
                // The message is set before refresh and the drawer closes last, so the title
                // already describes the filters when the reload starts.
                presenter.refresh();
                closeLeftDrawer();
                break;
            case R.id.arrow_text_name:
                showSalesmanPicker();
                break;
            case R.id.arrow_name:
                showCategoryPicker();
                break;
            case R.id.arrow_input:
                showCustomerPicker();
                break;
        }
    }

    @Override
    public void showMessageResId(int messageResId)
    {
        createDialogWithResId(messageResId);
    }

    @Override
    public void onQuickTimeChecked(int checkedId, String start, String end)
    {
        setStartTime(start);
        setEndTime(end);
    }

    /**
     * Only the all-dates switch animates the panels. Over 400 ms, sidePanel slides right by its own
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

    /**
     * Ends the load-more with false, where finishLoadMore passes true, and leaves the adapter
     * untouched.
     */
    @Override
    public void finishLoadMoreWithNoMoreData()
    {
        if(refreshLayout != null)
        {
            refreshLayout.finishLoadmore(false);
        }
    }

    /**
     * Notifies the adapter first so rows added to the shared list are drawn, then ends the
     * load-more with true. Each step is skipped if its object does not exist yet.
     */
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

    @Override
    public void onLoadmore(RefreshLayout refreshlayout)
    {
        // Only forwards the gesture. The indicator stops only when finishLoadMore or
        // finishLoadMoreWithNoMoreData is called.
        presenter.loadMore();
    }

    /**
     * Unlike showItems, which sets the empty text either way, this can only hide it.
     */
    @Override
    public void hideEmptyView()
    {
        if(emptyText.getVisibility() == View.VISIBLE)
        {
            emptyText.setVisibility(View.GONE);
        }

    }
}
