/*
 * Drives a screen that creates a supplier record in the remote database. It proposes the next
 * numeric supplier id, validates the form, rejects a duplicate id, inserts the supplier together
 * with its name initials, and writes a payment entry when the opening amount is non-zero. Each
 * callback posts a numbered message to a main-looper Handler created in init, which makes the view
 * updates, so init must be called before saveSupplier or generateNextProvideId.
 */
package com.ralbelix.presenter;

import com.ralbelix.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.SQLClient.entity.ConnectionHolder;
import com.ralbelix.db2.ResultCallback;
import com.ralbelix.db2.ShortLinkResponseHandler;
import com.ralbelix.db2.SqlConnector;
import com.ralbelix.db2.SqlHelper;
import com.ralbelix.db2.SqlLinkPreferences;
import com.ralbelix.sql.SqlStatements;
import com.ralbelix.util.DateTimeUtil;
import com.ralbelix.util.MoneyFormat;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;
import com.ralbelix.view.ConfigView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SupplierPresenter extends ViewPresenter<ConfigView> {
    private String openingAmount;
    private String address;
    private String code;
    private Context context;
    private Handler handler;
    private Boolean stopped;
    private String loginUser;
    private String name;
    /**
     * Filled by generateNextProvideId just before it posts 200, and read only by the handler.
     */
    private String nextId;
    private String remark;
    private String contact;
    private ConfigView view;
    private String phone;

    @Override
    public void init() {
        this.view = getView();
        this.context = getView().getContext();
        // 200: next id generated, 201: id already exists, 202: saved
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        SupplierPresenter.this.view.setProviderId(SupplierPresenter.this.nextId);
                        SupplierPresenter.this.view.focusProviderName();
                        return;
                    case 201:
                        SupplierPresenter.this.view.hideLoading();
                        SupplierPresenter.this.view.showToast(R.string.purchase_supplier_exists);
                        return;
                    case 202:
                        SupplierPresenter.this.view.hideLoading();
                        SupplierPresenter.this.view.showToast(R.string.purchase_saved);
                        SupplierPresenter.this.view.closePage();
                        return;
                    default:
                        return;
                }
            }
        };
    }

    /**
     * Copies the form into fields for the background callback, then checks the code before the
     * name. It shows one toast for the first empty field and skips the database.
     */
    public void saveSupplier() {
        this.code = this.view.getProviderId();
        this.name = this.view.getProviderName();
        this.contact = this.view.getContact();
        this.phone = this.view.getPhone();
        this.address = this.view.getAddress();
        this.openingAmount = this.view.getOpeningAmount();
        this.remark = this.view.getRemark();
        this.stopped = this.view.isStopped();
        // Passed last to the payment entry; falls back to an empty string when no login is stored.
        this.loginUser = (String) SpUtils.getValue(this.context, "LoginInfo", "LoginUser", "");
        if (TextUtils.isEmpty(this.code)) {
            this.view.showToast(R.string.purchase_supplier_code_empty);
        } else if (TextUtils.isEmpty(this.name)) {
            this.view.showToast(R.string.purchase_supplier_name_empty);
        } else {
            // Normalised before the insert. It is parsed as a float below, so it has to stay
            // numeric text.
            this.openingAmount = NumberFormatUtil.formatTwoDecimals(this.openingAmount);
            this.view.showLoading();
            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(this.context), new ShortLinkResponseHandler(this.view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder connection) throws SQLException {
                    // An existing provider with this code stops the save before any write. Message
                    // 201 then hides the loading view and shows the exists toast.
                    if (SqlHelper.query(connection.getConnection(), SqlStatements.queryProviderById(SupplierPresenter.this.code)).first()) {
                        SupplierPresenter.this.handler.sendEmptyMessage(201);
                        return;
                    }
                    // The name's initials from MoneyFormat.getPinyinInitials, uppercased, are
                    // stored alongside the name.
                    String providerNameSpell = MoneyFormat.getPinyinInitials(SupplierPresenter.this.name).toUpperCase();
                    SqlHelper.update(connection.getConnection(), SqlStatements.insertProvider(SupplierPresenter.this.code, SupplierPresenter.this.name, providerNameSpell, SupplierPresenter.this.contact, SupplierPresenter.this.phone, SupplierPresenter.this.address, SupplierPresenter.this.openingAmount, SupplierPresenter.this.remark, SupplierPresenter.this.stopped));
                    // a non-zero opening amount is also recorded as a payment entry
                    if (Float.parseFloat(SupplierPresenter.this.openingAmount) != 0.0f) {
                        // Server time rather than device time supplies both the entry's date-time
                        // and the list number, which is built from it down to the second.
                        Date now = SqlHelper.getServerTime(connection.getConnection());
                        String dateTimeNow = DateTimeUtil.formatDateTime(now);
                        String listNum = "FK" + new SimpleDateFormat("yyyyMMddHHmmss").format(now);
                        String personnelName = SupplierPresenter.this.context.getString(R.string.purchase_supplier_personnel);
                        // The opening amount fills one amount slot, with zeros and blanks
                        // elsewhere, and the same resource string fills two positions. All values
                        // are positional Strings, so the argument order must match
                        // insertPaymentRecord.
                        SqlHelper.update(connection.getConnection(), SqlStatements.insertPaymentRecord(listNum, dateTimeNow, SupplierPresenter.this.code, SupplierPresenter.this.name, "", SupplierPresenter.this.openingAmount, "0.0", "0.0", personnelName, "3", "", "0.0", personnelName, "0.0", "0.0", SupplierPresenter.this.loginUser));
                    }
                    // Posted only after the inserts succeed. The handler then hides the loading
                    // view, shows the saved toast and closes the page.
                    SupplierPresenter.this.handler.sendEmptyMessage(202);
                }
            }));
        }
    }

    /**
     * Proposes the id that follows the highest stored one. Nothing is posted when there is no id
     * or it is not numeric, so the field stays unchanged.
     */
    public void generateNextProvideId() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(this.context), new ShortLinkResponseHandler(this.view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException {
                String providerId = null;
                ResultSet rs = SqlHelper.query(connection.getConnection(), SqlStatements.queryMaxProviderId());
                if (rs.first()) {
                    providerId = rs.getString("Provide_id");
                }
                if (providerId == null || !MoneyFormat.isNumeric(providerId)) {
                    return;
                }
                // Pads the result to at least five digits. For example, "00099" gives 99 + 1 =
                // 100, formatted as "00100".
                DecimalFormat df = new DecimalFormat("#######00000");
                SupplierPresenter.this.nextId = df.format(NumberFormatUtil.toFloat(providerId).floatValue() + 1.0f);
                // Message 200 fills the id field and moves focus to the name field.
                SupplierPresenter.this.handler.sendEmptyMessage(200);
            }
        }));
    }
}
