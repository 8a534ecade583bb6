/*
 * Server reply for a file upload: path is the uploaded address, and error_msg, inherited from
 * BaseResult, gets public accessors.
 */
package com.caltarel.youwen.live.entity;

import com.caltarel.youwen.bean.BaseResult;

/**
 * 文件上传结果:path 是上传后的地址
 */
public class FileUploadResult extends BaseResult {

    public String path;

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
