/**
 * Stand-in for the Yuntongxun IM demo module's ECPreferences: writes a setting into the app's
 * SharedPreferences file "ECPreferences" under the setting's name. As in the demo, a value of a type that
 * SharedPreferences can't hold throws InvalidClassException.
 */
package com.yuntongxun.ecdemo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yuntongxun.ecdemo.common.CCPAppManager;

import java.io.InvalidClassException;

public class ECPreferences {

    public static void savePreference(ECPreferenceSettings setting, Object value, boolean commit)
            throws InvalidClassException {
        SharedPreferences.Editor editor = CCPAppManager.getContext()
                .getSharedPreferences("ECPreferences", Context.MODE_PRIVATE).edit();
        String key = setting.name();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            throw new InvalidClassException("Unexpected value type for " + key + ": " + value);
        }
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
