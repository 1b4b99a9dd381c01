/*
 * Keeps message reminder records in their own SQLite database named "mymessage", version 3. Each
 * row holds a related id, a group id MDG_ID, a count DCOUNT and a type, all as text. insertAll
 * adds rows and deleteAllPost clears them. The reads filter by group, by group and type, by type
 * or by related id, or return everything. The list reads share one loop that copies the four
 * columns into a new MyMessageBean per row, while queryById returns a single bean or null. Data
 * methods use the getInstance singleton and are synchronized on it, and each read and insertAll
 * closes its handle before returning.
 */
package com.xy.ytt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xy.ytt.base.MyApplication;
import com.xy.ytt.ui.bean.MyMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:提醒数据库 MessageTable
 */
public class MessageTable extends SQLiteOpenHelper {

    private static MessageTable table;
    private static String tableName = "mymessage";
    /**
     * These names serve both as ContentValues keys and as cursor column lookups, so renaming one
     * changes both the writes and the reads.
     */
    private static String RELATE_ID = "RELATE_ID";
    private static String MDG_ID = "MDG_ID";
    private static String DCOUNT = "DCOUNT";
    private static String TYPE = "TYPE";
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS `" + tableName + "`";
    /**
     * No column besides _id is unique, so the same RELATE_ID can appear in several rows.
     */
    private String TABLE_SQL = "create table if not exists " + tableName +
            " ( _id integer primary key autoincrement , id text , " +
            RELATE_ID + " text , " +
            MDG_ID + " text , " +
            DCOUNT + " text , " +
            TYPE + " text)";


