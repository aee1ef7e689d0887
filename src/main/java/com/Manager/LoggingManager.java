/*
 * Wraps android.util.Log so that each kind of message is written only while its static flag is
 * true. The six level flags start false and the three category flags start true, and the setters
 * change them for the whole process. Every method writes at debug priority through Log.d, whatever
 * its tag. Because of that, the tag string is the only thing that tells the levels apart in the
 * log.
 */
package com.Manager;

import android.util.Log;

public class LoggingManager {
	
	final static String DEBUG_TAG = "DEBUG";
	final static String VERBOSE_TAG = "VERBOSE";
	final static String INFO_TAG = "INFO";
	final static String WARN_TAG = "WARN";
	final static String ERROR_TAG = "ERROR";
	final static String ASSET_TAG = "ASSET";

	/**
	 * With these defaults the six level methods print nothing until their setter is called with
	 * true.
	 */
	static boolean DEBUG_BOOL = false;
	static boolean VERBOSE_BOOL = false;
	static boolean INFO_BOOL =  false;
	static boolean WARN_BOOL = false;
	static boolean ERROR_BOOL = false;
	static boolean ASSET_BOOL = false;

	/**
	 * These categories are on by default, so their messages appear without any setup.
	 */
	static boolean LIFECYCLE_BOOL = true;
	static boolean LISTENER_BOOL = true;
	static boolean CUSTOM_METHOD_BOOL = true;

	public static void LOG_DEBUG(String output){
		if (LoggingManager.DEBUG_BOOL){
			Log.d(DEBUG_TAG, output);
		}
	}
	
	public static void LOG_VERBOSE(String output){
		if (LoggingManager.VERBOSE_BOOL){
			// Log.d is used here too, so verbose output appears at debug priority under the
			// VERBOSE tag.
			Log.d(VERBOSE_TAG, output);
		}
	}
	
	public static void LOG_INFO(String output){
		if (LoggingManager.INFO_BOOL){
			Log.d(INFO_TAG, output);
		}
	}
	
	public static void LOG_WARN(String output){
		if (LoggingManager.WARN_BOOL){
			Log.d(WARN_TAG, output);
		}
	}
	
	public static void LOG_ERROR(String output){
		// The errors that DataManager.cacheFile reports are dropped unless setERROR_BOOL(true) has
		// been called.
		if (LoggingManager.ERROR_BOOL){
			Log.d(ERROR_TAG, output);
		}
	}

	public static void LOG_ASSET(String output){
		if (LoggingManager.ASSET_BOOL){
			Log.d(ASSET_TAG, output);
		}
	}
	
	///////LIFE CYCLE///////
	public static void LOG_LIFECYCLE(String output){
		if (LoggingManager.LIFECYCLE_BOOL){
			// These categories share INFO_TAG and differ only by their prefix; for example,
			// "onCreate" is logged as " [Life Cycle] onCreate".
			Log.d(INFO_TAG, " [Life Cycle] " +output);
		}
	}
	
	public static void LOG_LISTENER(String output){
		if (LoggingManager.LISTENER_BOOL){
			Log.d(INFO_TAG, " [Listener] " +output);
		}
	}
	
	public static void LOG_CUSTOM_METHOD(String output){
		if (LoggingManager.CUSTOM_METHOD_BOOL){
			Log.d(INFO_TAG, " [CUSTOM METHOD] " +output);
		}
	}
	
	public static void setDEBUG_BOOL(boolean dEBUG_BOOL) {
		DEBUG_BOOL = dEBUG_BOOL;
	}

	public static void setVERBOSE_BOOL(boolean vERBOSE_BOOL) {
		VERBOSE_BOOL = vERBOSE_BOOL;
	}

	public static void setINFO_BOOL(boolean iNFO_BOOL) {
		INFO_BOOL = iNFO_BOOL;
	}

	public static void setWARN_BOOL(boolean wARN_BOOL) {
		WARN_BOOL = wARN_BOOL;
	}

	public static void setERROR_BOOL(boolean eRROR_BOOL) {
		ERROR_BOOL = eRROR_BOOL;
	}

	public static void setASSET_BOOL(boolean aSSET_BOOL) {
		ASSET_BOOL = aSSET_BOOL;
	}

	public static void setLIFECYCLE_BOOL(boolean lIFECYCLE_BOOL) {
		LIFECYCLE_BOOL = lIFECYCLE_BOOL;
	}

	public static void setLISTENER_BOOL(boolean lISTENER_BOOL) {
		LISTENER_BOOL = lISTENER_BOOL;
	}

	public static void setCUSTOM_METHOD_BOOL(boolean cUSTOM_METHOD_BOOL) {
		CUSTOM_METHOD_BOOL = cUSTOM_METHOD_BOOL;
	}

	
}
