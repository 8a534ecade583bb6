/*
 * Callbacks receiving an item position and type, including an avatar tap.
 */
package com.caltarel.youwen.inter.comm;

public interface IMainCommFirstListener {
    /**
     * 点击头像
     */
    void headonclick(int position , int type );

    void commfirst(int position, int type);
}
