/*
 * Creates and versions the SQLite database "System", whose TBShortcat table holds one row per
 * shortcut keyed by gn_id, seeded with ids 1 to 4 on creation.
 */
package com.ralbelix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // Version 2; raising it makes onUpgrade run on existing installs.
        super(context, "System", null, 2);
    }

    private void insertDefaultShortcuts(SQLiteDatabase db) {
        //默认插入四条数据
        db.execSQL("insert into TBShortcat(gn_id) values (1) ");
        db.execSQL("insert into TBShortcat(gn_id) values (2) ");
        db.execSQL("insert into TBShortcat(gn_id) values (3) ");
        db.execSQL("insert into TBShortcat(gn_id) values (4) ");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table TBShortcat(_id integer primary key autoincrement,gn_id integer)");
        insertDefaultShortcuts(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a version-1 database is rebuilt: its rows are discarded and replaced by the four
        // defaults, while databases at later versions are left unchanged.
        if (oldVersion <= 1) {
            db.execSQL("DROP TABLE TBShortcat");
            onCreate(db);
        }
    }
}
