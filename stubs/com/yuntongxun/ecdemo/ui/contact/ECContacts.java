/**
 * Stand-in for the Yuntongxun IM demo module's ECContacts: a plain contact record keyed by the IM account.
 */
package com.yuntongxun.ecdemo.ui.contact;

import com.yuntongxun.ecdemo.core.ClientUser;

public class ECContacts {

    private String contactid;
    private String nickname;
    private String remark;
    private int sex;

    public String getContactid() {
        return contactid;
    }

    public void setClientUser(ClientUser user) {
        contactid = user.getUserId();
        nickname = user.getUserName();
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
