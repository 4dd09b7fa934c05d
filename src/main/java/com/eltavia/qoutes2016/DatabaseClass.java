/*
 * Stores favourite quotes in one SQLite table of rows with an id, a quote and an author, reached
 * through a single static connection that the instance and static methods share. The constructor
 * opens that connection, and getWritableDatabase creates the table through onCreate the first time
 * the file is made. After that, addQuote inserts rows, checkIfExists and getAllQuotes read them,
 * and deleteQuote removes a row by the id that getAllQuotes handed out in a FavoriteQuote.
 */
package com.eltavia.qoutes2016;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The favourites database. The static methods work on the database that the latest instance
 * opened, so a DatabaseClass is created before they are called; the one before it is closed.
 */
public class DatabaseClass extends SQLiteOpenHelper {
    private static final String TABLE = "favorites";
    static SQLiteDatabase database;

    public DatabaseClass(Context context) {
        super(context, "favorites.db", null, 1);
        if (database != null)
            database.close();
        // getWritableDatabase calls onCreate when the file does not exist yet, so the table is in
        // place before any of the other methods query it.
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT an id is never reused after a delete, so ids keep rising and
        // getAllQuotes can sort by them to get oldest-first order.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, quote TEXT, author TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addQuote(String quote, String author) {
        ContentValues values = new ContentValues();
        values.put("quote", quote);
        values.put("author", author);
        database.insert(TABLE, null, values);
    }

    /** True when the quote is NOT saved yet, so that it may be added. */
    public static boolean checkIfExists(String quote) {
        // queryNumEntries counts the rows whose quote text matches exactly, and the author is not
        // compared. For example, a quote saved once under one author counts as present for every
        // author, so the method returns false.
        return DatabaseUtils.queryNumEntries(database, TABLE, "quote = ?", new String[]{quote}) == 0;
    }

    public static void deleteQuote(int id) {
        // The id is bound as a string argument. An id that matches no row deletes nothing and
        // raises no error.
        database.delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    public ArrayList<FavoriteQuote> getAllQuotes() {
        ArrayList<FavoriteQuote> quotes = new ArrayList<FavoriteQuote>();
        // The columns come back in the order they are listed, which the getInt(0), getString(1)
        // and getString(2) calls below rely on. Ordering by id returns the quotes in the order
        // they were saved.
        Cursor cursor = database.query(TABLE, new String[]{"id", "quote", "author"}, null, null, null, null, "id");
        while (cursor.moveToNext())
            quotes.add(new FavoriteQuote(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        // An empty table skips the loop and returns an empty list, and the cursor is still closed.
        cursor.close();
        return quotes;
    }
}
