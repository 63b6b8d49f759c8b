/*
 * Wraps the "savednews" SQLite database, which holds one table of saved news entries with an
 * auto-assigned id plus news id, title, content and image columns. SQLiteOpenHelper calls onCreate
 * to build the table the first time the database is opened. The other methods insert an entry,
 * read all rows back as NewsToDb objects, test whether a title is already stored, check that the
 * table exists in sqlite_master, and delete by title.
 */
package com.norbenor.livenews.sqlitedbfiles;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper{

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "savednews";
    private static final String TABLE_DOWNLOAD_NEWS = "downloadnews";
    private static final String KEY_ID = "id";
    private static final String NEWS_ID = "news_id";
    private static final String NEWS_TITLE = "news_title";
    private static final String NEWS_CONTENT = "news_content";
    private static final String NEWS_IMAGE = "news_image";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so it gets a value on insert even
        // though addNewsToDb never sets it.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_DOWNLOAD_NEWS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + NEWS_ID + " TEXT,"
                + NEWS_TITLE + " TEXT," + NEWS_CONTENT + " TEXT,"+ NEWS_IMAGE + " TEXT" + ")";
        db.execSQL(CREATE_TABLE);
    }

    public void addNewsToDb(NewsToDb newsToDb) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(NEWS_ID, newsToDb.getNewsId());
        values.put(NEWS_TITLE, newsToDb.getNewsTitle());
        values.put(NEWS_CONTENT, newsToDb.getNewsContent());
        values.put(NEWS_IMAGE, newsToDb.getNewsImage());

        // Each call adds a new row even when the same title is already stored;
        // CheckIsDataAlreadyInDBorNot is the title test.
        db.insert(TABLE_DOWNLOAD_NEWS, null , values);
        db.close();
    }

    public List<NewsToDb> getAllDataFromSqlite() {
        List<NewsToDb> newsList = new ArrayList<NewsToDb>();
        String selectQuery = "SELECT  * FROM " + TABLE_DOWNLOAD_NEWS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false on an empty table, so the method returns an empty list rather
        // than null.
        if (cursor.moveToFirst()) {
            do {
                NewsToDb cn = new NewsToDb();
                // Column indexes follow the CREATE TABLE order: 0 id, 1 news id, 2 title, 3
                // content, 4 image; the id is read as text and parsed back to an int.
                cn.setID(Integer.parseInt(cursor.getString(0)));
                cn.setNewsId(cursor.getString(1));
                cn.setNewsTitle(cursor.getString(2));
                cn.setNewsContent(cursor.getString(3));
                cn.setNewsImage(cursor.getString(4));
                newsList.add(cn);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return newsList;
    }

    public boolean CheckIsDataAlreadyInDBorNot(String fieldValue) {
        SQLiteDatabase sqldb = this.getWritableDatabase();
        // The limit "1" stops at the first match, so the count is 0 or 1 however many duplicates
        // exist; the title is bound as an argument.
        Cursor cursor = sqldb.query(TABLE_DOWNLOAD_NEWS, new String[]{NEWS_TITLE}, NEWS_TITLE + " =?", new String[]{fieldValue}, null, null, null, "1");
        if(cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public boolean doesTableExist() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Asks SQLite's schema table for a table with this name; a count above zero means it
        // exists.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + TABLE_DOWNLOAD_NEWS + "'", null);
        if(cursor != null) {
            if(cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    public boolean deleteTitle(String title)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // delete returns the number of rows removed, so true means at least one matching row was
        // deleted.
        return db.delete(TABLE_DOWNLOAD_NEWS, NEWS_TITLE + "=?", new String[]{title}) > 0;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
