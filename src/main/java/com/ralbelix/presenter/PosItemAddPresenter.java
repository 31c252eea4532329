/*
 * Adds a product line to a sales bill. loadItems copies the store, query mode, product code,
 * member, discount switch and bill number from the view, then queries for matching products. It
 * then reports that nothing matched, inserts a single match at once, or shows several matches so
 * the user can pick one, which comes back through addItem. insertItem checks stock, reads the
 * product's attribute and money rows on the same connection, works out the price, discount and
 * special-price flag, and runs the insert. View updates go through a handler bound to the main
 * looper.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.Czy;
import com.ralbelix.Models.Hyxx;
import com.ralbelix.Models.PosSpxx;
import com.ralbelix.Models.PosSpxxAttrs;
import com.ralbelix.Models.PosSpxxMoney;
import com.ralbelix.R;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.view.MemberView;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class PosItemAddPresenter extends ViewPresenter<MemberView> {
    private MemberView view;
    private Context context;

    /**
     * These values are copied from the view only by loadItems, and insertItem reads
     * memberDiscount, member and billNo from here, so addItem depends on an earlier loadItems
     * call.
     */
    private String storeName;
    private int queryMode = 0;
    private String productCode;
    private Hyxx member;
    private Boolean memberDiscount;
    private String billNo;

    /**
     * The same list is reused for every lookup and handed to the view by reference when several
     * products match.
     */
    private ArrayList<PosSpxx> items = new ArrayList<>();

    private Handler handler;

    @Override
    public void init() {
        view = getView();
        context = view.getContext();

        // View calls made after database work are routed through here so they run on the main
        // thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 301:
                        //新增成功
                        view.hideLoading();
                        view.markItemAdded();
                        view.closePage();
                        break;
                    case 302:
                        //展示可选商品
                        view.hideLoading();
                        view.showChoicePanel();
                        view.showChoices(items);
                        break;
                }
            }
        };
    }

    public void loadItems() {
        storeName = view.getStoreName();
        queryMode = view.getQueryMode();
        productCode = view.getProductCode();
        member = view.getMember();
        memberDiscount = view.getMemberDiscount();
        billNo = view.getBillNo();

        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (
                        view, new ResultCallback() {
                    @Override
                    public void onResult(final ConnectionHolder holder) throws SQLException {
                        ResultSet rs = SqlHelper.query
                                (
                                        holder.getConnection(),
                                        SqlStatements.
                                                buildPosItemQuery
                                                        (
                                                                storeName,
                                                                queryMode,
                                                                productCode
                                                        )
                                );
                        // Clearing first keeps a repeated lookup from appending to the earlier
                        // matches.
                        items.clear();
                        items.addAll(SqlHelper.toList(rs, PosSpxx.class));

                        // No match posts a runnable that shows the empty message and closes the
                        // page. Exactly one match is inserted right away on the still-open
                        // connection. Several matches send 302, and the user's choice later
                        // returns through addItem.
                        if (items.isEmpty()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    view.hideLoading();
                                    view.showEmptyMessage(R.string.pos_sales_add_result_empty);
                                    view.closePage();
                                }
                            });
                        } else if (items.size() == 1) {
                            insertItem(holder, items.get(0));
                        } else {
                            handler.sendEmptyMessage(302);
                        }
                    }
                }
                ));
    }

    /**
     * This method ends in one of two ways: the out-of-stock warning with no insert, or the insert
     * followed by message 301.
     */
    public void insertItem(final ConnectionHolder holder,
                           final PosSpxx item) throws SQLException {
        // A stock of zero or less stops the insert. BigDecimal.compareTo ignores scale, so a
        // Part_SL of 0.00 counts as zero, and -3 gives -1 and is caught by the second test.
        if (item.getPart_SL().compareTo(new BigDecimal("0")) == 0
                ||
                item.getPart_SL().compareTo(new BigDecimal("0")) == -1) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.hideLoading();
                    // The warning text contains the placeholder spmc, which is replaced here by
                    // the product name.
                    view.showWarning(context.getString(R.string.pos_sales_add_result_out_of_stock).replace("spmc", item.getP_Name()));
                    view.closePage();
                }
            });
            return;
        }

        //获取区间特价和特价
        PosSpxxAttrs spxxAttrs = SqlHelper.queryFirst
                (
                        SqlHelper.query
                                (
                                        holder.getConnection(),
                                        SqlStatements.
                                                getItemAttrsQuery(item.getP_ID())
                                )
                        , PosSpxxAttrs.class
                );

        PosSpxxMoney spxxMoney = SqlHelper.queryFirst
                (
                        SqlHelper.query
                                (
                                        holder.getConnection(),
                                        SqlStatements.
                                                getItemMoneyQuery(item.getP_ID())
                                )
                        , PosSpxxMoney.class
                );

        // The defaults are the retail price, discount factors of 1 and no special-price flag. The
        // steps below may change price, delZk and tejia, while zdZk always stays 1.
        String spId = item.getP_ID();
        BigDecimal price = item.getP_RetailPrice();
        BigDecimal stock = item.getPart_SL();
        String unit = item.getP_Unit();
        String tiaoMa = item.getP_tm();
        BigDecimal delZk = new BigDecimal(1);
        BigDecimal zdZk = new BigDecimal(1);
        String flagUs = context.getString(R.string.pos_sales_default_flag);
        Boolean tejia = false;

        // A money row whose Sptj is "1" replaces the retail price with its Tjje amount and flags
        // the line.
        if (spxxMoney != null && spxxMoney.getSptj().equals("1")) {
            tejia = spxxMoney.getSptj().equals("1");
            price = new BigDecimal(spxxMoney.getTjje());
        }
        if (memberDiscount == true) {
            tejia = true;
            delZk = new BigDecimal(member.getDzl());
        }

        // The attribute row's SpecialDiscount is applied last, so it wins over the member rate.
        // With Dzl 0.9 and SpecialDiscount 0.8 the line gets 0.8, while a SpecialDiscount of 0
        // leaves 0.9 in place.
        if (new BigDecimal(spxxAttrs.getSpecialDiscount()).compareTo(new BigDecimal(0)) != 0) {
            tejia = true;
            delZk = new BigDecimal(spxxAttrs.getSpecialDiscount());
        }

        // stock is the quantity read with the product row, and the operator name comes from
        // Czy.getLocalCzyName.
        SqlHelper.executeUpdate(
                holder.getConnection(),
                SqlStatements.buildInsertItem(
                        billNo,
                        spId,
                        price,
                        delZk,
                        zdZk,
                        Czy.getLocalCzyName(context),
                        stock,
                        flagUs,
                        unit,
                        tiaoMa,
                        tejia
                )
        );
        handler.sendEmptyMessage(301);
    }

    /**
     * This is used for the product picked from the 302 choice list, and it opens its own
     * connection before running the same insert path.
     */
    public void addItem(final PosSpxx item) {
        view.showLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler
                (
                        view, new ResultCallback() {
                    @Override
                    public void onResult(final ConnectionHolder holder) throws SQLException {
                            insertItem(holder, item);
                    }
                }
                ));
    }
}
