/*
 * Keeps a local copy of group records (MDG_ID, NAME, MDG_HX_ID) in a separate SQLite database
 * named "mygroup", version 3, and converts rows to and from GroupBean. A group can be found by
 * either of its two ids: query matches MDG_ID and queryByHx matches MDG_HX_ID, while delete works
 * only by MDG_ID. Every data method uses the static singleton from getInstance, so that must be
 * called first. All methods except createTable and dropTable are synchronized on that instance.
 * The lookup, delete, insert and queryAll methods open a handle and close it before returning.
 */
package com.xy.ytt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xy.ytt.base.MyApplication;
import com.xy.ytt.mvp.groupdetails.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class GroupTable extends SQLiteOpenHelper {

    private static GroupTable table;
    private static String tableName = "mygroup";
    private static String MDG_ID = "MDG_ID";
    private static String NAME = "NAME";
    private static String MDG_HX_ID = "MDG_HX_ID";
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS `" + tableName + "`";
    /**
     * Neither id column is unique, so the same group can be stored twice, and a lookup then meets
     * more than one row.
     */
    private String TABLE_SQL = "create table if not exists " + tableName +
            " ( _id integer primary key autoincrement , id text , " +
            MDG_ID + " text , " +
            NAME + " text , " +
            MDG_HX_ID + " text)";


    public GroupTable(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    public static synchronized GroupTable getInstance() {
        if (table == null) {
            // Built on the first call with the application context; the database file name equals
            // the table name.
            table = new GroupTable(MyApplication.getInstance().context, tableName, null, 3);
        }
        return table;

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Called by the framework only when the "mygroup" database file does not exist yet.
        sqLiteDatabase.execSQL(TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    void dropTable(SQLiteDatabase sqLiteDatabase) {
        // Package-private; it takes a database handle from the caller rather than opening one.
        sqLiteDatabase.execSQL(DROP_TABLE_SQL);
    }

    public void createTable() {
        // The if-not-exists clause makes this do nothing when the table is already there.
        table.getWritableDatabase().execSQL(TABLE_SQL);
    }

    public synchronized void deleteAllPost() {
        SQLiteDatabase db = table.getWritableDatabase();
        // Empties the table without dropping it.
        db.execSQL("delete from " + tableName);
    }

    //根据ID查找群组信息
    public synchronized GroupBean query(String id) {
        SQLiteDatabase db = table.getWritableDatabase();
        // Matches on MDG_ID. If two rows share it, the loop below keeps the one read last; with no
        // match null is returned.
        Cursor cursor = db.query(tableName, null, " " + MDG_ID + " =? ", new String[]{id}, null, null, null);
        GroupBean bean = null;
        while (cursor.moveToNext()) {
            bean = new GroupBean();
            bean.setMDG_ID(cursor.getString(cursor.getColumnIndex(MDG_ID)));
            bean.setNAME(cursor.getString(cursor.getColumnIndex(NAME)));
            bean.setMDG_HX_ID(cursor.getString(cursor.getColumnIndex(MDG_HX_ID)));
        }
        cursor.close();
        db.close();
        return bean;

    }

    //根据环信ID查询群信息
    public synchronized GroupBean queryByHx(String id) {
        SQLiteDatabase db = table.getWritableDatabase();
        // The same lookup as query but keyed on MDG_HX_ID, so a caller holding only that id still
        // gets the MDG_ID back. Example: a row ("12", "Team", "hx12") is found by
        // queryByHx("hx12") and also by query("12").
        Cursor cursor = db.query(tableName, null, " " + MDG_HX_ID + " =? ", new String[]{id}, null, null, null);
        GroupBean bean = null;
        while (cursor.moveToNext()) {
            bean = new GroupBean();
            bean.setMDG_ID(cursor.getString(cursor.getColumnIndex(MDG_ID)));
            bean.setNAME(cursor.getString(cursor.getColumnIndex(NAME)));
            bean.setMDG_HX_ID(cursor.getString(cursor.getColumnIndex(MDG_HX_ID)));
        }
        cursor.close();
        db.close();
        return bean;

    }

    //删除群组
    public synchronized void delete(String id) {
        SQLiteDatabase db = table.getWritableDatabase();
        // Deletes by MDG_ID only; a caller holding just the MDG_HX_ID can first resolve it with
        // queryByHx.
        db.delete(tableName, " " + MDG_ID + "=? ", new String[]{id});
        db.close();
    }

    //保存群组
    public synchronized long insert(GroupBean bean) {
        SQLiteDatabase db = table.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(MDG_ID, bean.getMDG_ID());
        values.put(NAME, bean.getNAME());
        values.put(MDG_HX_ID, bean.getMDG_HX_ID());
        // Returns the new row id, or -1 on failure, as SQLiteDatabase.insert does.
        long i = db.insert(tableName, null, values);
        db.close();
        return i;

    }

    //保存群组
    public synchronized void insertAll(List<GroupBean> groupBeans) {
        SQLiteDatabase db = table.getWritableDatabase();
        // Reused across the loop; all three keys are rewritten on each pass, so values never leak
        // from one bean into the next.
        ContentValues values = new ContentValues();
        GroupBean bean;
        for (int i = 0; i < groupBeans.size(); i++) {
            bean = groupBeans.get(i);
            values.put(MDG_ID, bean.getMDG_ID());
            values.put(NAME, bean.getNAME());
            values.put(MDG_HX_ID, bean.getMDG_HX_ID());
            // Rows are inserted one by one without a transaction, and a group that is already
            // stored is added again, not merged.
            db.insert(tableName, null, values);
        }
        db.close();
    }

    //查找所有群组
    public synchronized List<GroupBean> queryAll() {
        SQLiteDatabase db = table.getReadableDatabase();

        List<GroupBean> list = new ArrayList<>();
        Cursor cursor = db.query(tableName, null,
                null, null, null, null, null);

        // An empty table yields an empty list; each row becomes a new bean, in cursor order.
        for (int i = 0; cursor != null && i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);

            GroupBean bean = new GroupBean();
            bean.setMDG_ID(cursor.getString(cursor.getColumnIndex(MDG_ID)));
            bean.setNAME(cursor.getString(cursor.getColumnIndex(NAME)));
            bean.setMDG_HX_ID(cursor.getString(cursor.getColumnIndex(MDG_HX_ID)));
            list.add(bean);
        }
        cursor.close();
        db.close();
        return list;
    }
}
