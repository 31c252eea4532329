/*
 * Drives a screen that creates a customer record in a remote SQL database. It proposes the next
 * numeric id, loads customer types and staff names for the pickers, validates the form and inserts
 * the customer, adding a receipt entry when an opening prepayment is given. Every database call
 * goes through SqlConnector with a ShortLinkResponseHandler. Each onResult reports back by posting
 * a numbered message to a Handler on the main looper, and the switch built in init makes the view
 * updates. init must run before any other method, because it sets view, context and handler.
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
import com.ralbelix.view.ProfileView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class AddCustomerPresenter extends ViewPresenter<ProfileView> {
    private String address;
    private String prepayAmount;
    /**
     * Customer type number written with the customer. It starts as "00000001" and is replaced by
     * the default type found in loadLookups or by onNoteSelected; saveCustomer never reads it from
     * the view.
     */
    private String childNum = "00000001";
    private Context context;
    private String contact;
    private String creditDays;
    private String customerId;
    private String customerName;
    private String discount;
    private Handler handler;
    private Boolean stopFlag;
    private String loginUser;
    /**
     * Choice lists for the type and staff pickers. The getters hand out these same instances and
     * loadLookups refills them in place, so callers holding a reference see new rows without
     * asking again.
     */
    private ArrayList<HashMap<String, String>> noteItems = new ArrayList<>();
    private String noteName;
    /**
     * Set by loadNextCustomerId just before it posts 200, and read only by the handler.
     */
    private String nextCustomerId;
    private ArrayList<HashMap<String, String>> personnelItems = new ArrayList<>();
    private String phone;
    private String creditLimit;
    private String remark;
    private String staff;
    private ProfileView view;

    /**
     * Copies every form value into fields so the background callback inserts exactly what was on
     * screen at save time. Validation stops at the first empty field, in the order id, name, type
     * name, and shows one toast without touching the database.
     */
    public void saveCustomer() {
        this.customerId = this.view.getCustomerId();
        this.customerName = this.view.getCustomerName();
        this.phone = this.view.getPhone();
        this.address = this.view.getAddress();
        this.contact = this.view.getContact();
        this.prepayAmount = this.view.getPrepayAmount();
        this.discount = this.view.getDiscount();
        this.creditLimit = this.view.getCreditLimit();
        this.creditDays = this.view.getCreditDays();
        this.remark = this.view.getRemark();
        this.stopFlag = this.view.getStopFlag();
        // noteName is re-read from the view here, but childNum keeps whatever loadLookups or
        // onNoteSelected set, so those two methods are what keep the type number and the shown
        // name in step.
        this.noteName = this.view.getNoteName();
        this.staff = this.view.getStaff();
        // The logged-in user is passed last to the receipt entry and falls back to an empty string
        // when none is stored.
        this.loginUser = (String) SpUtils.getValue(this.context, "LoginInfo", "LoginUser", "");
        if (TextUtils.isEmpty(this.customerId)) {
            this.view.showToast(R.string.add_customer_err_code_empty);
        } else if (TextUtils.isEmpty(this.customerName)) {
            this.view.showToast(R.string.add_customer_err_name_empty);
        } else if (TextUtils.isEmpty(this.noteName)) {
            this.view.showToast(R.string.add_customer_err_type_empty);
        } else {
            // Amounts and credit days are normalised before the insert. The prepayment is parsed
            // as a float below, so it has to remain numeric text.
            this.prepayAmount = NumberFormatUtil.formatTwoDecimals(this.prepayAmount);
            this.discount = NumberFormatUtil.formatTwoDecimals(this.discount);
            this.creditLimit = NumberFormatUtil.formatTwoDecimals(this.creditLimit);
            this.creditDays = NumberFormatUtil.formatInteger(this.creditDays);
            // Stays shown until the handler hides it on 201 or 202.
            this.view.showLoading();
            SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(this.context), new ShortLinkResponseHandler(this.view, new ResultCallback() {
                @Override
                public void onResult(ConnectionHolder connection) throws SQLException {
                    // An existing row with the same id stops the save before anything is written.
                    // Message 201 then hides the loading view and shows the duplicate-id toast.
                    if (SqlHelper.query(connection.getConnection(), SqlStatements.queryCustomerById(AddCustomerPresenter.this.customerId)).first()) {
                        AddCustomerPresenter.this.handler.sendEmptyMessage(201);
                        return;
                    }
                    SqlHelper.update(connection.getConnection(), SqlStatements.insertCustomer(AddCustomerPresenter.this.customerId, AddCustomerPresenter.this.customerName, AddCustomerPresenter.this.phone, AddCustomerPresenter.this.address, AddCustomerPresenter.this.contact, AddCustomerPresenter.this.prepayAmount, AddCustomerPresenter.this.remark, AddCustomerPresenter.this.stopFlag, AddCustomerPresenter.this.childNum, AddCustomerPresenter.this.discount, AddCustomerPresenter.this.staff, AddCustomerPresenter.this.creditLimit, AddCustomerPresenter.this.creditDays));
                    // a non-zero opening prepayment is also recorded as a receipt entry
                    if (Float.parseFloat(AddCustomerPresenter.this.prepayAmount) != 0.0f) {
                        // The timestamp comes from the database server rather than the device
                        // clock. The same instant supplies both the entry's date-time text and the
                        // list number, which is built from it down to the second.
                        Date now = SqlHelper.getServerTime(connection.getConnection());
                        String dateTimeNow = DateTimeUtil.formatDateTime(now);
                        String listNum = "SK" + new SimpleDateFormat("yyyyMMddHHmmss").format(now);
                        String openingNote = AddCustomerPresenter.this.context.getString(R.string.add_customer_prepayment_memo);
                        // The prepayment fills one amount slot, with zeros and blanks elsewhere,
                        // and the memo string fills two positions. Every value is a positional
                        // String, so the argument order must match
                        // SqlStatements.insertReceiptRecord exactly.
                        SqlHelper.update(connection.getConnection(), SqlStatements.insertReceiptRecord(listNum, dateTimeNow, AddCustomerPresenter.this.customerId, AddCustomerPresenter.this.customerName, "", "", "0.0", AddCustomerPresenter.this.prepayAmount, "0.0", "", openingNote, "3", "", "0.0", openingNote, "", "0.0", "0.0", AddCustomerPresenter.this.loginUser));
                    }
                    // Posted only after the inserts succeed. The handler then hides the loading
                    // view, shows the saved toast and closes the page.
                    AddCustomerPresenter.this.handler.sendEmptyMessage(202);
                }
            }));
        }
    }

    public ArrayList<HashMap<String, String>> getPersonnelItems() {
        return this.personnelItems;
    }

    public ArrayList<HashMap<String, String>> getNoteItems() {
        return this.noteItems;
    }

    /**
     * Reads the highest stored customer id and proposes the next one. Nothing is posted when no id
     * exists or the id is not numeric, so the id field keeps its current text.
     */
    public void loadNextCustomerId() {
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(this.context), new ShortLinkResponseHandler(this.view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException {
                String cusId = null;
                ResultSet rs = SqlHelper.query(connection.getConnection(), SqlStatements.queryMaxCustomerId());
                if (rs.first()) {
                    cusId = rs.getString("C_ID");
                }
                if (cusId == null || !MoneyFormat.isNumeric(cusId)) {
                    return;
                }
                // The pattern gives at least five integer digits, zero-padded, and has no fraction
                // part. For example, a highest id of "00041" gives 41 + 1 = 42, formatted as
                // "00042".
                DecimalFormat df = new DecimalFormat("#######00000");
                AddCustomerPresenter.this.nextCustomerId = df.format(NumberFormatUtil.toFloat(cusId).floatValue() + 1.0f);
                // Message 200 fills the id field and moves focus to the contact field.
                AddCustomerPresenter.this.handler.sendEmptyMessage(200);
            }
        }));
    }

    /**
     * Resets the view's selections, then loads the default customer type followed by the full type
     * and staff lists, all on one connection.
     */
    public void loadLookups() {
        this.view.clearSelections();
        // The default type number comes from the AddKhxxInfo preferences and falls back to
        // "00000001" when unset. It is final so the callback can read it.
        final String addKhxxDefKxlxbh = (String) SpUtils.getValue(this.context, "AddKhxxInfo", "AddKhxxDefKxlxbh", "00000001");
        SqlConnector.connectWithInfo(SqlLinkPreferences.loadLinkInfo(this.context), new ShortLinkResponseHandler(this.view, new ResultCallback() {
            @Override
            public void onResult(ConnectionHolder connection) throws SQLException {
                ResultSet rs = SqlHelper.query(connection.getConnection(), SqlStatements.queryCustomerTypeByNum(addKhxxDefKxlxbh));
                // childNum and noteName are replaced, and 300 is posted to show the name, only
                // when the default type row exists; otherwise the earlier values remain.
                if (rs.first()) {
                    AddCustomerPresenter.this.childNum = rs.getString("Child_Num");
                    AddCustomerPresenter.this.noteName = rs.getString("NoteName");
                    AddCustomerPresenter.this.handler.sendEmptyMessage(300);
                }
                ResultSet rsNote = SqlHelper.query(connection.getConnection(), SqlStatements.queryCustomerTypes());
                // Rows are collected into a temporary list first. The shared list is cleared and
                // refilled only after the whole result set has been read, so an exception while
                // reading leaves the previous items in place.
                ArrayList<HashMap<String, String>> tmpNotes = new ArrayList<>();
                while (rsNote.next()) {
                    HashMap<String, String> tmp = new HashMap<>();
                    tmp.put("Child_Num", rsNote.getString("Child_Num"));
                    tmp.put("NoteName", rsNote.getString("NoteName"));
                    tmpNotes.add(tmp);
                }
                AddCustomerPresenter.this.noteItems.clear();
                AddCustomerPresenter.this.noteItems.addAll(tmpNotes);
                // Staff entries carry only the Personnel_Name key, which is the key
                // onPersonnelSelected reads back.
                ResultSet rsPerson = SqlHelper.query(connection.getConnection(), SqlStatements.queryPersonnel());
                ArrayList<HashMap<String, String>> tmpPersons = new ArrayList<>();
                while (rsPerson.next()) {
                    HashMap<String, String> tmp2 = new HashMap<>();
                    tmp2.put("Personnel_Name", rsPerson.getString("Personnel_Name"));
                    tmpPersons.add(tmp2);
                }
                AddCustomerPresenter.this.personnelItems.clear();
                // No message follows the list loads, so the pickers see whatever these shared
                // lists hold at the moment they are opened.
                AddCustomerPresenter.this.personnelItems.addAll(tmpPersons);
            }
        }));
    }

    /**
     * Expects an entry taken from getPersonnelItems; a map without Personnel_Name sets staff to
     * null. saveCustomer later re-reads staff from the view and overwrites this field.
     */
    public void onPersonnelSelected(HashMap<String, String> selected) {
        this.staff = selected.get("Personnel_Name");
        this.view.showStaff(this.staff);
    }

    /**
     * Takes an entry from getNoteItems and updates childNum and noteName together, so the type
     * number saved with the customer matches the name shown.
     */
    public void onNoteSelected(HashMap<String, String> selected) {
        this.childNum = selected.get("Child_Num");
        this.noteName = selected.get("NoteName");
        this.view.showNoteName(this.noteName);
    }

    @Override
    public void init() {
        // view and context are cached here, and every other method reads them, so init must be
        // called first.
        this.view = getView();
        this.context = getView().getContext();
        // 200: next id generated, 201: id already exists, 202: saved, 300: default type loaded
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        AddCustomerPresenter.this.view.setCustomerId(AddCustomerPresenter.this.nextCustomerId);
                        AddCustomerPresenter.this.view.focusContactPerson();
                        return;
                    case 201:
                        AddCustomerPresenter.this.view.hideLoading();
                        AddCustomerPresenter.this.view.showToast(R.string.add_customer_err_code_exists);
                        return;
                    case 202:
                        AddCustomerPresenter.this.view.hideLoading();
                        AddCustomerPresenter.this.view.showToast(R.string.purchase_saved);
                        AddCustomerPresenter.this.view.closePage();
                        return;
                    case 300:
                        AddCustomerPresenter.this.view.showNoteName(AddCustomerPresenter.this.noteName);
                        return;
                    default:
                        return;
                }
            }
        };
    }
}
