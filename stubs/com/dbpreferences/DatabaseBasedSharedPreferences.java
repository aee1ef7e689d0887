/* Stand-in for the dbpreferences library, which no registry serves: key/value pairs in an SQLite table. */
package com.dbpreferences;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseBasedSharedPreferences extends SQLiteOpenHelper {
	public DatabaseBasedSharedPreferences(Context context) {
		super(context, "preferences.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE preferences (key TEXT PRIMARY KEY NOT NULL, value TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void putString(String key, String value) {
		getWritableDatabase().execSQL("INSERT OR REPLACE INTO preferences (key, value) VALUES (?, ?)",
				new Object[] {key, value});
	}
}
