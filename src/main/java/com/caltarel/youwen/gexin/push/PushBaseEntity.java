/*
 * A mutable holder for a push message's code string, which starts empty, and its nested
 * PushChildEntity contents, which start null.
 */
package com.caltarel.youwen.gexin.push;

public class PushBaseEntity {
    private String code = "";
    private PushChildEntity contents = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PushChildEntity getContents() {
        return contents;
    }

    public void setContents(PushChildEntity contents) {
        this.contents = contents;
    }
}
