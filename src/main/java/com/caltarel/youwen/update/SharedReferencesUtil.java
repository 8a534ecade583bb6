/*
 * Keeps one process-wide wrapper over the private preferences file update_apk_xml and offers typed
 * save and read helpers. The first getInstance call fixes the preferences object and a shared
 * editor in static fields, and later contexts are ignored. Each save writes one key and then
 * commits it.
 */
package com.caltarel.youwen.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * @ClassName: SharedReferencesUtil 
 * @Description: 共享参数
 *
 */
public class SharedReferencesUtil {
	// 共享的文件名称
	public static final String SHARE_XML_NAME ="update_apk_xml";
	private static SharedReferencesUtil baseSharedPreferences;
	
	
	private static SharedPreferences sharedPreferences;
	private static SharedPreferences.Editor sharedEdit;

	private SharedReferencesUtil() {
	}

	public static SharedReferencesUtil getInstance(Context context) {
		if (baseSharedPreferences == null) {

			baseSharedPreferences = new SharedReferencesUtil();
			sharedPreferences = context.getSharedPreferences(SHARE_XML_NAME,
					Context.MODE_PRIVATE);
			sharedEdit = sharedPreferences.edit();

		}
		return baseSharedPreferences;
	}

	/**
	 * 
	 * @Description 保存数据
	 * @param key
	 * @param value
	 * @see
	 */
	public void saveParams(String key, int value) {
		sharedEdit.putInt(key, value);
		// commit writes synchronously and returns a success flag, which is discarded; every save
		// overload follows this pattern.
		sharedEdit.commit();
	}

	public void saveParams(String key, String value) {
		sharedEdit.putString(key, value);
		sharedEdit.commit();
	}

	public void saveParams(String key, boolean value) {
		sharedEdit.putBoolean(key, value);
		sharedEdit.commit();
	}
	
	
	public void saveParams(String key, Long value) {
		// The Long is unboxed here, so a null value throws NullPointerException.
		sharedEdit.putLong(key, value);
		sharedEdit.commit();
	}
	/**
	 * 清空数据
	 */
	public void clear() {
		// Removes every key in update_apk_xml, not only the keys saved through this class.
		sharedEdit.clear();
		sharedEdit.commit();

	}

	public String getStrParams(String key) {
		// Missing keys read as the empty string here; the int reader defaults to -1, the boolean
		// reader to false, and the long reader to 0.
		return sharedPreferences.getString(key, "");
	}

	public String getStrParams(String key, String defalutVal) {
		return sharedPreferences.getString(key, defalutVal);
	}

	public int getIntParams(String key) {
		return sharedPreferences.getInt(key, -1);
	}

	public int getIntParams(String key, int defalutVal) {
		return sharedPreferences.getInt(key, defalutVal);
	}

	public boolean getBooleanParams(String key) {
		return sharedPreferences.getBoolean(key, false);
	}
	public boolean getBooleanParams(String key,boolean defalutVal) {
		return sharedPreferences.getBoolean(key, defalutVal);
	}

	public Long getLongParams(String key) {
		return sharedPreferences.getLong(key, 0L);
	}
	public Long getLongParams(String key,Long defalutVal) {
		return sharedPreferences.getLong(key, defalutVal);
	}

}
