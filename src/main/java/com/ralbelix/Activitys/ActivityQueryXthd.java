/*
 * Lists return orders for a date range and a filter set chosen in a left drawer, loads further
 * pages on pull-up, and reprints a chosen bill. onCreate sets the drawer and content layouts,
 * which bind views in onContentReady, then asks SaleQueryPresenter for the default range, the
 * filter option lists and the first query. The ReturnOrderView getters expose the drawer's current
 * values. Results come back through showBills, the option-list setters, the loading methods and
 * printBill. Option lists wait in fields until a picker opens, and the drawer's confirm button
 * writes the range into the header and reloads.
 */
package com.ralbelix.Activitys;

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
import com.xw.repo.XEditText;
import com.ralbelix.AView.MyQuickTime;
import com.ralbelix.Activitys.IndustryFz.ActivityQueryXthdmxFZ;
import com.ralbelix.Activitys.IndustrySj.ActivityQueryXthdmxSJ;
import com.ralbelix.Activitys.IndustryYy.ActivityQueryXthdmxYY;
import com.ralbelix.Adapters.AdapterXthd;
import com.ralbelix.BaseClass.MDrawerTilteActivity;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.ItemDecoration.SpaceBottomDecoration;
import com.ralbelix.Models.CxXthdBean;
import com.ralbelix.Models.CxXthdmxBean;
import com.ralbelix.R;
import com.ralbelix.Utils.Printer.BillPrinter;
import com.ralbelix.Utils.Printer.BillPrinter2;
import com.ralbelix.Utils.Printer.BillPrinter3;
import com.ralbelix.Utils.Printer.MyPrinter;
import com.ralbelix.Utils.Printer.PrinterManager;
import com.ralbelix.Utils.Printer.SalesBillPrinter;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.presenter.SaleQueryPresenter;
import com.ralbelix.util.TouchUtils;
import com.ralbelix.view.ReturnOrderView;

