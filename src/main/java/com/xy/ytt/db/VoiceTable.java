/*
 * Stores voice records in one SQLite table named voice, kept in a database file of the same name,
 * through a single helper instance that is created on first use. Callers get it with
 * getInstance(). After that, the query, insert, update and delete methods all go through that
 * shared instance and find rows by the NAME column. Each data method opens the writable database
 * and closes it before returning, so the next call opens it again.
 */
package com.xy.ytt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xy.ytt.base.MyApplication;

public class VoiceTable extends SQLiteOpenHelper {

	static private VoiceTable table;
	private static String tableName = "voice";
	public static final String DROP_TABLE_SQL= "DROP TABLE IF EXISTS `"+tableName+"`";
	/**
	 * This is an instance field, so it can read TIME, NAME and UPLOAD even though they are
	 * declared below: those static fields are set when the class loads, before any constructor
	 * runs.
	 */
	private String TABLE_SQL = "create table if not exists " + tableName + " ( _id integer primary key autoincrement , id text , "+
			TIME+" text , "+NAME+" text , "+UPLOAD+" text)";
	
	
	private static String TIME="TIME";
	private static String NAME="NAME";
	private static String UPLOAD = "UPLOAD";
	
	public VoiceTable(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public static synchronized VoiceTable getInstance(){
		if(null==table){
			// Opens the database at version 3. The same string is used as both the file name and
			// the table name.
			table = new VoiceTable(MyApplication.getInstance().context,tableName,null,3);
		}
		return table;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	void dropTable(SQLiteDatabase db){
		db.execSQL(DROP_TABLE_SQL);
	}
	public void createTable(){
		// Like every data method here, this goes through the static table field rather than this,
		// so getInstance() must have run first or table is null.
		SQLiteDatabase db = table.getWritableDatabase();
		db.execSQL(TABLE_SQL);
		
	}
	public synchronized void deleteAllPost(){
		SQLiteDatabase db = table.getWritableDatabase();
		db.execSQL("delete from "+tableName);
	}
	
	public synchronized String queryTime(String name) {
		String value = "";
		SQLiteDatabase db = table.getWritableDatabase();
		Cursor cur = db.query(tableName, null, " "+NAME+" =? ", new String[]{name}, null, null, null);
		// If several rows share the name, the loop keeps the TIME of the last row read. If no row
		// matches, the empty string is returned.
		while(cur.moveToNext()){
			value = cur.getString(cur.getColumnIndex(TIME));
		}
		cur.close();
		db.close();
		return value;
	}
	
	public synchronized String queryFile(String name) {
		String value = "";
		SQLiteDatabase db = table.getWritableDatabase();
		Cursor cur = db.query(tableName, null, " "+NAME+" =? ", new String[]{name}, null, null, null);
		// Only tells whether a row exists: it returns a fixed non-empty string when at least one
		// row matches NAME, and the empty string otherwise.
		while(cur.moveToNext()){
			value = "1234";
		}
		cur.close();
		db.close();
		return value;
	}
	
	public synchronized String queryUpload(String name) {
		String value = "";
		SQLiteDatabase db = table.getWritableDatabase();
		Cursor cur = db.query(tableName, null, " "+NAME+" =? ", new String[]{name}, null, null, null);
		while(cur.moveToNext()){
			value = cur.getString(cur.getColumnIndex(UPLOAD));
		}
		cur.close();
		db.close();
		return value;
	}
	
	/**
	 * Sets UPLOAD on every row whose NAME equals name.
	 */
	public synchronized void update(String name,String upload){
		SQLiteDatabase db = table.getWritableDatabase();
		ContentValues values  = new ContentValues();
		values.put(UPLOAD, upload);
		db.update(tableName, values,NAME+" =? ", new String[]{name});
		db.close();
	}
	
	public synchronized void delete(String name){
		SQLiteDatabase db = table.getWritableDatabase();
		db.delete(tableName, " "+NAME+"=? ", new String[]{name});
		db.close();
	}
	
	public synchronized long insert(String name,String time,String upload){
		SQLiteDatabase db = table.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(NAME, name);
		values.put(TIME, time);
		values.put(UPLOAD, upload);
		// Returns the new row id, or -1 if SQLite rejects the insert. _id fills itself by
		// autoincrement, and the id column is left unset.
		long res = db.insert(tableName, null, values);
		db.close();
		return res;
	}
}
