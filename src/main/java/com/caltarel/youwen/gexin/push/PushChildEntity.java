package com.caltarel.youwen.gexin.push;

/**
 * 推送消息的内容(PushBaseEntity.contents);调用方没有读取它的字段
 */
public class PushChildEntity {
}
