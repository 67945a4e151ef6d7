/*
 * SQLite helper over book.db. On first creation it builds the schema and rows by running the
 * book.sql asset. Callers must call open() before any query and close() afterwards. Story lists
 * come from each story's page "1" row, ordered by id and optionally kept to rows with fav = '1',
 * and are read one cell at a time by list position. Page text, pictures and page counts are looked
 * up by season and name.
 */
package com.quavetia.enerzhidarmani;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** content(id, name, matn, page, sea, fav, pic): one row a page; page "1" stands for its story. */
public class database extends SQLiteOpenHelper {

	private final Context context;
	/**
	 * Set only by open(); every query method reads it, so open() must come first.
	 */
	private SQLiteDatabase mydb;
	/**
	 * Appended after the page filter to keep only favourites; it starts with AND so that it joins
	 * that WHERE clause.
	 */
	private static final String FAV = " AND fav = '1'";

	public database(Context context) {
		super(context, "book.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			InputStream in = context.getAssets().open("book.sql");
			String sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			in.close();
			// Statements are split on a semicolon followed by a newline, so each statement in the
			// asset must end that way; blank pieces between them are skipped.
			for (String st : sql.split(";\n")) {
				if (st.trim().length() > 0) {
					db.execSQL(st);
				}
			}
		} catch (IOException e) {
			// onCreate cannot declare IOException, so a failure to read the asset is rethrown
			// unchecked.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		mydb = getWritableDatabase();
	}

	/**
	 * Returns the first column of the first result row, or null when the query matches nothing.
	 */
	private String cell(String sql, String... args) {
		Cursor c = mydb.rawQuery(sql, args);
		String s = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return s;
	}

	/** each story's page "1" row, in book order */
	private Cursor stories(String table, String where) {
		return mydb.rawQuery("SELECT * FROM " + table + " WHERE page = '1'"
				+ where + " ORDER BY id", null);
	}

	private int count(String table, String where) {
		Cursor c = stories(table, where);
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * Reruns the whole story query on every call and reads column col of the row at position row;
	 * list_story makes three such calls per story.
	 */
	private String row(String table, String where, int row, int col) {
		Cursor c = stories(table, where);
		c.moveToPosition(row);
		String s = c.getString(col);
		c.close();
		return s;
	}

	public int Story_count(String table) {
		return count(table, "");
	}

	public String Story_display(String table, int row, int col) {
		return row(table, "", row, col);
	}

	public int fav_count(String table) {
		return count(table, FAV);
	}

	public String fav_display(String table, int row, int col) {
		return row(table, FAV, row, col);
	}

	/**
	 * Counts every row of the story; each page is one row, so the result is the story's number of
	 * pages.
	 */
	public int Story_page_count(String table, String sea, String name) {
		return Integer.parseInt(cell("SELECT count(*) FROM " + table
				+ " WHERE sea = ? AND name = ?", sea, name));
	}

	/**
	 * Sets fav on every page row of the story, not only page "1", so the flag stays the same
	 * across all of its pages.
	 */
	public void fav_update(String table, String sea, String name, String fav) {
		ContentValues cv = new ContentValues();
		cv.put("fav", fav);
		mydb.update(table, cv, "sea = ? AND name = ?", new String[] { sea, name });
	}

	public String main_display(String table, String sea, String name, String page) {
		return cell("SELECT matn FROM " + table
				+ " WHERE sea = ? AND name = ? AND page = ?", sea, name, page);
	}

	public String getpic(String table, String sea, String name, String page) {
		return cell("SELECT pic FROM " + table
				+ " WHERE sea = ? AND name = ? AND page = ?", sea, name, page);
	}
}
