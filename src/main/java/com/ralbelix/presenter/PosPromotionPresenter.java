/*
 * Loads the discount items of a point-of-sale promotion scheme into a PosUserView, but only when
 * the scheme applies at the server's current time. loadPromotions reads the scheme, bill number
 * and discount values from the view and shows the two discounts at once. It then checks the
 * scheme's date window or weekday flags against the server clock and, if they match, calls
 * loadItems to refill items. The handler shows items after every check, whether or not they were
 * reloaded.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.PosCxfa;
import com.ralbelix.Models.PosYhmx;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.CurrentDateUtil;
import com.ralbelix.util.DayDateUtil;
import com.ralbelix.view.PosUserView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class PosPromotionPresenter extends ViewPresenter<PosUserView> {

    /**
     * Shared with the view. loadItems replaces its contents; it keeps its old contents when the
     * scheme is null, not in use, out of date range, or of an unmatched item type.
     */
    private ArrayList<PosYhmx> items=new ArrayList<>();
    private PosUserView view;
    private Context context;
    private Handler handler;

    private PosCxfa scheme;
    private String totalDiscount,billNo,manualDiscount;

    @Override
    public void init() {
        view=getView();
        context=view.getContext();
        // Uses the looper of the thread that calls init, so init must run on a thread that has
        // one. Message 200 is the only code handled.
        handler=new Handler(Looper.myLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what==200){
                    view.hideSchemeLoading();
                    view.showDiscountItems(items);
                }
            }
        };
    }

    public void loadPromotions(){

        scheme=view.getScheme();
        totalDiscount=view.getTotalDiscount();
        manualDiscount=view.getManualDiscount();
        billNo=view.getBillNo();
        view.showManualDiscount(manualDiscount);
        view.showTotalDiscount(totalDiscount);

        view.showSchemeLoading();

        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(context), new ShortLinkResponseHandler(view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connectionHolder) throws SQLException {

                // A null or unused scheme skips every query and falls straight through to message
                // 200.
                if (scheme!=null&&scheme.getSchemeIsUse()){
                    // The server's clock, not the device's, decides whether the scheme applies.
                    Date current= SqlHelper.getServerTime(connectionHolder.getConnection());

                    // 按天
                    if (TextUtils.isEmpty(scheme.getSchemeBeginDate())||TextUtils.isEmpty(scheme.getSchemeEndDate())){

                        // 每周
                        if (!TextUtils.isEmpty(scheme.getSchemeWeekDate())){
                            // The week string is read as one flag per weekday, and the character
                            // at weekdayIndex(current) must be "1". For example, if weekdayIndex
                            // returns 2 and the third character is 1, items are loaded.
                            if (String.valueOf(scheme.getSchemeWeekDate().charAt(CurrentDateUtil.weekdayIndex(current))).equals("1")){
                                loadItems(connectionHolder);
                            }
                        }

                        // 每天
                        else
                            loadItems(connectionHolder);

                    }else {
                        // Requires current to be after the parsed begin day and earlier than the
                        // parsed end day plus 24 hours (86,400,000 ms). This lets the whole end
                        // day count when parseDay returns the start of that day.
                        if (current.after(DayDateUtil.parseDay(scheme.getSchemeBeginDate()))&&current.getTime()<DayDateUtil.parseDay(scheme.getSchemeEndDate()).getTime()+24L*60*60*1000){
                            loadItems(connectionHolder);
                        }
                    }
                }

                // Posted on every path, including when no items were loaded.
                handler.sendEmptyMessage(200);
            }
        }));
    }

    /**
     * Chooses the query by the scheme's item type. items is cleared only after that query has
     * returned.
     */
    private void loadItems(ConnectionHolder connectionHolder) throws SQLException{
        ResultSet resultSet;

        switch (scheme.getSchemeItemType()){
            case "DecM":
                resultSet=SqlHelper.query(connectionHolder.getConnection(), SqlStatements.decMDiscountItems(billNo));
                items.clear();
                // toList maps each row of the result set to a PosYhmx.
                items.addAll(SqlHelper.toList(resultSet,PosYhmx.class));
                break;

            case "DecFM":
                resultSet = SqlHelper.query(connectionHolder.getConnection(), SqlStatements.decFMDiscountItems(billNo));
                items.clear();
                items.addAll(SqlHelper.toList(resultSet,PosYhmx.class));
                break;
        }
    }
}