import java.io.Serializable;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityQueryXthd extends MDrawerTilteActivity<ReturnOrderView,SaleQueryPresenter> implements
        ReturnOrderView,View.OnClickListener,MyQuickTime.OnQuickTimeCheckedListener,OnLoadmoreListener{

    private TextView headerText;
    private TextView warehouseText;
    private TextView billKindText;
    private XEditText customerEdit;
    private XEditText billNoEdit;
    private TextView startDateText;
    private TextView endDateText;
    private RecyclerView recyclerView;
    private AdapterXthd adapter;
    private MaterialProgressBar loadingBar;
    private MaterialProgressBar filterLoadingBar;
    private SaleQueryPresenter presenter;
    private RefreshLayout refreshLayout;
    private View filterView;
    private View filterContent;
    private TextView emptyText;
    private ImageView warehouseIcon;
    private ImageView billKindIcon;
    private ImageView customerIcon;
    private TextView personnelText;
    private ImageView personnelIcon;
    private MyQuickTime quickTimeView;
    private Button cancelButton;
    private Button confirmButton;


    /**
     * Options for the warehouse, customer and personnel pickers, stored as the setters below
     * deliver them; each stays null until its setter runs.
     */
    private ArrayList<String> warehouseOptions;
    private ArrayList<String> customerOptions;
    private ArrayList<String> personnelOptions;

    @Override
    protected void onContentReady() {
        recyclerView = (RecyclerView) findViewById(R.id.list_view);
        headerText = (TextView) findViewById(R.id.text_header);
        filterView = findViewById(R.id.btn_filter);
        loadingBar = (MaterialProgressBar) findViewById(R.id.loading);
        emptyText = (TextView) findViewById(R.id.text_empty);

        TouchUtils.forwardTouch( filterView, findViewById(R.id.search),findViewById(R.id.spinner_xsld));

        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnLoadmoreListener(this);

        // All filter controls live in the left drawer, not in the main layout, so they are looked
        // up through getLeftDrawer.
        billKindText = (TextView) getLeftDrawer().findViewById(R.id.filter_status);
        billKindIcon = (ImageView) getLeftDrawer().findViewById(R.id.interest_status);
        warehouseText = (TextView) getLeftDrawer().findViewById(R.id.text_ck);
        warehouseIcon = (ImageView) getLeftDrawer().findViewById(R.id.interest_type);
        customerIcon = (ImageView) getLeftDrawer().findViewById(R.id.interest_search);
        personnelText = (TextView) getLeftDrawer().findViewById(R.id.text_jbr);
        personnelIcon = (ImageView) getLeftDrawer().findViewById(R.id.interest_sort);
        customerEdit = (XEditText) getLeftDrawer().findViewById(R.id.edit_kw);
        billNoEdit = (XEditText) getLeftDrawer().findViewById(R.id.edit_code);
        filterLoadingBar = (MaterialProgressBar) getLeftDrawer().findViewById(R.id.load_progress);
        filterContent = getLeftDrawer().findViewById(R.id.empty_view);
        quickTimeView = (MyQuickTime) getLeftDrawer().findViewById(R.id.quick_time);
        startDateText = (TextView) getLeftDrawer().findViewById(R.id.interest_date_start);
        endDateText = (TextView) getLeftDrawer().findViewById(R.id.interest_date_end);
        cancelButton = (Button) getLeftDrawer().findViewById(R.id.btn_negative);
        confirmButton = (Button) getLeftDrawer().findViewById(R.id.btn_positive);


        // One listener, this activity, handles every one of these clicks and dispatches on the
        // view id in onClick.
        quickTimeView.setOnQuickTimeCheckedListener(this);
        filterView.setOnClickListener(this);
        billKindIcon.setOnClickListener(this);
        warehouseIcon.setOnClickListener(this);
        personnelIcon.setOnClickListener(this);
        customerIcon.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Paging is delegated to the presenter. onLoadMoreComplete and onLoadMoreEnd are the view
        // callbacks that close the load-more footer.
        presenter.loadMore();
    }

    @Override
    public void onLoadMoreComplete() {
        // Only notifies the existing adapter and passes no list. The null check covers a call that
        // arrives before showBills has created the adapter.
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout!=null){
            // true reports the load to the refresh layout as successful.
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void onLoadMoreEnd() {
        if (refreshLayout!=null){
            // Passes false as the success flag and, unlike onLoadMoreComplete, leaves the adapter
            // alone.
            refreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void showFilterLoading() {
        // Hides the drawer content while the filter options load; hideFilterLoading reverses both
        // changes.
        filterLoadingBar.setVisibility(View.VISIBLE);
        filterContent.setVisibility(View.GONE);
    }

    /**
     * Hiding the filter progress shows the filter content (the drawer's empty_view).
     */
    @Override
    public void hideFilterLoading() {
        filterLoadingBar.setVisibility(View.GONE);
        filterContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setWarehouseNames(ArrayList<String> options) {
        // The list is kept by reference, not copied, and is read when the warehouse picker opens.
        warehouseOptions = options;
    }

    @Override
    public void setPersonnelNames(ArrayList<String> options) {
        personnelOptions = options;
    }

    @Override
    public void setCustomerNames(ArrayList<String> options) {
        customerOptions = options;
    }

    /**
     * setStartDate and setEndDate write the labels that getBeginDate and getEndDate read back, so
     * those labels are the only store of the range.
     */
    public void setStartDate(String text) {
        startDateText.setText(text);
    }

    public void setEndDate(String text) {
        endDateText.setText(text);
    }

    @Override
    public void selectQuickTime(int i) {
        quickTimeView.setItemChecked(i);
    }

    @Override
    public String getEndDate() {
        return endDateText.getText().toString();
    }

    @Override
    public String getBeginDate() {
        return startDateText.getText().toString();
    }

    @Override
    public String getWarehouse() {
        // Filter values are read straight from the drawer's labels and edit fields, so whatever
        // text is shown, even a blank or untouched label, is what the getters return.
        return warehouseText.getText().toString();
    }

    /**
     * The bill kind is sent as its position in arr_xthd_status, not as the label text. Reordering
     * that array changes the meaning of every index.
     */
    @Override
    public String getBillKind() {
        String[] kinds = getResources().getStringArray(R.array.arr_xthd_status);
        String kind = billKindText.getText().toString();
        // Example: if the array holds three kinds and the label shows the second, the loop returns
        // "1".
        for (int i = 0; i < kinds.length; i++) {
            if (kinds[i].equals(kind)) {
                return String.valueOf(i);
            }
        }
        // If the label matches no entry in arr_xthd_status, for example because it was never set,
        // the filter falls back to index "0", the first kind.
        return "0";
    }

    @Override
    public String getCustomer() {
        return customerEdit.getText().toString();
    }

    @Override
    public String getBillNo() {
        return billNoEdit.getText().toString();
    }

    @Override
    public String getPersonnel() {
        return personnelText.getText().toString();
    }

    @Override
    public void showDateRange(String text) {
        headerText.setText(text);
    }

    @Override
    public void showBills(final ArrayList<CxXthdBean> orders) {
        // An empty page shows the empty label; a non-empty one hides it.
        if (orders.size()>0){
            emptyText.setVisibility(View.GONE);
        }else {
            emptyText.setVisibility(View.VISIBLE);
        }

        // The adapter, both item listeners, the layout manager and the 10 spacing decoration are
        // set up only on the first call; later calls just notify. Both listeners capture the
        // orders list from that first call, so their positions index into that list.
        if (adapter==null){
            adapter = new AdapterXthd(this,orders);
            adapter.setOnCxmxItemListener(new AdapterXthd.CxmxItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent();
                    // The industry group picks the detail screen. The checks run in this order, so
                    // a group that passes more than one test opens the first match, and no match
                    // opens ActivityQueryXthdmx.
                    if (MyApplication.industryInfo.isGroupSJ()){
                        intent.setClass(view.getContext(), ActivityQueryXthdmxSJ.class);
                    }else if (MyApplication.industryInfo.isGroupYY()){
                        intent.setClass(view.getContext(), ActivityQueryXthdmxYY.class);
                    }else if (MyApplication.industryInfo.isGroupFz()){
                        intent.setClass(view.getContext(), ActivityQueryXthdmxFZ.class);
                    }else {
                        intent.setClass(view.getContext(), ActivityQueryXthdmx.class);
                    }
                    // The key "KEY_XTHDD" must match the one ActivityQueryXthdmx reads in
                    // onContentReady.
                    intent.putExtra("KEY_XTHDD", (Serializable) orders.get(position));
                    startActivity(intent);
                }
            });
            adapter.setOnBdzzItemListener(new AdapterXthd.BdzzItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // A confirmation dialog guards the reprint; only its positive button starts
                    // it.
                    final AlertBuilder dialog = new AlertBuilder(getContext());
                    dialog.showDefaultTitle();
                    dialog.setMessage("确定要补打该账单？");
                    dialog.addCancelButton();
                    dialog.styleNegativeButton();
                    dialog.setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the presenter is asked for the chosen
                            // bill's details. printBill is the view callback that receives a bill
                            // together with its detail rows.
                            dialog.dismiss();
                            presenter.loadDetails(orders.get(position));
                        }
                    });
                    dialog.show();
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceBottomDecoration(10));
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessageResId(int resId) {
        createDialogWithResId(resId);
    }

    //打印单据，不同打印机，打印方式不同
    @Override
    public void printBill(CxXthdBean tableInfo, ArrayList<CxXthdmxBean> billDetails) {
        // Nothing prints when this check fails or when loadPrinterType returns null.
        if (PrinterManager.checkPrinterAvailable(this,true)){
            MyPrinter type = PrinterManager.loadPrinterType(this);
            if (type!=null){
                // Each printer type has its own printer class and method. A type not listed here
                // falls through and prints nothing.
                switch (type){
                    case BLUE_TOOTH_PRINTER:
                        BillPrinter.printAccountBill(context2,tableInfo,billDetails);
                        break;
                    case LIANDI_PRINTER:
                        BillPrinter3.printVoucherBill(context2,tableInfo,billDetails);
                        break;
                    case USB_PRINTER:
                        SalesBillPrinter.printOrderBill(context2,tableInfo,billDetails);
                        break;
                    case LAKALA_A8_PRINTER:
                        BillPrinter2.printOrderBill(context2,tableInfo,billDetails);
                        break;
                }
            }
        }
    }

    @Override

    public void hideLoading() {

        // detachView here only hides the progress bar, so hideLoading and detachView do the same
        // thing.
        detachView();

    }


    @Override

    public void detachView() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestStart() {
        // Clears a stale empty label when a new request begins; this method never shows it.
        if (emptyText.getVisibility()==View.VISIBLE){
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onQuickTimeChecked(int i, String startDate, String endDate) {
        // The preset index i is not used; only the two dates are copied into the labels.
        setStartDate(startDate);
        setEndDate(endDate);
    }

    /**
     * The four pickers share one shape. Each is a grid dialog with a cancel button, and a
     * selection dismisses it and writes the chosen text into a drawer view.
     */
    private void showWarehousePicker(){
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.return_type);
        // If warehouseOptions is still null because loadFilters has not delivered, it is passed to
        // setItems as is. The same applies to the customer and personnel pickers.
        dialog.setItems(warehouseOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String text) {
                dialog.dismiss();
                warehouseText.setText(text);
            }
        });
        dialog.addCancelButton();
        dialog.show();

    }

    private void showBillKindPicker(){
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.order_status);
        // Its items come from arr_xthd_status, the same array getBillKind searches, so any label
        // set here maps back to a valid index.
        dialog.setItems(getResources().getStringArray(R.array.arr_xthd_status), new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String text) {
                dialog.dismiss();
                billKindText.setText(text);
            }
        });
        dialog.addCancelButton();
        dialog.show();
    }

    private void showCustomerPicker() {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.search_from);
        dialog.setItems(customerOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String text) {
                dialog.dismiss();
                // Selecting a customer only fills the editable field, so its text can still be
                // typed over.
                customerEdit.setText(text);
            }
        });
        dialog.addCancelButton();
        dialog.show();
    }

    private void showPersonnelPicker() {
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.sort);
        dialog.setItems(personnelOptions, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String text) {
                dialog.dismiss();
                personnelText.setText(text);
            }
        });
        dialog.addCancelButton();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.interest_type:
                showWarehousePicker();
                break;
            case R.id.interest_status:
                showBillKindPicker();
                break;
            case R.id.interest_date_start:
                // Picking a date by hand clears the quick-time preset, since the range may no
                // longer match it.
                quickTimeView.clearChecked();
                showDatePicker(startDateText);
                break;
            case R.id.interest_date_end:
                quickTimeView.clearChecked();
                showDatePicker(endDateText);
                break;
            case R.id.interest_search:
                showCustomerPicker();
                break;
            case R.id.interest_sort:
                showPersonnelPicker();
                break;
            case R.id.btn_negative:
                // Cancel only closes the drawer. Values edited in it stay in its views, and the
                // getters read them again later.
                closeLeftDrawer();
                break;
            case R.id.btn_positive:
                // Example: with begin "A" and end "B", the header shows A, then the center_line
                // string, then B.
                showDateRange(getBeginDate() + getString(R.string.center_line) + getEndDate());
                // reload runs with the values just written to the header, and then the drawer
                // closes.
                presenter.reload();
                closeLeftDrawer();
                break;
            case R.id.btn_filter:
                openLeftDrawer();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer is unlocked and filled before setContentLayout, because onContentReady looks
        // up views inside it.
        unlockLeftDrawer();
        setLeftDrawerContent(R.layout.drawer_xthd);
        setTitleText2(R.string.return_query);
        setContentLayout(R.layout.activity_xthd);
        // A POS printer's service is bound now, as the sales bill does on opening, so that it is
        // connected by the time a reprint prints.
        PrinterManager.checkPrinterAvailable(this, false);

        // Order matters: showDefaultRange, then loadFilters fills the picker options, then reload runs the
        // first query with the current drawer values.
        presenter.showDefaultRange();
        presenter.loadFilters();
        presenter.reload();
    }

    @Override
    protected SaleQueryPresenter createPresenter() {
        // Kept in a field because onCreate, onLoadmore, onClick and the reprint dialog call it
        // directly.
        presenter = new SaleQueryPresenter();
        return presenter;
    }

}
