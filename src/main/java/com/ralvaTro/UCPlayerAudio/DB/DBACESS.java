package com.ralvaTro.UCPlayerAudio.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the bookmark database, named by Conversations_DAL, and makes its table on first use.
 */
public class DBACESS extends SQLiteOpenHelper {
	public static String DATABASE_NAME;
	private static final int DATABASE_VERSION = 1;

	public DBACESS(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE Bookmarks (id INTEGER PRIMARY KEY, Song_id TEXT, Song_title TEXT, Song_path TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
