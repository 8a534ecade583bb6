/*
 * Holds a version-check reply: the update mode, the latest version text and download address, the
 * change notes and the size. All fields are read through getters except app_update_mode, which is
 * public.
 */
package com.caltarel.youwen.updateapp;

/**
 * 版本检查结果:app_update_mode 大于 0 表示需要更新
 */
public class YwenVersionEntity {

    /**
     * Stays 0 when absent, which reads as no update needed.
     */
    public int app_update_mode;

    private String lastest_app_version;

    private String lastest_app_url;

    private String modification;

    /**
     * Kept as text, not a number, so any display of the size uses it as given.
     */
    private String target_size;

    public String getLastest_app_version() {
        return lastest_app_version;
    }

    public void setLastest_app_version(String lastest_app_version) {
        this.lastest_app_version = lastest_app_version;
    }

    public String getLastest_app_url() {
        return lastest_app_url;
    }

    public void setLastest_app_url(String lastest_app_url) {
        this.lastest_app_url = lastest_app_url;
    }

    public String getModification() {
        return modification;
    }

    public void setModification(String modification) {
        this.modification = modification;
    }

    public String getTarget_size() {
        return target_size;
    }

    public void setTarget_size(String target_size) {
        this.target_size = target_size;
    }
}
