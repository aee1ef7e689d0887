/*
 * Converts text to or from Base64 through UTF-8 bytes, and returns the exception's text instead of
 * throwing when either step fails.
 */
package com.Manager.EncryptionManager;

import android.util.Base64;

public class EncryptionManager {
	public enum BASE64 { ENCODE, DECODE};
	public static String base64EncodeDecode(String text, BASE64 codeType)
	{
		try
		{
			// A null or unknown codeType matches no branch and returns this empty string.
			String temp = "";
			if(codeType == BASE64.ENCODE)
			{
				// Base64.DEFAULT adds line breaks to long output.
				temp = Base64.encodeToString(text.getBytes("UTF-8"), Base64.DEFAULT);
			}
			else if(codeType == BASE64.DECODE)
			{
				byte[] data = Base64.decode(text, Base64.DEFAULT);
				temp = new String(data, "UTF-8");
			}
			return temp;
		}
		catch(Exception e)
		{
			return e.toString();
		}
	}
}
