/*
 * Bookmark table operations on a database handle passed in by the caller. LoadBookMarks reads
 * every row into title/path maps. InsertBookMark writes a row whose id comes from GetMax.
 * DeletBookMark removes rows by song id. Load, insert and delete catch their own errors, so
 * callers get an empty list, no new row, or 0 instead of an exception.
 */
package com.ralvaTro.UCPlayerAudio.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All saved bookmarks functions
 * load - save - delete
 */

public class Conversations_DRL {
	static final private String CONV_TABLE_NAME = "Bookmarks";


	public static ArrayList<HashMap<String, String>> LoadBookMarks(SQLiteDatabase mDB) {
		Cursor DbReader;
		HashMap<String, String> temp;
		ArrayList<HashMap<String, String>> allBookMarks = new ArrayList<HashMap<String, String>>();
		try {
			allBookMarks.clear();
			// All four columns are selected, but only Song_title and Song_path are copied into
			// each map. The keys songTitle and songPath match the maps built by SongsManagerMP3,
			// so bookmarks and scanned songs share one shape.
			String[] Columns = {"id", "Song_id", "Song_title", "Song_path"};
			DbReader = mDB.query(CONV_TABLE_NAME, Columns, null, null, null, null, null);

			// On an empty table moveToFirst is false and the list stays empty.
			if (DbReader.moveToFirst()) {
				do {
					temp = new HashMap<String, String>();
					temp.put("songTitle", DbReader.getString(2));
					temp.put("songPath", DbReader.getString(3));
					allBookMarks.add(temp);
				} while (DbReader.moveToNext());
			}

			if (DbReader != null && !DbReader.isClosed()) {
				DbReader.close();
			}

		} catch (Exception e) {
			Log.e("BusBookMArks11", e.toString());
			// Rows already collected are dropped, so a failure returns an empty list rather than a
			// partial one.
			allBookMarks.clear();

		}
		return allBookMarks;

	}
	public static int GetMax(SQLiteDatabase mDB)
    {
		int id = 0;
		// Gives one past the largest id, for example 7 when ids 3 and 6 exist. On an empty table
		// max(id) is NULL, and so is NULL+1.
		String SQL = "select max(id)+1 from Bookmarks";
		Cursor cr = mDB.rawQuery(SQL, null);
		if (cr != null && cr.moveToFirst()) {
			id = cr.getInt(0);
			cr.close();

		} else {
			try {
				cr.close();
			} catch (Exception ex) {

			}
		}
		return id;
	}

	public static void InsertBookMark(String[] data, SQLiteDatabase mDB) {
		ContentValues ctVal;
		try {

			ctVal = new ContentValues();
			ctVal.clear();
			ctVal.put("id", GetMax(mDB));
			// data must hold song id, title and path at indexes 0 to 2. A shorter array or a null
			// entry throws, the error is logged and no row is written.
			ctVal.put("Song_id", data[0].trim());
			ctVal.put("Song_title", data[1].trim());
			ctVal.put("Song_path", data[2].trim());
			mDB.insertOrThrow(CONV_TABLE_NAME, null, ctVal);
		} catch (Exception e) {

			Log.e("BusBookMArks", e.toString());
		}

	}

	public static int DeletBookMark(String data, SQLiteDatabase mDB) {
		int i = 0;
		try {
			// Every row with the trimmed song id is deleted, so duplicates go together. The count
			// is returned, and it stays 0 on an exception.
			i = mDB.delete(CONV_TABLE_NAME, "Song_id=?", new String[] { data.trim() });

		} catch (Exception e) {


		}
		return i;

	}


}
