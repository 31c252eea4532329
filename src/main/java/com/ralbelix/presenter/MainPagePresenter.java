/*
 * Supplies the two lists on the app's main page. loadContent() builds a fixed sequence of section
 * titles and feature entries from resources. loadShortcuts() reads saved shortcut ids from the
 * local SQLite table TBShortcat and maps each id to an icon-and-text entry through
 * ShortcutRegistry. Both loaders clear their list before filling it and then pass it to the view,
 * so repeated calls do not duplicate entries. init() caches the view and its Context and must run
 * first, because both loaders depend on that Context.
 */
package com.ralbelix.presenter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.MainPageContentFuctionBean;
import com.ralbelix.Models.MainPageShortcutFuctionBean;
import com.ralbelix.Models.ShortCutResource;
import com.ralbelix.R;
import com.ralbelix.db.DatabaseHelper;
import com.ralbelix.shortcut.ShortcutRegistry;
import com.ralbelix.view.MainPageView;

import java.util.ArrayList;

public class MainPagePresenter extends ViewPresenter<MainPageView> {
    private Context context;
    private MainPageView view;
    /**
     * Section titles followed by the entries of that section, in display order.
     */
    private ArrayList<MainPageContentFuctionBean> contentItems = new ArrayList<>();
    /**
     * Rebuilt from the TBShortcat rows on each loadShortcuts() call.
     */
    private ArrayList<MainPageShortcutFuctionBean> shortcutItems = new ArrayList<>();


    @Override
    public void init() {
        view = getView();
        context = view.getContext();
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
            }
        };
    }

    public void loadContent() {
        contentItems.clear();
        // Titles here take a resolved string, and items take an icon, a title and a description
        // string, all resolved through the cached Context.
        contentItems.add(MainPageContentFuctionBean.createTitle(context.getString(R.string.main_section_purchase)));
        contentItems.add(MainPageContentFuctionBean.createItem(R.mipmap.main_cgrk, context.getString(R.string.main_cgrk), context.getString(R.string.main_cgrk_desc)));
        contentItems.add(MainPageContentFuctionBean.createItem(R.mipmap.main_cgth, context.getString(R.string.main_cgth), context.getString(R.string.main_cgth_desc)));

        contentItems.add(MainPageContentFuctionBean.createTitle(context.getString(R.string.main_section_sales)));
        contentItems.add(MainPageContentFuctionBean.createItem(R.mipmap.main_spxs, context.getString(R.string.main_spxs), context.getString(R.string.main_spxs_desc)));
        contentItems.add(MainPageContentFuctionBean.createItem(R.mipmap.main_spth, context.getString(R.string.main_spth), context.getString(R.string.main_spth_desc)));
        // These two entries take their titles from the title_ strings, and the second uses a
        // drawable rather than a mipmap icon.
        contentItems.add(MainPageContentFuctionBean.createItem(R.mipmap.main_pos, context.getString(R.string.title_curent_account), context.getString(R.string.main_pos_desc)));
        contentItems.add(MainPageContentFuctionBean.createItem(R.drawable.nav_receipt, context.getString(R.string.title_customer_check), context.getString(R.string.main_khsk_desc)));

        contentItems.add(MainPageContentFuctionBean.createTitle(context.getString(R.string.main_section_stock)));
        contentItems.add(MainPageContentFuctionBean.createItem(R.mipmap.main_kcqk, context.getString(R.string.main_kcqk), context.getString(R.string.main_kcqk_desc)));

        view.showContentItems(contentItems);
    }

    /**
     * Opens a readable database on each call and closes the cursor, database and helper before
     * showing the result, so nothing stays open between calls.
     */
    public void loadShortcuts() {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase database = helper.getReadableDatabase();
        // No selection, grouping or ordering is given, so every row is read, in the order SQLite
        // returns them.
        Cursor cursor = database.query("TBShortcat", null, null, null, null, null, null);
        shortcutItems.clear();
        while (cursor.moveToNext()) {
            int gn_id = cursor.getInt(cursor.getColumnIndex("gn_id"));
            // Each row stores only gn_id; the icon and text resource ids come from looking that id
            // up in ShortcutRegistry.shortcuts.
            ShortCutResource shortCutResource = ShortcutRegistry.shortcuts.get(gn_id);
            shortcutItems.add(MainPageShortcutFuctionBean.createItem(shortCutResource.getResIconId(), shortCutResource.getResTextId()));
        }
        cursor.close();
        database.close();
        helper.close();
        view.showShortcutItems(shortcutItems);
    }
}
