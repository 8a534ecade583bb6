/*
 * Integer result codes: 0 means success, 1 to 50 each name one specific failure, and -1 marks a
 * system exception. Every value here is distinct, so a numeric result code can be compared against
 * these names without ambiguity. A new code must take an unused number to keep that true.
 */
package com.caltarel.youwen.inter.comm;

public interface ErrorCode {
    /**
     * success
     * */
    int SUCCESS = 0;
    int USER_EXIST = 1;
    int USER_NOTEXIST = 2;
    int PASSWORD_ERROR = 3;
    int SESSION_TIMEOUT = 4;
    /**
     * wechat auth
     * */
    int NOT_WEIXIN = 5;
    /**
     * weibo  auth
     * */
    int NOT_WEIBO = 6;
    /**
     * phone oprer
     * */
    int NOT_PHONE = 7;
    /**
     * NULL_PHONE (8) and NO_PHONE (25) are different numbers, so a check against one does not
     * catch the other.
     */
    int NULL_PHONE = 8;
    /**
     * two-phone and not match
     * */
    int PHONE_NOTMATCH = 9;
    /**
     * verify
     * */
    int VERIFY_FAILURE = 10;
    /**
     * schedule
     * */
    int SCHEDULE_ERROR = 11;
    int SIGN_ERROR     = 12;

    /**
     * COMMENTPERMISSION_ERROR (13) and COMMENT_NOTPERMITTED (17) are separate codes, and a handler
     * matching only one misses the other.
     */
    int COMMENTPERMISSION_ERROR = 13;
    int NOT_AUTHOR              = 14;

    int NO_ANSWER               = 15;

    int NO_QUESTION             = 16;

    int COMMENT_NOTPERMITTED    = 17;

    int PARAM_FORMATERROR       = 18;

    int NO_USER                 = 19;

    int FIELD_TOLONG            = 20;

    int FIELD_TYPEERROR         = 21;

    int FORCED_EXPIRED          = 22;

    int GETUI_NULL              = 23;

    int NO_LOGINFIELD           = 24;
    int NO_PHONE                = 25;

    int QUESTION_STARAGAIN      = 26;

    int ZAN_AGAIN               = 27;

    int NO_COMMENT              = 28;

    int ANSWER_STARAGAIN        = 29;

    int USER_FOCUSAGAIN         = 30;

    int NICKNAME_NULL           = 31;

    int NICKNAME_ERROR          = 32;

    int USER_FOCUSNULL          = 33;

    int ANSWER_STARNULL         = 34;

    int QUESTION_STARNULL       = 35;

    int NO_CONTENT              = 36;

    int NO_REWARD               = 37;

    int SCORE_NOTENOUGH         = 38;

    int NO_MAXSIZE              = 39;

    int NO_EXCLUSION            = 40;

    int EXCEEDING_MAXFIELDCOUNT = 41;

    int EXCEEDING_MAXFIELDNAMELENGTH = 42;

    int GEO_ERROR               = 43;

    int BUSY_FORMATERROR        = 44;

    int PARAM_MISSING           = 45;

    int ANSWER_ADOPTED          = 46;

    int QR_ERROR                = 47;

    int NOT_VERIFIED = 48;
    int USER_YOU = 49;

    /**
     * This is the highest positive code, so the next new failure code would be 51.
     */
    int REGISTER_FAILURE = 50;
    /**
     * system exception
     * */
    int FAILURE                 = -1;



}
