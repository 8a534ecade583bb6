/*
 * Prints a message to standard output through one static helper.
 */
package com.caltarel.youwen.util;

public class LogUnits {
    public  static void log(String msg){
            System.out.println(msg);
    }
}
