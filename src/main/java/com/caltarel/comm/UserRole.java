package com.caltarel.comm;

/**
 * 用户角色
 */

public interface UserRole {
    /**
     * 未知用户
     */
    int UNKNOW = -1;

    /**
     * 普通用户 - Journalist
     */
    int NORMAL = 0;
    /**
     * 直播者 - Recorder
     */
    int RECORDER = 1;

    /**
     * 观看者 - Guest
     */
    int GUEST = 2;

    /**
     * 主持人 - Hoster
     */
    int HOSTER = 3;

    /**
     * 管理员 - Admin
     */
    int ADMIN = 4;

    /**
     * 观察者 - watcher
     */
    int WATCHER = 5;
}
