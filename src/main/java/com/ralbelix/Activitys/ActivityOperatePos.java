/*
 * Runs the point-of-sale cart screen: it shows the cart list, the totals, the counter and staff
 * selectors, a member panel and a barcode scan panel, and passes every user action to the
 * SalesPresenter made in createPresenter. The presenter sends state back through the PosBillView
 * callbacks (setCartItems, setCounters, setStaffs, the total setters, showMemberDetail,
 * askMemberPassword). The activity reads the order number, counter, staff and member card number
 * straight from its TextViews. Item edits go through dialogs opened from onItemClick, and search,
 * promotion, settlement and pending-bill screens are other activities whose result codes
 * onActivityResult turns into presenter calls. Whether the scan panel is visible decides whether
 * the camera runs, restarts after a search, or stops on back and onStop.
 */
package com.ralbelix.Activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.xw.repo.XEditText;
import com.ralbelix.R;
import com.ralbelix.AView.SmoothCheckBox;
import com.ralbelix.Adapters.AdapterPosYdxm;
import com.ralbelix.Adapters.CkListAdapter;
import com.ralbelix.Adapters.JbrListAdapter;
import com.ralbelix.Adapters.PosYdxmXgdjListAdapter;
import com.ralbelix.BaseClass.BaseActivity;
import com.ralbelix.BaseClass.MScreenActivity;
import com.ralbelix.BaseClass.MyApplication;
import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.Ck;
import com.ralbelix.Models.Czy;
import com.ralbelix.Models.Hyxx;
import com.ralbelix.Models.Jbr;
import com.ralbelix.Models.PosYdxm;
import com.ralbelix.Models.PosYdxmXgdj;
import com.ralbelix.dialog.AlertBuilder;
import com.ralbelix.dialog.PopupListWindow;
import com.ralbelix.presenter.SalesPresenter;
import com.ralbelix.util.DoubleClickUtils;
import com.ralbelix.util.KeyboardUtils;
import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.VibrateUtils;
import com.ralbelix.util.ViewAnimator;
import com.ralbelix.view.PosBillView;

import java.util.ArrayList;

/**
 * Acts as the PosBillView for SalesPresenter and as the one click, editor-action, cart-item-click
 * and scan-result listener, so each callback picks its work from the view id or event it receives.
 */
