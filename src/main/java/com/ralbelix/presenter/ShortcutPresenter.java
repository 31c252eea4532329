/*
 * Lets the user pick home-page shortcuts from ShortcutRegistry and stores the choice in the local
 * SQLite table TBShortcat as registry keys. Items are matched by their icon and text resource ids,
 * which is how saveShortcuts maps the selected items back to registry keys. selectedShortcuts is
 * handed to the view when it is loaded and read again by saveShortcuts, so both methods work on
 * the same list instance.
 */
package com.ralbelix.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralbelix.BaseClass.ViewPresenter;
import com.ralbelix.Models.MainPageShortcutFuctionBean;
import com.ralbelix.Models.ShortCutResource;
import com.ralbelix.R;
import com.ralbelix.db.DatabaseHelper;
import com.ralbelix.shortcut.ShortcutRegistry;
import com.ralbelix.view.ShortcutView;

import java.util.ArrayList;

public class ShortcutPresenter extends ViewPresenter<ShortcutView> {
    private ShortcutView view;
    private Context context;

    private ArrayList<MainPageShortcutFuctionBean> allShortcuts=new ArrayList<>();
    private ArrayList<MainPageShortcutFuctionBean> selectedShortcuts=new ArrayList<>();
    public ShortcutPresenter() {
    }

    @Override
    public void init() {
        view=getView();
        context=getView().getContext();
    }

    public void loadAllShortcuts(){
        // Items are appended in the iteration order of the registry map, and every call adds them
        // again to the same list.
        for (ShortCutResource res : ShortcutRegistry.shortcuts.values()) {
            allShortcuts.add(MainPageShortcutFuctionBean.createItem(res.getResIconId(), res.getResTextId()));
        }
        view.showAllShortcuts(allShortcuts);
    }

    public void loadSavedShortcuts(){
        //从数据库中读取快捷功能
        SQLiteOpenHelper dbHelper=new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("TBShortcat", null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            // Each stored row holds only a registry key; the icon and text are taken from the
            // registry at load time.
            int gn_id = cursor.getInt(cursor.getColumnIndex("gn_id"));
            ShortCutResource res= ShortcutRegistry.shortcuts.get(gn_id);
            selectedShortcuts.add(MainPageShortcutFuctionBean.createItem(res.getResIconId(),res.getResTextId()));
        }

        // The cursor, database and helper are all closed here; each method opens its own helper.
        cursor.close();
        db.close();
        dbHelper.close();

        view.showSelectedShortcuts(selectedShortcuts);
    }

    public void saveShortcuts(){
        SQLiteOpenHelper dbHelper=new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // All rows are deleted first, so afterwards the table holds exactly the ids written below.
        db.delete("TBShortcat", null, null);

        for (MainPageShortcutFuctionBean selectedShortcut : selectedShortcuts) {
            // Every registry entry whose icon and text ids both equal the item's is written, so
            // two entries with the same pair would both be stored.
            for (Integer id : ShortcutRegistry.shortcuts.keySet()) {
                ShortCutResource res = ShortcutRegistry.shortcuts.get(id);
                if (res.getResIconId() == selectedShortcut.getResIconId() && res.getResTextId() == selectedShortcut.getResTextId()) {
                    ContentValues values = new ContentValues();
                    values.put("gn_id", id);
                    db.insert("TBShortcat", null, values);
                }
            }
        }
        db.close();
        dbHelper.close();
        // Completion is reported after all inserts have been issued, and then the page closes.
        view.showToast(R.string.Set_Complete);
        view.closePage();
    }
}
