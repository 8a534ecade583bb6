/**
 * Stand-in for the Yuntongxun IM SDK's ECChatManager (handed out by SDKCoreHelper only while a caller has
 * set the SDK connected). setPersonInfo raises the person-info version kept in memory and answers 200 with
 * the new version.
 */
package com.yuntongxun.ecsdk;

public class ECChatManager {

    public interface OnSetPersonInfoListener {
        void onSetPersonInfoComplete(ECError error, int version);
    }

    private int version;

    public void setPersonInfo(String nickName, int sex, String birth, OnSetPersonInfoListener listener) {
        version++;
        listener.onSetPersonInfoComplete(new ECError(200), version);
    }
}
