/*
 * msg_type strings for live-room socket messages: IN_ constants name types that arrive and OUT_
 * constants name types the client sends. Several pairs share one value, such as the normal chat
 * message and the thinker input and live types, so the same string is both written and recognised.
 */
package com.caltarel.comm;

public interface WsMsgConfig {
    /**
     * In参数 - msg_type
     */
    String IN_JOIN = "_peers";
    /**
     * 普通聊天消息
     */
    String IN_NORMAL_MSG = "_send_message";
    /**
     * 结束答疑
     */
    String IN_END_ASK = "__end_ask";

    /**
     * These four equal their OUT_ counterparts exactly, so either constant matches the same
     * message.
     */
    String IN_PROFESSOR_INPUT_ING = "__thinker_input";
    String IN_PROFESSOR_INPUT_CANCEL = "__thinker_notinput";
    String IN_PROFESSOR_BEGIN_LIVE = "__thinker_live";
    String IN_PROFESSOR_END_LIVE   = "__thinker_notlive";

    /**
     * 直播结束
     */
    String IN_LIVE_END = "__video_off";

    /**
     * 直播开始
     */
    String IN_LIVE_BEGIN = "__video_on";

    /**
     * 禁言
     */
    String IN_FORBID_SPEAK_ON="__prohibit_speech_on";
    /**
     * 取消禁言
     */
    String IN_FORBID_SPEAK_OFF="__prohibit_speech_off";

    /**
     * Out 参数- msg_type
     */
    /**
     * 找人上线
     */
    String OUT_JOIN = "__join";
    /**
     * 普通聊天消息
     */
    String OUT_NORMAL_MSG = "_send_message";
    /**
     * 结束答疑
     */
    String OUT_END_ASK = "__endask";

    /**
     * Unlike the shared types, the end-ask strings differ by direction ("__end_ask" in, "__endask"
     * out), so each side must use its own constant.
     */
    String OUT_PROFESSOR_INPUT_ING = "__thinker_input";
    String OUT_PROFESSOR_INPUT_CANCEL = "__thinker_notinput";
    String OUT_PROFESSOR_BEGIN_LIVE = "__thinker_live";
    String OUT_PROFESSOR_END_LIVE   = "__thinker_notlive";
}
