/*
 * Parses JSON into the given class with a new Gson on each call, printing the error and returning
 * null when parsing throws.
 */
package com.caltarel.youwen.web;

import com.google.gson.Gson;

/**
 * JSON 转对象
 */
public class GsonTools {

	/**
	 * 解析失败时返回 null
	 */
	public static <T> T getObject(String json, Class<T> cls) {
		try {
			return new Gson().fromJson(json, cls);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
