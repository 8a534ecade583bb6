/**
 * Stand-in for the Yuntongxun IM demo module's ClientUser: the IM account record; toString() gives the
 * JSON form that is saved as the auto-login record.
 */
package com.yuntongxun.ecdemo.core;

import com.yuntongxun.ecsdk.ECInitParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientUser {

    private final String userId;
    private String appKey;
    private String appToken;
    private String password;
    private String userName;
    private ECInitParams.LoginAuthType loginAuthType;
    private int sex;
    private long birth;
    private int pVersion;

    public ClientUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLoginAuthType(ECInitParams.LoginAuthType loginAuthType) {
        this.loginAuthType = loginAuthType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setpVersion(int pVersion) {
        this.pVersion = pVersion;
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("appKey", appKey);
            json.put("appToken", appToken);
            json.put("password", password);
            json.put("userName", userName);
            json.put("loginAuthType", loginAuthType == null ? null : loginAuthType.name());
            json.put("sex", sex);
            json.put("birth", birth);
            json.put("pVersion", pVersion);
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
