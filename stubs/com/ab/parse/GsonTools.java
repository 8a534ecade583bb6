package com.ab.parse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Small working replacement for AndBase's JSON helper (com.ab): parses with Gson; text that does
 * not parse gives null.
 */
public class GsonTools {

	public static <T> T getObject(String jsonString, Class<T> cls) {
		try {
			return new Gson().fromJson(jsonString, cls);
		} catch (JsonParseException e) {
			return null;
		}
	}
}
