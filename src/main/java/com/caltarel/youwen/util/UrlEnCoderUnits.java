/*
 * URL-encodes text as UTF-8 after turning null into an empty string, so "a b&c" becomes "a+b%26c";
 * if encoding throws, the input comes back unchanged.
 */
package com.caltarel.youwen.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEnCoderUnits {
    public static String stringToEnCoder(String values){
        try {
            values= URLEncoder.encode(StringDoHandelUnits.doString(values),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return values;
    }
}
