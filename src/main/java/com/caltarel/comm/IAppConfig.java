/*
 * Keys for the saved account and role values, plus the image host base URL.
 */
package com.caltarel.comm;

/**
 * 存储App 配置信息
 */

public interface IAppConfig {
    String SP_KEY_USERID = "account";
    String SP_KEY_ROLE = "role";

    String IMAGE_SERVER_URL="https://img.imagehost.example/";
}
