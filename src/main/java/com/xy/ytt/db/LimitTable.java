/*
 * Stores a total per pair of doctor id and time key in its own SQLite database named "timeLimit",
 * version 3. queryTime reads the total for a pair and returns -1 when there is none; insert adds a
 * row for a new pair, and update rewrites the total of an existing one. Because update changes
 * nothing for a pair not yet saved, a caller can use the -1 from queryTime to decide to insert
 * instead. The data methods all work through the getInstance singleton.
 */
package com.xy.ytt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xy.ytt.base.MyApplication;

public class LimitTable extends SQLiteOpenHelper {

    private static LimitTable table;
    private static String tableName = "timeLimit";
    private static String DOCTOERID = "DOCTOERID";
    private static String TIME = "TIME";
    private static String TOTALTIME = "TOTALTIME";
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS `" + tableName + "`";
    /**
     * TOTALTIME is a text column, yet insert and update store an int and queryTime reads it back
     * with getInt.
     */
    private String TABLE_SQL = "create table if not exists " + tableName +
            " ( _id integer primary key autoincrement , id text , " +
            DOCTOERID + " text , " +
            TIME + " text , " +
            TOTALTIME + " text)";


    public LimitTable(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    public static synchronized LimitTable getInstance() {
        if (table == null) {
            table = new LimitTable(MyApplication.getInstance().context, tableName, null, 3);
        }
        return table;

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    void dropTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(DROP_TABLE_SQL);
    }

    public void createTable() {
        table.getWritableDatabase().execSQL(TABLE_SQL);
    }

    public synchronized void deleteAllPost() {
        SQLiteDatabase db = table.getWritableDatabase();
        db.execSQL("delete from " + tableName);
    }

    //根据医生ID和时间查找总时长，没有记录时返回-1
    public synchronized int queryTime(String id, String time) {
        SQLiteDatabase db = table.getWritableDatabase();
        Cursor cursor = db.query(tableName, null, " " + DOCTOERID + " =? and " + TIME + " =?", new String[]{id, time}, null, null, null);
        // Stays -1 when no row matches; with several matches, the last one read wins.
        int total = -1;
        while (cursor.moveToNext()) {
            total = cursor.getInt(cursor.getColumnIndex(TOTALTIME));
        }
        cursor.close();
        db.close();
        return total;

    }


    //保存总时长
    public synchronized long insert(String userId, String time, int timeTotal) {
        SQLiteDatabase db = table.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DOCTOERID, userId);
        values.put(TIME, time);
        // Nothing checks for an existing row, so calling insert twice for the same pair makes two
        // rows.
        values.put(TOTALTIME, timeTotal);
        long i = db.insert(tableName, null, values);
        db.close();
        return i;

    }

    //更新总时长
    public synchronized void update(String userId, String time, int timeTotal) {
        SQLiteDatabase db = table.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TOTALTIME, timeTotal);
        // Matches on both DOCTOERID and TIME. Example: after insert("d1", "t1", 30), update("d1",
        // "t1", 45) makes queryTime("d1", "t1") return 45, while update("d1", "t2", 45) touches no
        // row.
        db.update(tableName, values, " " + DOCTOERID + " =? and " + TIME + " =?", new String[]{userId, time});
        db.close();
    }

}
