/*
 * Static entry points for bookmark storage. Each public call records the given context, opens the
 * database through CheckConnectionState if needed, then hands the shared handle to
 * Conversations_DRL for the query, insert or delete. The handle lives in static fields, so all
 * callers share one connection; after close, the next call reopens it.
 */
package com.ralvaTro.UCPlayerAudio.DB;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Controller for all bookmark data
 */


public class Conversations_DAL extends Activity {
	public static Context context;
	private static SQLiteDatabase mDB;
	private static String DATABASE_NAME = "MP3_APP.db";
	private static DBACESS mDbAccess = null;


	public static void close() {
		mDB.close();
	}

	public static void CheckConnectionState(Context context) {
		if (mDB == null || !mDB.isOpen()) {
			// The shared file name is written into DBACESS's static field before the helper is
			// constructed.
			DBACESS.DATABASE_NAME = DATABASE_NAME;
			mDbAccess = new DBACESS(context);

			// This handle is also the one later used for inserts and deletes.
			mDB = mDbAccess.getReadableDatabase();
		}
	}

	public static ArrayList<HashMap<String, String>> LoadBookMarks(Context ctx) {
		context = ctx;
		CheckConnectionState(context);

		return Conversations_DRL.LoadBookMarks(mDB);
	}

	public static void InsertBookMark(Context ctx, String[] data) {
		context = ctx;
		CheckConnectionState(context);
		Conversations_DRL.InsertBookMark(data, mDB);
	}


	public static int DeletBookMark(Context ctx, String data) {
		context = ctx;
		CheckConnectionState(context);
		return Conversations_DRL.DeletBookMark(data, mDB);

	}

}
