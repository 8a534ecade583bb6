package com.dravator.xinhuasdk.ossUpload.oss;

/**
 * 根据本地文件路径生成 OSS 配置值(bucket 名称、object key)
 */
public interface KeyConfigValueCreator {

    String valueCreate(String localFileUrl);
}
