/*
 * Keeps a local copy of friend records (DOCTOR_ID, NAME, HEAD, PX) in an SQLite database of its
 * own named "friends", version 3, and converts rows to and from UserBean. Callers reach it through
 * the lazily built singleton, and every data method works on that shared static instance, so
 * getInstance must run before any of them. All methods except createTable and dropTable are
 * synchronized on the instance. query, delete, insert, insertAll and queryAll each open a handle
 * and close it before returning.
 */
package com.xy.ytt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xy.ytt.base.MyApplication;
import com.xy.ytt.ui.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class FriendsTable extends SQLiteOpenHelper {

    private static FriendsTable table;
    /**
     * The same string is passed to the helper as the database file name, so this table lives in a
     * database file of its own.
     */
    private static String tableName = "friends";
    private static String DOCTOR_ID = "DOCTOR_ID";
    private static String NAME = "NAME";
    private static String HEAD = "HEAD";
    private static String PX = "PX";
    /**
     * Used by dropTable; it removes the whole table, not just its rows.
     */
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS `" + tableName + "`";
    /**
     * No column besides _id is unique, so saving the same DOCTOR_ID twice yields two rows.
     */
    private String TABLE_SQL = "create table if not exists " + tableName +
            " ( _id integer primary key autoincrement , id text , " +
            DOCTOR_ID + " text , " +
            NAME + " text , " +
            PX + " text , " +
            HEAD + " text)";


    public FriendsTable(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    public static synchronized FriendsTable getInstance() {
        if (table == null) {
            // The first call builds the helper with the application context and schema version 3;
            // later calls return the same object, and the synchronized method keeps two threads
            // from each building one.
            table = new FriendsTable(MyApplication.getInstance().context, tableName, null, 3);
        }
        return table;

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file is first created, on the first getWritableDatabase or
        // getReadableDatabase call.
        sqLiteDatabase.execSQL(TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    void dropTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(DROP_TABLE_SQL);
    }

    public void createTable() {
        // The if-not-exists clause makes this do nothing while the table is present, so it can
        // follow dropTable to bring back an empty table.
        table.getWritableDatabase().execSQL(TABLE_SQL);
    }

    public synchronized void deleteAllPost() {
        SQLiteDatabase db = table.getWritableDatabase();
        // Removes every row but keeps the table and its schema.
        db.execSQL("delete from " + tableName);
    }

    //根据ID查找好友信息
    public synchronized UserBean query(String id) {
        SQLiteDatabase db = table.getWritableDatabase();
        // Matches rows on DOCTOR_ID, not on the _id key.
        Cursor cursor = db.query(tableName, null, " " + DOCTOR_ID + " =? ", new String[]{id}, null, null, null);
        UserBean bean = null;
        // Each matching row replaces the previous bean, so with duplicates the row the cursor
        // visits last wins, and with no match null is returned. PX is not copied here, unlike in
        // queryAll.
        while (cursor.moveToNext()) {
            bean = new UserBean();
            bean.setDOCTOR_ID(cursor.getString(cursor.getColumnIndex(DOCTOR_ID)));
            bean.setNAME(cursor.getString(cursor.getColumnIndex(NAME)));
            bean.setHEAD(cursor.getString(cursor.getColumnIndex(HEAD)));
        }
        cursor.close();
        db.close();
        return bean;

    }

    //删除好友
    public synchronized void delete(String id) {
        SQLiteDatabase db = table.getWritableDatabase();
        // Removes every row with this DOCTOR_ID, duplicates included; an id with no rows changes
        // nothing.
        db.delete(tableName, " " + DOCTOR_ID + "=? ", new String[]{id});
        db.close();
    }

    //保存好友
    public synchronized long insert(UserBean bean) {
        SQLiteDatabase db = table.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DOCTOR_ID, bean.getDOCTOR_ID());
        values.put(NAME, bean.getNAME());
        values.put(HEAD, bean.getHEAD());
        values.put(PX, bean.getPx());
        // SQLiteDatabase.insert returns the new row's _id, or -1 if the insert failed.
        long i = db.insert(tableName, null, values);
        db.close();
        return i;

    }

    //保存好友
    public synchronized void insertAll(List<UserBean> userBean) {
        SQLiteDatabase db = table.getWritableDatabase();
        // One ContentValues is reused; each pass overwrites all four keys, so no value carries
        // over from the previous bean.
        ContentValues values = new ContentValues();
        UserBean bean;
        for (int j = 0; j < userBean.size(); j++) {
            bean = userBean.get(j);
            values.put(DOCTOR_ID, bean.getDOCTOR_ID());
            values.put(NAME, bean.getNAME());
            values.put(HEAD, bean.getHEAD());
            values.put(PX, bean.getPx());
            // Each row is inserted on its own with no enclosing transaction, so rows written
            // before a failure stay; an empty list inserts nothing.
            db.insert(tableName, null, values);
        }
        db.close();

    }

    //查找所有好友
    public synchronized List<UserBean> queryAll() {

        SQLiteDatabase db = table.getReadableDatabase();

        List<UserBean> list = new ArrayList<>();
        Cursor cursor = db.query(tableName, null,
                null, null, null, null, null);

        // Walks the cursor by position from 0 to count-1; an empty table gives an empty list
        // rather than null.
        for (int i = 0; cursor != null && i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);

            UserBean bean = new UserBean();
            bean.setDOCTOR_ID(cursor.getString(cursor.getColumnIndex(DOCTOR_ID)));
            bean.setNAME(cursor.getString(cursor.getColumnIndex(NAME)));
            bean.setHEAD(cursor.getString(cursor.getColumnIndex(HEAD)));
            // PX is declared as text but read with getInt; SQLite converts a stored numeric string
            // such as "3" to 3.
            bean.setPx(cursor.getInt(cursor.getColumnIndex(PX)));
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }
}
