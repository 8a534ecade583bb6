/*
 * Wraps one private preferences file, app_config, behind a lazily built singleton with typed save
 * and get overloads. On its first call, getInstance opens the file and creates one shared Editor;
 * later calls reuse both and ignore the context passed in. Each save puts one value and commits at
 * once. Each get returns the caller's default, or a fixed one (empty string, 0, false), when the
 * key is absent.
 */
package com.caltarel.youwen.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 包括对eidtor的修改和查找
 */
public class SharedPreferencesBase {
    public static final String SHARE_XML_NAME = "app_config";
    private static SharedPreferencesBase baseSharedPreferences;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor sharedEdit;

    private SharedPreferencesBase() {
    }

    public static SharedPreferencesBase getInstance(Context mContext) {
        if (baseSharedPreferences == null) {
            baseSharedPreferences = new SharedPreferencesBase();
        }
        // Only the first context opens the file, and every save or get reads these static fields,
        // so getInstance must have run first.
        if (sharedPreferences == null) {
            sharedPreferences = mContext.getSharedPreferences(SHARE_XML_NAME, Context.MODE_PRIVATE);
            sharedEdit = sharedPreferences.edit();
        }
        return baseSharedPreferences;
    }

    public void saveParams(String key, int value) {
        sharedEdit.putInt(key, value);
        // commit writes to disk on the calling thread; its boolean result is not checked.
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

    /**
     * The Long is unboxed, so a null value throws NullPointerException; the Float overload behaves
     * the same way.
     */
    public void saveParams(String key, Long value) {
        sharedEdit.putLong(key, value);
        sharedEdit.commit();
    }

    public void saveParams(String key, Float value) {
        sharedEdit.putFloat(key, value);
        sharedEdit.commit();
    }

    /**
     * 获取字符串，默认为空串
     *
     * @param key
     * @return
     */
    public String getStrParams(String key) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type,
        // and the same holds for every getter here.
        return sharedPreferences.getString(key, "");
    }

    public String getStrParams(String key, String defalutVal) {
        return sharedPreferences.getString(key, defalutVal);
    }

    public int getIntParams(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * 获得浮点型
     *
     * @param key
     * @return
     */
    public float getgetFloatParams(String key) {
        return sharedPreferences.getFloat(key, 0f);
    }

    public int getIntParams(String key, int defalutVal) {
        return sharedPreferences.getInt(key, defalutVal);
    }

    public float getFloatParams(String key, float defalutVal) {
        return sharedPreferences.getFloat(key, defalutVal);
    }

    /**
     * @param key
     * @return 默认为false
     */
    public boolean getBooleanParams(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public boolean getBooleanParams(String key, boolean defalutVal) {
        return sharedPreferences.getBoolean(key, defalutVal);
    }

    /**
     * @param key
     * @return 默认为0
     */
    public Long getLongParams(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public Long getLongParams(String key, Long defalutVal) {
        return sharedPreferences.getLong(key, defalutVal);
    }
}
