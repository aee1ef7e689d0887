/*
 * Writes string values into a database-backed preference store and compares two date strings to
 * decide whether an update is needed.
 */
package com.Manager;

import com.dbpreferences.DatabaseBasedSharedPreferences;

public class DataManager {
	public static boolean cacheFile(
			DatabaseBasedSharedPreferences savePref, String key, String value) {
		try {
			savePref.putString(key, value);
		} catch (Exception e) {
			// Every failure is caught here, and false is the only sign of it.
			LoggingManager.LOG_ERROR(e.toString());
			return false;
		}
		return true;
	}


	/**
	 * Returns true whenever the strings differ; preves must not be null.
	 */
	static boolean checkIfNeedUpdate(String preves, String newDate) {
		if (preves.equals(newDate))
			return false;
		else
			return true;
	}

}
