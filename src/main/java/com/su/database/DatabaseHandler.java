/*
 * Stores news items as DatabaseContact rows in one SQLite table, news_table, and reads them back.
 * Lookups by text, updates and deletes identify rows by the newsID column, which has no unique
 * constraint, so duplicates can exist and update and delete act on every matching row. Readers
 * that use SELECT * map cursor columns 1 to 10 by position onto contact fields and skip the
 * integer key at 0. The column order in onCreate and those indexes must therefore change together.
 * Raising DATABASE_VERSION triggers onUpgrade, which drops the table with every stored row.
 */
package com.su.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper{

	// All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "news_storage";
 
    // Contacts table name
    private static final String TABLE_NAME = "news_table";
 
    // Contacts Table Columns names
    public static final String KEY_THIS_ID = "id";
    public static final String KEY_ID = "newsID";
    public static final String KEY_NAME_TH = "nameTh";
    public static final String KEY_NAME_EN = "nameEn";
    public static final String KEY_DATE = "date";
    public static final String KEY_CATEGORY = "catNews";
    public static final String KEY_DETAIL = "detail";
    public static final String KEY_IMG = "img";
    public static final String KEY_IMG_THUMB = "img_thumb";
    /**
     * Integer category number, separate from catNews, which holds category text.
     */
    public static final String KEY_NUM_CATEGORY = "category";
    public static final String KEY_SHORT_URL = "shortenURL";
    
	public static final String KEY_TYPE = "type";
    
    
    /**
     * Nothing opens here; SQLiteOpenHelper creates or upgrades the database on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHandler(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
	@Override
	public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite assigns it on insert when no value is given, and
        // addContact never gives one. The resulting column order is 0 id, 1 newsID, 2 nameTh, 3
        // nameEn, 4 date, 5 catNews, 6 detail, 7 img, 8 img_thumb, 9 category, 10 shortenURL.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_THIS_ID + " INTEGER PRIMARY KEY," 
                + KEY_ID + " TEXT,"
                + KEY_NAME_TH + " TEXT,"
                + KEY_NAME_EN + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_CATEGORY + " TEXT,"
                + KEY_DETAIL + " TEXT,"
                + KEY_IMG + " TEXT,"
                + KEY_IMG_THUMB + " TEXT,"
                + KEY_NUM_CATEGORY + " INTEGER,"
                + KEY_SHORT_URL + " TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE);	
	}

	/**
	 * Runs when DATABASE_VERSION is higher than the stored version; recreating the table discards
	 * every saved row.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create tables again
        onCreate(db);
	}
	   /**
     * All CRUD Operations
     */
  
    // Adding new contact
    public void addContact(DatabaseContact contact) {
        // Opens the database and closes it after the insert; a later getWritableDatabase call
        // opens it again.
        SQLiteDatabase db = this.getWritableDatabase();
         
        ContentValues values = new ContentValues();
        values.put(KEY_ID, contact.getNewsID());
        values.put(KEY_NAME_TH, contact.getNameTH());
        values.put(KEY_NAME_EN, contact.getNameEN());
        values.put(KEY_DATE, contact.getDate());
        values.put(KEY_CATEGORY, contact.getCatNews());
        values.put(KEY_DETAIL, contact.getDetail());
        values.put(KEY_IMG, contact.getImg());
        values.put(KEY_IMG_THUMB, contact.getImg_Thumb());
        values.put(KEY_NUM_CATEGORY, contact.getNumCategory());
        values.put(KEY_SHORT_URL, contact.getShortURL());
        
 
        // Inserting Row
        db.insert(TABLE_NAME, null, values);
        
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }
 
    // Getting single contact
    DatabaseContact getContact(int id) {
        // Looks up by the integer id key, not by newsID. The id must exist: with no match the
        // cursor has no current row and the getString calls throw. The category is read as text
        // and parsed with Integer.parseInt.
        SQLiteDatabase db = this.getReadableDatabase();
        
        Cursor cursor = db.query(TABLE_NAME, new String[] { KEY_ID,
                KEY_NAME_TH, KEY_NAME_EN, KEY_DATE, KEY_CATEGORY,
                KEY_DETAIL, KEY_IMG, KEY_IMG_THUMB, KEY_NUM_CATEGORY, KEY_SHORT_URL }, KEY_THIS_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        
        // the projection has no id column, so the fields start at index 0
        DatabaseContact contact = new DatabaseContact(cursor.getString(0), cursor.getString(1), cursor.getString(2), 
                cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), Integer.parseInt(cursor.getString(8)), cursor.getString(9));
        cursor.close();
        // return contact
        return contact;
    }
    
    /**
     * Looks up by newsID and reads columns 1 to 10 of the first matching row; with duplicates the
     * other rows are ignored, and with no match the getString calls throw.
     */
    DatabaseContact getContactRaw(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+ TABLE_NAME+
                " WHERE "+KEY_ID+" = ?", new String[] { String.valueOf(id) });
        // Logs the query with id pasted in for reading only; the real query binds id through the ?
        // placeholder.
        Log.d("DBQUERY","SELECT * FROM "+ TABLE_NAME+
                " WHERE "+KEY_ID+" = "+id);
        if (cursor != null)
            cursor.moveToFirst();
        
        DatabaseContact contact = new DatabaseContact(cursor.getString(1), cursor.getString(2), cursor.getString(3), 
                cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), Integer.parseInt(cursor.getString(9)), cursor.getString(10));
        cursor.close();
        // return contact
        return contact;
    }
    // Getting All Contacts
    public List<DatabaseContact> getAllContacts() {
        // Returns every row in cursor order, or an empty list for an empty table; column 0 is not
        // read, so each contact keeps _id 0.
        List<DatabaseContact> contactList = new ArrayList<DatabaseContact>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
 
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatabaseContact contact = new DatabaseContact();
                contact.setNewsID(cursor.getString(1));
                contact.setNameTH(cursor.getString(2));
                contact.setNameEN(cursor.getString(3));
                contact.setDate(cursor.getString(4));
                contact.setCatNews(cursor.getString(5));
                contact.setDetail(cursor.getString(6));
                contact.setImg(cursor.getString(7));
                contact.setImg_Thumb(cursor.getString(8));
                // Read with getInt here, while getContact parses the string form of the same
                // column.
                contact.setNumCategory(cursor.getInt(9));
                contact.setShortURL(cursor.getString(10));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }
    // Getting all contacts with the given news id
    public List<DatabaseContact> getAllContactsRawQuery(String id) {
        // Same mapping as getAllContacts, limited to rows whose newsID equals id; an empty list
        // means nothing is stored under that newsID.
        List<DatabaseContact> contactList = new ArrayList<DatabaseContact>();
 
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+ TABLE_NAME+
                " WHERE "+KEY_ID+" = ?", new String[] { String.valueOf(id) });
        Log.d("DBQUERY","SELECT * FROM "+ TABLE_NAME+
                " WHERE "+KEY_ID+" = "+id);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatabaseContact contact = new DatabaseContact();
                contact.setNewsID(cursor.getString(1));
                contact.setNameTH(cursor.getString(2));
                contact.setNameEN(cursor.getString(3));
                contact.setDate(cursor.getString(4));
                contact.setCatNews(cursor.getString(5));
                contact.setDetail(cursor.getString(6));
                contact.setImg(cursor.getString(7));
                contact.setImg_Thumb(cursor.getString(8));
                contact.setNumCategory(cursor.getInt(9));
                contact.setShortURL(cursor.getString(10));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
            
        }
        cursor.close();
        // DatabaseContact has no toString, so each entry is logged as its default object string.
        Log.d("CONTACTLIST",String.valueOf(contactList));
 
        // return contact list
        return contactList;
    }
 
    // Updating single contact
    public int updateContact(DatabaseContact contact) {
        // Rewrites every column of the rows matched by newsID and returns how many rows changed: 0
        // when none match, more than 1 when the newsID is stored twice. Unlike the add and delete
        // methods it leaves the database open.
        SQLiteDatabase db = this.getWritableDatabase();
        
        ContentValues values = new ContentValues();
        values.put(KEY_ID, contact.getNewsID());
        values.put(KEY_NAME_TH, contact.getNameTH());
        values.put(KEY_NAME_EN, contact.getNameEN());
        values.put(KEY_DATE, contact.getDate());
        values.put(KEY_CATEGORY, contact.getCatNews());
        values.put(KEY_DETAIL, contact.getDetail());
        values.put(KEY_IMG, contact.getImg());
        values.put(KEY_IMG_THUMB, contact.getImg_Thumb());
        values.put(KEY_NUM_CATEGORY, contact.getNumCategory());
        values.put(KEY_SHORT_URL, contact.getShortURL());
       
 
        // updating row
        return db.update(TABLE_NAME, values, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.getNewsID()) });
    }
 
    // Deleting single contact
    public void deleteContact(DatabaseContact contact) {
        // Removes every row carrying the contact's newsID; the contact's other fields play no
        // part.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.getNewsID()) });
        db.close();
    }
    // Deleting All
    public void deleteAllContact() {
        // A null where clause deletes all rows but keeps the table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null,null);
        db.close();
    }
 
    // Getting contacts Count
    public int getContactsCount() {
        // Counts by selecting every row and taking the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
 
        // return count
        return count;
    }

}
