/*
 * Holds one key and an untyped value, set once in the constructor and exposed only through
 * getters.
 */
package com.caltarel.comm.net;

/**
 * 请求的一个参数或请求头:键和值
 */
public class RequestPairParam {
    private String key;
    private Object value;

    public RequestPairParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
