/*
 * Returns an empty string for null and leaves any other string unchanged.
 */
package com.caltarel.youwen.util;

/**
 * @Description:  字符串空值处理类
 */
public class StringDoHandelUnits {
    public static String doString(String doString){
        if(doString==null){
            doString = "";
        }
        return doString;
    }
}
