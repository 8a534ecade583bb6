/**
 * Stand-in for the Yuntongxun IM demo module's ECPreferenceSettings: the preference keys the code names.
 */
package com.yuntongxun.ecdemo.common.utils;

public enum ECPreferenceSettings {
    SETTINGS_REGIST_AUTO
}
