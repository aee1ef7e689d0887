/*
 * Turns a JSON string into a new instance of the given class with a fresh Gson.
 */
package com.Norbevik;

import com.google.gson.Gson;

public class GsonParser {
	public static <T> Object ParseToObjectFromString(Class<T> className, String text)
	{
		return new Gson().fromJson(text, className);
	}
}