    public MessageTable(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    public static synchronized MessageTable getInstance() {
        if (table == null) {
            // Built once with the application context and reused; the database name equals the
            // table name.
            table = new MessageTable(MyApplication.getInstance().context, tableName, null, 3);
        }
        return table;

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the "mymessage" database file is first created.
        sqLiteDatabase.execSQL(TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    void dropTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(DROP_TABLE_SQL);
    }

    public void createTable() {
        // Does nothing while the table exists, because of the if-not-exists clause.
        table.getWritableDatabase().execSQL(TABLE_SQL);
    }

    public synchronized void deleteAllPost() {
        SQLiteDatabase db = table.getWritableDatabase();
        // Clears all reminders in one statement but keeps the table.
        db.execSQL("delete from " + tableName);
    }

    //保存消息
    public synchronized void insertAll(List<MyMessageBean> myMessageBeans) {
        SQLiteDatabase db = table.getWritableDatabase();
        // The single ContentValues is refilled with all four keys for each bean, so a later row
        // never keeps a value from an earlier one.
        ContentValues values = new ContentValues();
        MyMessageBean bean;
        for (int i = 0; i < myMessageBeans.size(); i++) {
            bean = myMessageBeans.get(i);
            values.put(RELATE_ID, bean.getRELATE_ID());
            values.put(DCOUNT, bean.getDCOUNT());
            values.put(MDG_ID, bean.getMDG_ID());
            values.put(TYPE, bean.getTYPE());
            // One insert per bean, with no transaction around them; an empty list writes nothing.
            db.insert(tableName, null, values);
        }
        db.close();
    }

    //根据群组ID查找消息
    public synchronized List<MyMessageBean> queryGroup(String mdgId) {
        SQLiteDatabase db = table.getReadableDatabase();

        List<MyMessageBean> list = new ArrayList<>();
        // Returns every message whose MDG_ID matches, in cursor order; with no match the list is
        // empty.
        Cursor cursor = db.query(tableName, null, " " + MDG_ID + " =? ", new String[]{mdgId}, null, null, null);

        for (int i = 0; cursor != null && i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);

            MyMessageBean bean = new MyMessageBean();
            bean.setRELATE_ID(cursor.getString(cursor.getColumnIndex(RELATE_ID)));
            // DCOUNT is read back as a string, just as it was stored.
            bean.setDCOUNT(cursor.getString(cursor.getColumnIndex(DCOUNT)));
            bean.setMDG_ID(cursor.getString(cursor.getColumnIndex(MDG_ID)));
            bean.setTYPE(cursor.getString(cursor.getColumnIndex(TYPE)));
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Narrows queryGroup by TYPE as well. Example: with rows (g1, a), (g1, b) and (g2, a),
     * queryGroupByType("g1", "a") returns one bean, while queryGroup("g1") and queryByType("a")
     * each return two.
     */
    public synchronized List<MyMessageBean> queryGroupByType(String mdgId, String type) {
        SQLiteDatabase db = table.getReadableDatabase();

        List<MyMessageBean> list = new ArrayList<>();
        Cursor cursor = db.query(tableName, null, MDG_ID + "=? and " + TYPE + "=?", new String[]{mdgId, type}, null, null, null);

        for (int i = 0; cursor != null && i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);

            MyMessageBean bean = new MyMessageBean();
            bean.setRELATE_ID(cursor.getString(cursor.getColumnIndex(RELATE_ID)));
            bean.setDCOUNT(cursor.getString(cursor.getColumnIndex(DCOUNT)));
            bean.setMDG_ID(cursor.getString(cursor.getColumnIndex(MDG_ID)));
            bean.setTYPE(cursor.getString(cursor.getColumnIndex(TYPE)));
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }

    //根据关联ID查找消息
    public synchronized MyMessageBean queryById(String id) {
        SQLiteDatabase db = table.getReadableDatabase();
        // Looks up by RELATE_ID; the loop keeps the row read last, and null comes back when none
        // matches.
        Cursor cursor = db.query(tableName, null, " " + RELATE_ID + " =? ", new String[]{id}, null, null, null);
        MyMessageBean bean = null;
        while (cursor.moveToNext()) {
            bean = new MyMessageBean();
            bean.setTYPE(cursor.getString(cursor.getColumnIndex(TYPE)));
            bean.setMDG_ID(cursor.getString(cursor.getColumnIndex(MDG_ID)));
            bean.setDCOUNT(cursor.getString(cursor.getColumnIndex(DCOUNT)));
            bean.setRELATE_ID(cursor.getString(cursor.getColumnIndex(RELATE_ID)));
        }
        cursor.close();
        db.close();
        return bean;
    }


    //根据类型查找消息
    public synchronized List<MyMessageBean> queryByType(String type) {
        SQLiteDatabase db = table.getReadableDatabase();

        List<MyMessageBean> list = new ArrayList<>();
        // Filters on TYPE alone, across all groups.
        Cursor cursor = db.query(tableName, null, TYPE + "=?", new String[]{type}, null, null, null);

        for (int i = 0; cursor != null && i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);

            MyMessageBean bean = new MyMessageBean();
            bean.setRELATE_ID(cursor.getString(cursor.getColumnIndex(RELATE_ID)));
            bean.setDCOUNT(cursor.getString(cursor.getColumnIndex(DCOUNT)));
            bean.setMDG_ID(cursor.getString(cursor.getColumnIndex(MDG_ID)));
            bean.setTYPE(cursor.getString(cursor.getColumnIndex(TYPE)));
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }

    //查找全部
    public synchronized List<MyMessageBean> queryAll() {
        SQLiteDatabase db = table.getReadableDatabase();

        List<MyMessageBean> list = new ArrayList<>();
        Cursor cursor = db.query(tableName, null,
                null, null, null, null, null);

        // Uses the same row-to-bean copy as the filtered reads, but with no selection, so every
        // stored reminder is returned.
        for (int i = 0; cursor != null && i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);

            MyMessageBean bean = new MyMessageBean();
            bean.setRELATE_ID(cursor.getString(cursor.getColumnIndex(RELATE_ID)));
            bean.setDCOUNT(cursor.getString(cursor.getColumnIndex(DCOUNT)));
            bean.setMDG_ID(cursor.getString(cursor.getColumnIndex(MDG_ID)));
            bean.setTYPE(cursor.getString(cursor.getColumnIndex(TYPE)));
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }
}
