package com.caltarel.youwen.action;

import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.util.ACache;

/**
 * 缓存读写模块
 *
 */
public class CacheJsonAction {

    private ACache aCache = null;
    private int defaultTime = 5;//默认缓存5秒

    public CacheJsonAction(){
        aCache = MainApplication.getInstance().getaCache();
    }

    /**
     * 添加缓存
     * 默认保存时间5秒
     * 每个接口都会加一个离线缓存nointerent
     * @param cacheKey 缓存key值
     * @param data 缓存内容
     */
    public void cacheJson(String cacheKey , String data){
        // Each call writes two entries: one under the key for defaultTime seconds, and one under
        // key+"nointerent" for 86400 * 2 = 172800 seconds.
        aCache.put(cacheKey, data, defaultTime);
        //48小时
        aCache.put(cacheKey + "nointerent", data, 86400 * 2);
    }

    public int getDefaultTime() {
        return defaultTime;
    }

    /**
     * Affects only later cacheJson calls. The 48-hour offline copy is unaffected.
     */
    public void setDefaultTime(int defaultTime) {
        this.defaultTime = defaultTime;
    }

    /**
     * 获取缓存
     * @param key 缓存key值
     * @return 缓存数据
     */
    public String getCacheJson(String key){

        return aCache.getAsString(key);
    }

    /**
     * 离线缓存
     * @param key 缓存key值
     * @return 缓存数据
     */
    public String getCacheNoInterent(String key){
        // Reads the long-lived copy written by cacheJson under the same suffix.
        return aCache.getAsString(key+"nointerent");
    }

}
