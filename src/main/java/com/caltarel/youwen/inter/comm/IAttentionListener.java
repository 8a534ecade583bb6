package com.caltarel.youwen.inter.comm;

public interface IAttentionListener {
    void attention(String userId, String name , int position);

    /**
     * 点击栏目
     * @param columnId
     * @param columnName
     */
    void column(String columnId, String columnName);

    /**
     * 进入到新华机构
     */
    void into_Xhjj();
}
