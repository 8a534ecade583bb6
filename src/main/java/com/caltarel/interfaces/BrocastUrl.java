/*
 * Holds one string constant, DO_CLOSE_CLIENT, for the close-all-pages action.
 */
package com.caltarel.interfaces;

public interface BrocastUrl {
    /**
     * 关闭所有页面
     */
    String DO_CLOSE_CLIENT = "doclose_client";
}
