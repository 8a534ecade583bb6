/*
 * String status constants for chat connection results, including an update-connection signal.
 */
package com.caltarel.youwen.inter.comm;

public interface ChatConnentInterface {
    String SUCCESS_CODE = "success";
    String ERROR_CODE   = "error";
    String UPDATE_CONNECTION = "update_connection";
}