public class ActivityOperatePos extends MScreenActivity<PosBillView, SalesPresenter>
        implements PosBillView,OnClickListener,OnEditorActionListener,
        AdapterPosYdxm.OnItemClickListener, QRCodeView.Delegate {

    /**
     * Null until the first setCartItems call builds it, then reused; that is why toggleSelectAll,
     * showEmptyCart, handleGzdClick and onBackPressed check it for null first.
     */
    private AdapterPosYdxm posItemAdapter;
    private RecyclerView posItemList;
    /**
     * These TextViews also hold state: getOrderNo, getWarehouseName, getOperatorName and
     * getTotalAmountText read their text back, so whatever the presenter last set here is what
     * gets sent to the next screens.
     */
    private TextView docNumberView,totalQtyView,dbNameView,warehouseNameView,
            operatorNameView,totalDiscountView,totalAmountView;
    private SmoothCheckBox selectAllCheckBox;
    private XEditText searchEdit,memberSearchEdit;
    private ImageView searchIcon,scanIcon,memberSearchIcon,flashIcon,scanCloseIcon;
    private LinearLayout topBar,bottomBar,warehouseSelector,operatorSelector,
            memberLayout,gzdLayout,xsdLayout;
    private FrameLayout rootLayout;
    private View loadingView;
    private View animViewFirst,animViewSecond,animViewThird;
    /**
     * Reassigned each time showDiscountDialog builds its dialog, so it always holds the four mode
     * boxes of the latest discount dialog; checkChangeListener loops over it.
     */
    SmoothCheckBox[] checkBoxes;
    private ZBarView zbarView;
    private View scanCloseArea,scanPanel;
    private Button submitButton;
    private TextView memberNameView;
    /**
     * Both adapters are replaced whenever the presenter sends a new list; they stay null until
     * setCounters or setStaffs has run, and the popups use whichever adapter is current when they
     * open.
     */
    private CkListAdapter warehouseAdapter;
    private JbrListAdapter operatorAdapter;
    /**
     * The same instance that createPresenter returns, kept with its concrete type so the activity
     * can call SalesPresenter methods without a cast.
     */
    private SalesPresenter presenter;

    /**
     * Makes the four discount-mode boxes act as one radio group: whichever box fires, the loop
     * compares ids, passes true to that box and false to the other three. isChecked is ignored, so
     * the clicked box is passed true even when the event reports it turning off.
     */
    SmoothCheckBox.OnCheckedChangeListener checkChangeListener =
            new SmoothCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                    for (SmoothCheckBox c : checkBoxes) {
                // 单选：只保留被点击的选项
                        if (checkBox.getId() == c.getId()) {
                            c.setWListenerCheck(true);
                        } else {
                            c.setWListenerCheck(false);
                        }
                    }
                }
            };

    /**
     * 隐藏扫描面板
     */
    private void hideScanPanel() {
        // Acts only while the panel is visible. The flashlight is closed and the icon reset before
        // the camera stops, so the next showScanPanel starts with the light off and the matching
        // icon. The panel is removed at once while the close area fades out.
        if (scanPanel.getVisibility()==View.VISIBLE) {
            zbarView.closeFlashlight();
            flashIcon.setImageResource(R.drawable.icon_flash);
            zbarView.stopCamera();
            ViewAnimator.fadeOutNow(scanPanel);
            ViewAnimator.fadeOut(scanCloseArea);
        }
    }

    /**
     * Opens ActivityOperatePosXsd with no extras and no request code, so onActivityResult gets
     * nothing back from it.
     */
    private void startXsdActivity() {
        startActivity(new Intent(this, ActivityOperatePosXsd.class));
    }

    /**
     * 归账单
     */
    private void handleGzdClick() {
        // With items in the cart, the button asks to save the current sale through
        // presenter.saveSale instead of opening the list. Only an empty or not-yet-built cart
        // opens ActivityOperatePosGzd, whose result code 300 brings back a counter name and order
        // number.
        if(posItemAdapter!=null && !posItemAdapter.isEmpty()) {
            final AlertBuilder dialog = new AlertBuilder(getContext());
            dialog.showDefaultTitle();
            dialog.setMessage(R.string.zd_backlist_dishes);
            dialog.setNegativeButton(R.string.zd_cancel, null);
            dialog.highlightPositiveButton();
            dialog.setPositiveButton(R.string.zd_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    presenter.saveSale();
                }
            });
            dialog.show();
        } else {
            // Every screen started from here uses request code 200; onActivityResult tells the
            // results apart only by result code.
            startActivityForResult(
                    new Intent(getContext(), ActivityOperatePosGzd.class), 200);
        }
    }

    /**
     * 开启/关闭手电筒
     */
    private void toggleFlash() {
        // Does nothing while the scan panel is hidden, because the camera is started only by
        // showScanPanel or onStart with the panel visible. Each tap flips the light and swaps the
        // icon to match.
        if(scanPanel.getVisibility()==View.VISIBLE) {
            if (zbarView.isFlashlightOpen()) {
                zbarView.closeFlashlight();
                flashIcon.setImageResource(R.drawable.icon_flash);
            } else {
                zbarView.openFlashlight();
                flashIcon.setImageResource(R.drawable.icon_flash_on);
            }
        }
    }

    /**
     * 询问是否清空快捷销售列表
     */
    private void showConfirmClear() {
        // Only the positive button clears the sale, through presenter.clearOperatorSales; the
        // dialog is dismissed before that call runs.
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.showDefaultTitle();
        dialog.setMessage(R.string.pos_YeQd);
        dialog.highlightPositiveButton();
        dialog.setPositiveButton(R.string.zd_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.clearOperatorSales();
            }
        });
        dialog.setNegativeButton(R.string.zd_cancel, null);
        dialog.show();
    }

    /**
     * 显示会员信息
     */
    private void showMemberInfo() {
        // The member may be null; the dialog still opens, and the eight TextViews keep whatever
        // text the layout gives them.
        Hyxx mHyxx = presenter.getMember();
        View dlgView = LayoutInflater.from(this).inflate(R.layout.activity_operate_pos_cklist_xshyxx,null);
        TextView hyBh = dlgView.findViewById(R.id.posHyxxBh);
        TextView hyMc = dlgView.findViewById(R.id.posHyxxMc);
        TextView hyLx = dlgView.findViewById(R.id.posHyxxHylx);
        TextView hyJb = dlgView.findViewById(R.id.posHyxxHyjb);
        TextView hyDzl = dlgView.findViewById(R.id.posHyxxDzl);
        TextView hyJf = dlgView.findViewById(R.id.posHyxxJfs);
        TextView hyKye = dlgView.findViewById(R.id.posHyxxYe);
        TextView hyXfje = dlgView.findViewById(R.id.posHyxxUsed);
        if(mHyxx!=null) {
            hyBh.setText(mHyxx.getHy_Bh());
            hyMc.setText(mHyxx.getHy_mc());
            hyJb.setText(mHyxx.getHy_jb());
            hyLx.setText(mHyxx.getHy_lx());
            hyDzl.setText(mHyxx.getDzl());
            hyJf.setText(mHyxx.getHy_jf());
            hyKye.setText(mHyxx.getHy_kye());
            hyXfje.setText(mHyxx.getHy_xfje());
        }
        // The highlighted positive button, labelled pos_Hyxx2, removes the member from the sale
        // through presenter.cancelMember; the negative button only closes the dialog.
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.pos_Hyxx);
        dialog.setCustomView2(dlgView);
        dialog.setPositiveButton(R.string.pos_Hyxx2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.cancelMember();
            }
        });
        dialog.highlightPositiveButton();
        dialog.setNegativeButton(R.string.pos_Close, null);
        dialog.show();
    }

    /**
     * 切换全选状态
     */
    private void toggleSelectAll() {
        // The adapter's highlighted flag is the current state. If it is set, highlights are
        // cleared and bottomBar is hidden; if not, every row is highlighted and bottomBar is
        // shown. The checkbox then copies the new flag. With a null or empty adapter nothing
        // changes, including the checkbox.
        if(posItemAdapter!=null && !posItemAdapter.isEmpty()) {
            if (posItemAdapter.highlighted) {
            // 全不选时 隐藏底部菜单
                posItemAdapter.clearHighlight();
                ViewAnimator.hideWithAnimation(bottomBar);
            } else {
                posItemAdapter.highlightAll();
                ViewAnimator.fadeInIfHidden(bottomBar);
            }
            selectAllCheckBox.setChecked(posItemAdapter.highlighted, true);
        }
    }

    /**
     * 显示仓库列表
     */
    private void showWarehousePopup() {
        // Anchored under warehouseSelector. selectedIndex is a position in the list last passed to
        // setCounters, since that list backs warehouseAdapter, and it goes to
        // presenter.selectCounter unchanged.
        PopupListWindow window = new PopupListWindow(warehouseSelector, warehouseAdapter,
             new PopupListWindow.ItemSelectedListener() {
              @Override
                public void onItemSelected(AdapterView<?> listView, View itemView, int selectedIndex) {
                presenter.selectCounter(selectedIndex);
              }
             });
        // The width is fixed at 164 dp whatever the anchor's width; showOperatorPopup uses the
        // same value.
        window.setWidthDp(164);
        window.show();
    }

    /**
     * 显示营业员列表
     */
    private void showOperatorPopup() {
        PopupListWindow window = new PopupListWindow(operatorSelector, operatorAdapter,
            new PopupListWindow.ItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> listView, View itemView, int selectedIndex) {
                presenter.selectStaff(selectedIndex);
              }
         });
        window.setWidthDp(164);
        window.show();
    }

    /**
     * 开始入场动画
     */
    private void startEntryAnimations() {
        // Staggered start: the root layout shows at 50 ms and the top bar at 200 ms, then the
        // three other views fade in at 400, 600 and 800 ms, so the screen appears in order from
        // top to bottom.
        ViewAnimator.fadeInAfter(topBar,200);
        ViewAnimator.showAfter(rootLayout,50);
        ViewAnimator.fadeInDelayed(animViewFirst,400);
        ViewAnimator.fadeInDelayed(animViewSecond,600);
        ViewAnimator.fadeInDelayed(animViewThird,800);
    }

    /**
     * 开启商品查询页
     */
    private void openSpxxSearch() {
        // Both early returns call refreshScanner, so a scan that does not lead to a search still
        // resumes spotting. A missing order number shows an error; an empty search box returns
        // silently.
        if(TextUtils.isEmpty(getOrderNo())) {
            showErrorResId(R.string.pos_Djh);
            refreshScanner();
            return;
        }
        if(TextUtils.isEmpty(getSearchText())) {
            refreshScanner();
            return;
        }
        Intent intent = new Intent(this, ActivityOperatePosCxSpxx.class);
        intent.putExtra("PosCxtjCkmc", getWarehouseName());
        intent.putExtra("PosCxtjSpbh", getSearchText());
        // 1 when the search came while the scan panel was visible and 0 for a typed search; the
        // search screen receives this together with the order, counter, member and member state.
        intent.putExtra("PosCxtjCxms", scanPanel.getVisibility() == View.VISIBLE ? 1 : 0);
        intent.putExtra("PosDjbh", getOrderNo());
        intent.putExtra("PosHyxx", presenter.getMember());
        intent.putExtra("PosHyskState", presenter.getHasMember());
        startActivityForResult(intent, 200);
        // The box is cleared right after launch, so the next scan or typed code starts from empty
        // text.
        clearSearchInput();
    }

    /**
     * 开启促销活动
     */
    private void openCxfa() {
        // Three guards run in order: a staff name must be set, the presenter must report its temp
        // tables cleared, and the cart must hold items. Only then is ActivityOperatePosCxfa
        // started with the order number, counter and total text; result codes 500 and 501 come
        // back from it.
        if(TextUtils.isEmpty(getOperatorName())) {
            showErrorResId(R.string.zd_Jbr_error);
            return;
        }
        if(!presenter.getTempTablesCleared()) {
            showErrorResId(R.string.pos_Cxtmp);
            return;
        }
        if(posItemAdapter!=null && !posItemAdapter.getItems().isEmpty()) {
            Intent intent = new Intent(this, ActivityOperatePosCxfa.class);
            intent.putExtra("PosDjbh", getOrderNo());
            intent.putExtra("PosCkmc", getWarehouseName());
            intent.putExtra("PosDjje", getTotalAmountText());
            startActivityForResult(intent, 200);
        } else {
            showErrorResId(R.string.pos_djList_null);
        }
    }

    /**
     * 显示扫码面板
     */
    private void showScanPanel() {
        // Starts only when the panel is GONE, so repeated taps on the scan icon do not start
        // spotting again on a panel that is already open.
        if (scanPanel.getVisibility() == View.GONE) {
            ViewAnimator.showNow(scanPanel);
            ViewAnimator.fadeIn(scanCloseArea);
            zbarView.startSpotAndShowRect();
        }
    }

    /**
     * Called after openSpxxSearch has passed the text on, so the search box never keeps an old
     * code.
     */
    public void clearSearchInput() {
        searchEdit.setText("");
    }

    @Override
    public void setCartItems(ArrayList<PosYdxm> posYdxmList) {
        // The three presenter refresh calls run before the adapter is touched. The first call
        // builds the adapter from posYdxmList and attaches the layout manager; later calls do not
        // hand the new list to the adapter, they only notify it and use the list's size to scroll.
        presenter.refreshCartView();
        presenter.updateCartControls();
        presenter.updateTotals();
        if(posItemAdapter==null){
            posItemAdapter = new AdapterPosYdxm(posYdxmList);
            posItemAdapter.setOnItemClickListener(this);
            posItemList.setLayoutManager(new LinearLayoutManager(this));
            posItemList.setAdapter(posItemAdapter);
        } else {
            posItemAdapter.notifyDataSetChanged();
            // Scrolls to the last row so an item just added is in view.
            posItemList.scrollToPosition(posYdxmList.size() - 1);
        }
    }

    @Override
    public void setCounterName(String name) {
        warehouseNameView.setText(name);
    }

    @Override
    public void setTotalAmount(String amount) {
        totalAmountView.setText(amount);
    }

    @Override
    public void setOperatorName(String name) {
        operatorNameView.setText(name);
    }

    /**
     * The order number is whatever docNumberView shows; an empty string means no order, which
     * openSpxxSearch rejects.
     */
    @Override
    public String getOrderNo() {
        return docNumberView.getText().toString();
    }

    @Override
    public void hideMemberPanel() {
        // Clears the name as well as hiding the panel, so no old member name is left in the view;
        // showMemberDetail sets it again.
        ViewAnimator.hideWithAnimation(memberLayout);
        memberNameView.setText("");
    }

    /**
     * Not marked as an override, yet it fills totalDiscountView the same way the other total
     * setters fill their views.
     */
    public void setTotalDiscount(String discount) {
        totalDiscountView.setText(discount);
    }

    @Override
    public String getMemberCardNo() {
        return memberSearchEdit.getText().toString();
    }

    @Override
    public void setTotalQty(String totalQty) {
        totalQtyView.setText(totalQty);
    }

    @Override
    public void setDbName(String dbName) {
        dbNameView.setText(dbName);
    }

    /**
     * Builds a new adapter each time; a popup that is already open keeps the adapter it was made
     * with.
     */
    @Override
    public void setCounters(ArrayList<Ck> warehouseList) {
        warehouseAdapter = new CkListAdapter(warehouseList);
    }

    /**
     * Restarts spotting 500 ms later, and only while the panel is visible. It runs after a failed
     * or empty search, on result code 404 and from onCartLoaded.
     */
    public void refreshScanner() {
        if(scanPanel.getVisibility()==View.VISIBLE) {
            zbarView.startSpotDelay(500);
        }
    }

    @Override
    public void setStaffs(ArrayList<Jbr> operatorList) {
        operatorAdapter = new JbrListAdapter(operatorList);
    }

    /**
     * Clears the highlights, hides bottomBar and sets the select-all box from the flag, which is
     * now false after clearHighlight. The list itself is untouched, and nothing happens before the
     * adapter exists.
     */
    @Override
    public void showEmptyCart() {
        if(posItemAdapter!=null) {
            posItemAdapter.clearHighlight();
            ViewAnimator.hideWithAnimation(bottomBar);
            selectAllCheckBox.setChecked(posItemAdapter.highlighted);
        }
    }

    public String getOperatorName() {
        return operatorNameView.getText().toString();
    }

    /**
     * The presenter's staff name and salesperson go through the operator view, so setStaffName and
     * setOperatorName write the same TextView, and getSalesperson reads it.
     */
    @Override
    public void setStaffName(String name) {
        setOperatorName(name);
    }

    @Override
    public String getSalesperson() {
        return getOperatorName();
    }

    @Override
    public void onCartLoaded() {
        refreshScanner();
    }

    @Override
    public void onCartCleared() {
        hideMemberPanel();
    }

    /**
     * A finished load leads straight into settlement through startSettlement.
     */
    @Override
    public void showLoadComplete() {
        startSettlement();
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the counter selector is disabled; the operator selector and the other controls stay
     * active.
     */
    @Override
    public void disableCartControls() {
        warehouseSelector.setEnabled(false);
    }

    public String getWarehouseName() {
        return warehouseNameView.getText().toString();
    }

    @Override
    public String getCounterName() {
        return getWarehouseName();
    }

    @Override
    public void enableCartControls() {
        warehouseSelector.setEnabled(true);
    }

    /**
     * Hides the overlay that showLoading made visible.
     */
    @Override
    public void showCartItems() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Vibrates, puts the decoded text into the search box, then runs the same path as a typed
     * search; openSpxxSearch reads the text back from searchEdit.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        VibrateUtils.vibrate2(this);
        setSearchText(result);
        openSpxxSearch();
    }

    public void setSearchText(String text) {
        searchEdit.setText(text);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera error is only logged under the class name; the panel stays as it is.
        Log.e(ActivityOperatePos.class.getName(), getString(R.string.guide_scan_hint1));
    }

    @Override
    public void showMessage(String message) {
        makeToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before the entry animations run on its views. The presenter then
        // loads the POS data first and the temp tables second.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_pos);
        startEntryAnimations();
        presenter.initPosData();
        presenter.initTempTables();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode, since every launch here uses 200. Codes 200 and
        // unknown codes do nothing. 300 restores a counter and order number, then loads the cart.
        // 500 stores the returned discount and reloads the cart. 501 stores the discount and goes
        // straight to settlement. 404 restarts scanning. 400 loads the cart. 600 moves to the next
        // order.
        switch (resultCode) {
            case 200:break;
            case 300:
                // 归账单处理
                String Ckmc = data.getStringExtra("GzdCkmc");
                String Djbh = data.getStringExtra("GzdDjbh");
                // TextUtils.isEmpty is also true for null, so a missing extra becomes an empty
                // string before it reaches the TextViews.
                if (TextUtils.isEmpty(Ckmc)) {
                    Ckmc = "";
                }
                if (TextUtils.isEmpty(Djbh)) {
                    Djbh = "";
                }
                setCounterName(Ckmc);
                setOrderNo(Djbh);
                presenter.loadCartItems();
                break;
            case 500:
                presenter.setDiscountAmount(
                        data.getStringExtra("PosYhje"));
                // The cart is reloaded after the discount is stored, so the reload can use the new
                // discount.
                presenter.reloadCartItems();
                break;
            case 501:
                // 继续结算
                presenter.setDiscountAmount(
                        data.getStringExtra("PosYhje"));
                // Unlike 500, the cart is not reloaded: settlement starts with the cart and total
                // text as they are shown now.
                startSettlement();
                break;
            case 404:
                // 查询失败重新启动扫描
                refreshScanner();
                break;
            case 400:
                presenter.loadCartItems();
                break;
            case 600:
                presenter.loadNextOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open scan panel. Otherwise an empty cart leads to the exit dialog,
        // and a cart with items asks to save first: OK saves the sale and stays, Cancel moves on
        // to the exit dialog.
        if(scanPanel.getVisibility()==View.VISIBLE) {
            hideScanPanel();
        } else {
            if(posItemAdapter==null || posItemAdapter.isEmpty()) {
                showExitDialog();
            } else {
                // 提示保存
                final AlertBuilder dialog = new AlertBuilder(this);
                dialog.showDefaultTitle();
                dialog.setMessage(R.string.zd_backlist_yes);
                dialog.highlightPositiveButton();
                dialog.setNegativeButton(R.string.zd_cancel, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showExitDialog();
                    }
                });
                dialog.setPositiveButton(R.string.zd_ok, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        presenter.saveSale();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    @RequiresApi(api = 18)
    public void onClick(View v) {
        // 防抖
        if (DoubleClickUtils.isFastDoubleClick())return;
            switch (v.getId()) {
                case R.id.posDjWanc:
                    openCxfa();
                    break;
                case R.id.posDjSelect:
                    toggleSelectAll();
                    break;
                // Member lookup: the presenter reads the card number through getMemberCardNo. The
                // keyboard is hidden through searchEdit, not through the member box.
                case R.id.posCkSearch:
                    KeyboardUtils.hideSoftInput(searchEdit);
                    presenter.loadMember();
                    break;
                case R.id.posDjTab:
                    KeyboardUtils.hideSoftInput(searchEdit);
                    openSpxxSearch();
                    break;
                case R.id.posDjBarcode:
                    // The scan panel opens only once the camera permission is granted; if it is
                    // refused, this case does nothing more.
                    checkPermissions(new BaseActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            showScanPanel();
                        }
                    }, R.string.permission_camera, Manifest.permission.CAMERA);
                    break;
                case R.id.posDjCanc:
                    showConfirmClear();
                    break;
                case R.id.posCkMstore:
                    showWarehousePopup();
                    break;
                case R.id.posCkOpt:
                    showOperatorPopup();
                    break;
                case R.id.posCzyXsdck:
                    startXsdActivity();
                    // posCzyDckz is the gzdLayout view, so this opens the pending-bill flow in
                    // handleGzdClick.
                    break;
                case R.id.posCzyDckz:
                    handleGzdClick();
                    break;
                case R.id.posMemberClear:
                    showMemberInfo();
                    break;
                // Tapping the dim close area and tapping the close icon both hide the panel.
                case R.id.posScanHide:
                case R.id.posScanClose:
                    hideScanPanel();
                    break;
                case R.id.zd_Scan_Light:
                    toggleFlash();
                    break;
                default:
                    break;
            }
        }

    @Override
    protected void onDestroy() {
        // The scanner view is destroyed and the presenter's connection closed before
        // super.onDestroy runs.
        zbarView.onDestroy();
        presenter.closeConnection();
        super.onDestroy();
    }

    @Override
    @RequiresApi(api = 18)
    public boolean onEditorAction(TextView view, int action, KeyEvent event) {
        // A search action on either edit text becomes a tap on its icon. True is returned for
        // every search action, even from another view, so the keyboard does not act on it further;
        // other actions return false.
        if(action == EditorInfo.IME_ACTION_SEARCH){
            switch (view.getId()) {
                case R.id.searchEt:
                    onClick(searchIcon);
                    break;
                case R.id.posCkSearchEt:
                    onClick(memberSearchIcon);
                    break;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts spotting again if the panel was left open when the activity stopped, for example
        // while the search screen was in front.
        if(scanPanel.getVisibility()==View.VISIBLE) {
            zbarView.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        // Stops the camera while the activity is not visible, but only if the panel was open; the
        // panel's visibility is left as it is so onStart can resume it.
        if(scanPanel.getVisibility()==View.VISIBLE) {
            zbarView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected ViewPresenter createPresenter() {
        // The field is set only here, so any use of presenter before this call would find it null.
        presenter = new SalesPresenter();
        return presenter;
    }

    /**
     * Packs the order number, the total text, the discount, counter, staff, member fields,
     * promotion and the adapter's items for ActivityOperatePosJz. posItemAdapter is used without a
     * null check, so a cart must already have been set. It is reached from showLoadComplete and
     * result code 501.
     */
    public void startSettlement() {
        Intent intent = new Intent(this, ActivityOperatePosJz.class);
        intent.putExtra("PosDjbh", getOrderNo());
        intent.putExtra("PosDjje", getTotalAmountText());
        intent.putExtra("PosYhje", presenter.getDiscountAmount());
        intent.putExtra("PosCkmc", getWarehouseName());
        intent.putExtra("PosJbrmc", getOperatorName());
        intent.putExtra("PosKhbh", presenter.getMemberCode());
        intent.putExtra("PosKhmc", presenter.getMemberName());
        intent.putExtra("PosKhye", presenter.getMemberBalance());
        intent.putExtra("PosKhjfm", presenter.getMemberPoints());
        intent.putExtra("PosYhfa", presenter.getPromotion());
        intent.putExtra("PosDjList", posItemAdapter.getItems());
        startActivityForResult(intent, 200);
    }

    @Override
    protected void initViews() {
        // Binds every field first, then registers listeners, so onClick and onEditorAction can
        // rely on the fields set here. Some field names differ from their ids: bottomBar is the
        // posDjCanc view, so tapping it is what opens showConfirmClear.
        rootLayout = findViewById(R.id.posRootLayout);
        totalQtyView = findViewById(R.id.posDjZsl);
        docNumberView = findViewById(R.id.posDjDjh);
        dbNameView = findViewById(R.id.posDjHybh);
        warehouseNameView = findViewById(R.id.posCkCkmc);
        operatorNameView = findViewById(R.id.posCkJbrmc);
        totalDiscountView = findViewById(R.id.posDjYhje);
        totalAmountView = findViewById(R.id.posDjZsje);
        searchEdit = findViewById(R.id.searchEt);
        memberSearchEdit = findViewById(R.id.posCkSearchEt);
        posItemList = findViewById(R.id.posDjYdxmList);
        loadingView = findViewById(R.id.posRefreshLayout);
        submitButton = findViewById(R.id.posDjWanc);
        selectAllCheckBox = findViewById(R.id.posDjSelect);
        searchIcon = findViewById(R.id.posDjTab);
        scanIcon = findViewById(R.id.posDjBarcode);
        memberSearchIcon = findViewById(R.id.posCkSearch);
        bottomBar = findViewById(R.id.posDjCanc);
        topBar = findViewById(R.id.posCkXsdLayout);
        animViewFirst = findViewById(R.id.posYdxmAnim);
        animViewSecond = findViewById(R.id.posDjBtmLayout);
        animViewThird = findViewById(R.id.posDjBtmText);
        warehouseSelector = findViewById(R.id.posCkMstore);
        operatorSelector = findViewById(R.id.posCkOpt);
        memberLayout = findViewById(R.id.posMemberClear);
        memberNameView = findViewById(R.id.posMemberName);
        gzdLayout = findViewById(R.id.posCzyDckz);
        xsdLayout = findViewById(R.id.posCzyXsdck);
        scanPanel = findViewById(R.id.posScanLayout);
        zbarView = findViewById(R.id.zd_Scan_View);
        scanCloseIcon = findViewById(R.id.posScanClose);
        flashIcon = findViewById(R.id.zd_Scan_Light);
        scanCloseArea = findViewById(R.id.posScanHide);
        // Sends scan results and camera errors to onScanQRCodeSuccess and
        // onScanQRCodeOpenCameraError.
        zbarView.setDelegate(this);
        warehouseSelector.setOnClickListener(this);
        operatorSelector.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
        memberSearchIcon.setOnClickListener(this);
        bottomBar.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        gzdLayout.setOnClickListener(this);
        xsdLayout.setOnClickListener(this);
        scanCloseArea.setOnClickListener(this);
        scanCloseIcon.setOnClickListener(this);
        flashIcon.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        memberSearchEdit.setOnEditorActionListener(this);
    }

    /**
     * The exit button closes every activity through MyApplication.finishAll; the close button only
     * dismisses the dialog.
     */
    public void showExitDialog() {
        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setMessage(R.string.guide_confirm_exit);
        dialog.showDefaultTitle();
        dialog.highlightPositiveButton();
        dialog.setNegativeButton(R.string.pos_Close, null);
        dialog.setPositiveButton(R.string.zd_exit, new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().finishAll();
            }
        });
        dialog.show();
    }

    @Override
    public void setOrderNo(String docNumber) {
        docNumberView.setText(docNumber);
    }

    public String getSearchText() {
        return searchEdit.getText().toString();
    }

    public String getTotalAmountText() {
       return totalAmountView.getText().toString();
    }

    /**
     * 显示商品标记（赠品、样品、免税）窗口
     * @param pos 选中的商品
     */
    private void showItemMarkMenu(PosYdxm pos) {
        // Menu positions 0, 1 and 2 mark the item as gift, sample or tax-free by its Auto_ID, so
        // the order of the pos_addon_ModelOrNoTax array must match these cases. Any other position
        // only dismisses.
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(pos.getP_Name());
        // 初始化弹出对话框中的按钮Item
        String[] itemsText = getResources().getStringArray(R.array.pos_addon_ModelOrNoTax);
        dialog.setGridItems(itemsText, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String text) {
                // 弹出对话框逻辑处理（整合）
                switch (position) {
                    case 0:
                        presenter.markAsGift(pos.getAuto_ID());
                        break;
                    case 1:
                        presenter.markAsSample(pos.getAuto_ID());
                        break;
                    case 2:
                        presenter.markAsTaxFree(pos.getAuto_ID());
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Does the same as setStaffs: replaces the operator adapter with one built from the list.
     */
    public void setOperatorList2(ArrayList<Jbr> operatorList) {
        operatorAdapter = new JbrListAdapter(operatorList);
    }

    @Override
    public void detachView() {
        // Dismisses the base activity's progress dialog when the presenter detaches.
        dismissDialog();
    }

    /**
     * 显示修改商品数量对话框
     * @param pos 需要修改的商品
     */
    public void showEditQuantityDialog(final PosYdxm pos) {
        // The current quantity is shown and prefilled as plain text. Empty input shows an error
        // and keeps the dialog open; any other text goes to presenter.updateItemQuantity as typed,
        // with no parsing here.
        View quantityView = LayoutInflater.from(this).inflate(R.layout.activity_operate_pos_cklist_spxgsl,null);
        TextView spBh = quantityView.findViewById(R.id.posXgQqsl);
        TextView spMc = quantityView.findViewById(R.id.posXgDwsl);
        TextView spDw = quantityView.findViewById(R.id.posXgGz);
        TextView qSl = quantityView.findViewById(R.id.posXgYsl);
        final XEditText quantity = quantityView.findViewById(R.id.posXgSlEt);

        spBh.setText(pos.getP_ID());
        spMc.setText(pos.getP_Name());
        spDw.setText(pos.getP_Unit());
        qSl.setText(pos.getSl().toPlainString());
        quantity.setText(pos.getSl().toPlainString());

        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.pos_Plussl);
        dialog.setCustomView2(quantityView);
        dialog.setPositiveButton(R.string.zd_ok, new OnClickListener() {
            @Override
            public void onClick(View v) {
                String strQuantity = quantity.getText().toString();
                if(TextUtils.isEmpty(strQuantity)) {
                    showErrorResId(R.string.pos_Input_null);
                } else {
                    presenter.updateItemQuantity(strQuantity, pos.getAuto_ID());
                    dialog.dismiss();
                }
            }
        });
        dialog.highlightPositiveButton();
        dialog.setNegativeButton(R.string.pos_Close, null);
        dialog.show();
    }

    /**
     * 显示修改商品折扣率对话框
     * @param pos 需要修改的商品
     */
    public void showDiscountDialog(final PosYdxm pos) {
        // A null max rate becomes "1", and the operator with id "01" gets "0". Both changes are
        // made on the object that getLocal returns, before any check reads it.
        final Czy czy = Czy.getLocal(this);
        if (czy.getMaxRate() == null) {
            czy.setMaxRate("1");
        }
        if (czy.getId().equals("01")) {
            czy.setMaxRate("0");
        }
        View rateView = LayoutInflater.from(this).inflate(R.layout.activity_operate_pos_cklist_spxgdzl,null);
        TextView spBh = rateView.findViewById(R.id.posXgQqsl);
        TextView spMc = rateView.findViewById(R.id.posXgDwsl);
        TextView spDw = rateView.findViewById(R.id.posXgGz);
        TextView qDzl = rateView.findViewById(R.id.posXgDzl);
        TextView maxRateView = rateView.findViewById(R.id.posXgMaxRate);
        final SmoothCheckBox itemRateBox = rateView.findViewById(R.id.posXgItemRate);
        final SmoothCheckBox allRateBox = rateView.findViewById(R.id.posXgAllRate);
        final SmoothCheckBox itemStackBox = rateView.findViewById(R.id.posXgItemStack);
        final SmoothCheckBox allStackBox = rateView.findViewById(R.id.posXgAllStack);
        final XEditText rate = rateView.findViewById(R.id.posXgDzlEt);
        // Item-rate mode starts checked, and the same listener is attached to all four boxes so
        // they work as one radio group.
        checkBoxes = new SmoothCheckBox[]{itemRateBox, allRateBox, itemStackBox, allStackBox};
        itemRateBox.setChecked(true);
        itemRateBox.setOnCheckedChangeListener(checkChangeListener);
        allRateBox.setOnCheckedChangeListener(checkChangeListener);
        itemStackBox.setOnCheckedChangeListener(checkChangeListener);
        allStackBox.setOnCheckedChangeListener(checkChangeListener);
        maxRateView.setText(czy.getMaxRate());
        spBh.setText(pos.getP_ID());
        spMc.setText(pos.getP_Name());
        spDw.setText(pos.getP_Unit());
        qDzl.setText(pos.getDzl().toPlainString());
        rate.setText(pos.getDzl().toPlainString());

        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.pos_Plusdzl);
        dialog.setCustomView2(rateView);
        dialog.setPositiveButton(R.string.zd_ok, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows an error. Text that is not a number shows the range message
                // with the max rate filled in. Both return with the dialog still open.
                String strRate = rate.getText().toString();
                if(TextUtils.isEmpty(strRate)) {
                    showErrorResId(R.string.pos_Input_null);
                    return;
                }
                try {
                    Float.parseFloat(strRate);
                } catch (NumberFormatException e) {
                    showMessage(getString(R.string.pos_Dzl_range)
                            .replace("x", NumberFormatUtil.formatNumber(czy.getMaxRate())));
                    return;
                }
                // 折扣率须在0到1之间
                if (!(Float.parseFloat(strRate) > 1.0F) && !(Float.parseFloat(strRate) < 0.0F)) {
                    if (Float.parseFloat(strRate) < Float.parseFloat(czy.getMaxRate())) {
                        makeToast(getString(R.string.pos_Dzl_min).replace("x", czy.getMaxRate()));
                        return;
                    }
                    // checkChangeListener keeps one box checked, so normally only one of these
                    // four branches runs.
                    if (itemRateBox.isChecked()) {
                        presenter.updateItemDiscount(strRate, pos.getAuto_ID());
                    }
                    if (allRateBox.isChecked()) {
                        presenter.updateAllDiscount(strRate);
                    }
                    // Stack modes multiply the item's current rate by the input and check the
                    // product too: current 0.9 × input 0.85 = 0.765, which is below a max of 0.8,
                    // so it is rejected. The all-items stack checks only this item's current rate.
                    if (itemStackBox.isChecked()) {
                        if (Float.parseFloat(pos.getDzl().toPlainString()) * Float.parseFloat(strRate)
                                < Float.parseFloat(czy.getMaxRate())) {
                            makeToast(getString(R.string.pos_Dzl_min).replace("x", czy.getMaxRate()));
                            return;
                        }
                        presenter.multiplyItemDiscount(strRate, pos.getAuto_ID());
                    }
                    if (allStackBox.isChecked()) {
                        if (Float.parseFloat(pos.getDzl().toPlainString()) * Float.parseFloat(strRate)
                                < Float.parseFloat(czy.getMaxRate())) {
                            makeToast(getString(R.string.pos_Dzl_min).replace("x", czy.getMaxRate()));
                            return;
                        }
                        presenter.multiplyAllDiscount(strRate);
                    }
                    // The dialog is dismissed only after a mode has been applied; every failed
                    // check returns with it still open.
                    dialog.dismiss();
                    return;
                }
                showMessage(getString(R.string.pos_Dzl_range)
                        .replace("x", NumberFormatUtil.formatNumber(czy.getMaxRate())));
            }
        });
        dialog.highlightPositiveButton();
        dialog.setNegativeButton(R.string.pos_Close, null);
        dialog.show();
    }

    @Override
    public void showProgressDialog() {
        // showProgressDialog uses the base activity's dialog, which detachView dismisses.
        showDialog();
    }

    @Override
    public void showErrorResId(int resId) {
        makeToastFromResource(resId);
    }

    @Override
    public void showMessageResId(int resId) {
        makeToastFromResource(resId);
    }

    @Override
    public void showMemberDetail(Hyxx member) {
        // Shows the panel if it is hidden, displays the member's name and empties the card-number
        // box for the next lookup.
        ViewAnimator.fadeInIfHidden(memberLayout);
        memberNameView.setText(member.getHy_mc());
        memberSearchEdit.setText("");
    }

    @Override
    public void askMemberPassword(final Hyxx member) {
        View passwordView = LayoutInflater.from(this)
                .inflate(R.layout.activity_operate_pos_cklist_xshymm, null);
        TextView hyBh = passwordView.findViewById(R.id.posHyxxBh);
        TextView hyMc = passwordView.findViewById(R.id.posHyxxMc);
        TextView hyJb = passwordView.findViewById(R.id.posHyxxHyjb);
        TextView hyLx = passwordView.findViewById(R.id.posHymmLx);
        final XEditText password = passwordView.findViewById(R.id.posPassword);
        hyBh.setText(member.getHy_Bh());
        hyMc.setText(member.getHy_mc());
        hyJb.setText(member.getHy_jb());
        hyLx.setText(member.getHy_dh());

        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.pos_cx_hy);
        dialog.setCustomView2(passwordView);
        dialog.setPositiveButton(R.string.zd_ok, new OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = password.getText().toString();
                // Empty input never matches. Only an exact match with the member's stored password
                // sets the member and then reprices the cart, in that order, so repricing sees the
                // new member; a wrong password shows an error and keeps the dialog open.
                if(!TextUtils.isEmpty(input) && input.equals(member.getHy_mm())) {
                    presenter.setMember(member);
                    presenter.repriceCartItems();
                    dialog.dismiss();
                } else {
                    showErrorResId(R.string.pos_Hymm);
                }
            }
        });
        dialog.highlightPositiveButton();
        dialog.setNegativeButton(R.string.pos_Close, null);
        dialog.show();
    }

    /**
     * 显示商品修改金额对话框
     * @param pos 需要修改的商品
     */
    public void showPriceDialog(final PosYdxm pos) {
        View priceView = LayoutInflater.from(this).inflate(R.layout.activity_operate_pos_cklist_spxgdj,null);
        TextView spBh = priceView.findViewById(R.id.posXgQqsl);
        TextView spMc = priceView.findViewById(R.id.posXgDwsl);
        TextView spDw = priceView.findViewById(R.id.posXgGz);
        TextView qSl = priceView.findViewById(R.id.posXgSl);
        ImageView xgIcon = priceView.findViewById(R.id.posXgBgi);
        final XEditText price = priceView.findViewById(R.id.posXgDj);

        spBh.setText(pos.getP_ID());
        spMc.setText(pos.getP_Name());
        spDw.setText(pos.getP_Unit());
        qSl.setText(pos.getDj().toPlainString());
        price.setText(pos.getDj().toPlainString());
        // The icon opens a list of five preset prices for this item. Picking one only fills the
        // edit box; the user still has to confirm.
        xgIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final ArrayList<PosYdxmXgdj> list = new ArrayList<>();
                list.add(PosYdxmXgdj.getInstance(getString(R.string.pos_Tradeprice1),
                        pos.getP_TradePrice1().toString()));
                list.add(PosYdxmXgdj.getInstance(getString(R.string.pos_Tradeprice2),
                        pos.getP_TradePrice2().toString()));
                list.add(PosYdxmXgdj.getInstance(getString(R.string.pos_Tradeprice3),
                        pos.getP_TradePrice3().toString()));
                list.add(PosYdxmXgdj.getInstance(getString(R.string.pos_Retailprice),
                        pos.getP_RetailPrice().toString()));
                list.add(PosYdxmXgdj.getInstance(getString(R.string.pos_Memberprice),
                        pos.getP_Member_Price().toString()));
                PopupListWindow pricePopup = new PopupListWindow(price,
                        new PosYdxmXgdjListAdapter(list),
                        new PopupListWindow.ItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> listView, View itemView, int selectedIndex) {
                                price.setText(list.get(selectedIndex).getDj());
                            }
                        });

                // The popup is as wide as the price box it is anchored to.
                pricePopup.setWidth(price.getWidth());
                pricePopup.show();
            }
        });

        final AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(R.string.pos_Plusrd);
        dialog.setCustomView2(priceView);
        dialog.setPositiveButton(R.string.zd_ok, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调整购物车内商品单价
                String strPrice = price.getText().toString();
                // Empty text shows an error and keeps the dialog open; any other text goes to
                // presenter.updateItemPrice as typed.
                if(TextUtils.isEmpty(strPrice)) {
                    showErrorResId(R.string.pos_Inputmf);
                } else {
                    presenter.updateItemPrice(strPrice, pos.getAuto_ID());
                    dialog.dismiss();
                }
            }
        });
        dialog.highlightPositiveButton();
        dialog.setNegativeButton(R.string.pos_Close, null);
        dialog.show();
    }

    /**
     * 显示商品操作列表窗口
     * @param pos 选中的商品
     */
    @Override
    public void onItemClick(final PosYdxm pos) {
        // Positions 0–4 of pos_spitem open the price, quantity, discount and mark dialogs or
        // remove the item. The menu is dismissed after the next dialog has been opened, and
        // unknown positions only dismiss.
        AlertBuilder dialog = new AlertBuilder(this);
        dialog.setTitle(pos.getP_Name());
        // 初始化弹出对话框中的按钮Item
        String[] itemsText = getResources().getStringArray(R.array.pos_spitem);
        dialog.setGridItems(itemsText, new AlertBuilder.GridItemListener() {
            @Override
            public void onItemSelected(AlertBuilder dialog, int position, String text) {
                // 弹出对话框逻辑处理
                switch (position) {
                    case 0:
                        showPriceDialog(pos);
                        break;
                    case 1:
                        showEditQuantityDialog(pos);
                        break;
                    case 2:
                        showDiscountDialog(pos);
                        break;
                    case 3:
                        showItemMarkMenu(pos);
                        break;
                    case 4:
                        presenter.removeCartItem(pos);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Left empty; this screen refreshes through the other PosBillView callbacks.
     */
    @Override
    public void updateView() {
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the dialogs and intents built through getContext use.
        return this;
    }
}
