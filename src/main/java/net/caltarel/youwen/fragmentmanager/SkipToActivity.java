/*
 * Builds a Bundle for a screen and passes it to FrameShowActivity, through launcherForResult for
 * the two overloads that take or fix a request code and through launcher otherwise. Every path
 * stores a FragmentParamEntity under the key "entity". Every Bundle except the one built by the
 * entity-only overload also gets a "title" string. skipToQuestion, skipToAnswer and the user page
 * method set the type, id and title themselves and then follow the same pattern. No state is kept
 * between calls.
 */
package net.caltarel.youwen.fragmentmanager;

import android.content.Context;
import android.os.Bundle;

import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.GoRequestContentEntity;
import com.caltarel.youwen.inter.comm.RequestCode;

public class SkipToActivity {

    /**
     * 通过FragmentType 跳转
     */

    public static void skipToByType(String title, int type, Context context) {
        Bundle extraspush = new Bundle();
        extraspush.putString("title", title);
        FragmentParamEntity valuepush = new FragmentParamEntity();
        valuepush.setType(type);
        extraspush.putSerializable("entity", valuepush);
        FrameShowActivity.launcher(context, extraspush);
    }

    /**
     * Works like the three-argument skipToByType, but also stores the int dataType as the entity's
     * payload through setEntity.
     */
    public static void skipToByTypeNoti(String title, int type, Context context, int dataType) {
        Bundle extraspush = new Bundle();
        extraspush.putString("title", title);
        FragmentParamEntity valuepush = new FragmentParamEntity();
        valuepush.setType(type);
        valuepush.setEntity(dataType);
        extraspush.putSerializable("entity", valuepush);
        FrameShowActivity.launcher(context, extraspush);
    }


    /**
     * Stores labString as the payload and always uses RequestCode.EDIT_LABLE as the request code,
     * whatever type is passed. Use the five-argument overload when another request code is needed.
     */
    public static void skipToByType(String title, int type, Context context, String labString) {
        Bundle extraspush = new Bundle();
        extraspush.putString("title", title);
        FragmentParamEntity valuepush = new FragmentParamEntity();
        valuepush.setType(type);
        valuepush.setEntity(labString);
        extraspush.putSerializable("entity", valuepush);
        FrameShowActivity.launcherForResult(context, extraspush, RequestCode.EDIT_LABLE);
    }

    /**
     * Stores requestContentEntity as the payload and launches without a request code. Nothing here
     * reads the entity's contents.
     */
    public static void addQuestionLable(String title, int type, Context context, GoRequestContentEntity requestContentEntity) {
        Bundle extraspush = new Bundle();
        extraspush.putString("title", title);
        FragmentParamEntity valuepush = new FragmentParamEntity();
        valuepush.setType(type);
        valuepush.setEntity(requestContentEntity);
        extraspush.putSerializable("entity", valuepush);
        FrameShowActivity.launcher(context, extraspush);
    }


    /**
     * The most general form: any object becomes the payload, and request_code is passed unchanged
     * to launcherForResult.
     */
    public static void skipToByType(String title, int type, Context context, Object object, int request_code) {
        Bundle extraspush = new Bundle();
        extraspush.putString("title", title);
        FragmentParamEntity valuepush = new FragmentParamEntity();
        valuepush.setType(type);
        valuepush.setEntity(object);
        extraspush.putSerializable("entity", valuepush);
        FrameShowActivity.launcherForResult(context, extraspush, request_code);
    }


    /**
     * Puts no "title" key in the Bundle, so any title must travel inside the entity.
     * skipToQuestion and skipToAnswer call setTitle before calling here.
     */
    public static void skipToByType(FragmentParamEntity fragmentParamEntity, Context context) {
        Bundle extraspush = new Bundle();
        extraspush.putSerializable("entity", fragmentParamEntity);
        FrameShowActivity.launcher(context, extraspush);
    }


    public static void skipToQuestion(Context context, String create_userName, String question_id) {
        FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
        // The title is create_userName followed by a fixed suffix. A null name is concatenated as
        // the text "null".
        fragmentParamEntity.setTitle(create_userName + "的提问");
        fragmentParamEntity.setType(IFragmentManager.W_DETAIL);
        fragmentParamEntity.setId(question_id);
        skipToByType(fragmentParamEntity, context);
    }

    public static void skipToAnswer(Context context, String create_userName, String answer_id) {
        FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
        fragmentParamEntity.setType(IFragmentManager.W_ASN_DETAIL);
        fragmentParamEntity.setId(answer_id + "");
        fragmentParamEntity.setTitle(create_userName + "的回答");
        skipToByType(fragmentParamEntity, context);
    }


    /**
     * 添加相关主页的跳转
     */
    public static void skipToUserMainPageByType(String title, int type, Context context, int userId, int anonymous) {
        // When anonymous is anything but 0, or userId is 0 or negative, nothing is launched and
        // nothing is reported.
        if (anonymous == 0) {
            if (userId > 0) {
                Bundle extraspush = new Bundle();
                extraspush.putString("title", title);
                FragmentParamEntity valuepush = new FragmentParamEntity();
                valuepush.setId(userId + "");
                valuepush.setType(type);
                // Opening the logged-in user's own page replaces both the type and the title. For
                // example, with a logged-in user of id 15 and userId 15, the type becomes
                // W_USER_CENTER. With userId 20, or with no user model, the caller's type and
                // title are kept.
                if (MainApplication.getInstance().getUserModel() != null && MainApplication.getInstance().getUserModel().getId() == userId) {
                    valuepush.setType(IFragmentManager.W_USER_CENTER);
                    extraspush.putString("title", "个人中心");
                }
                extraspush.putSerializable("entity", valuepush);
                FrameShowActivity.launcher(context, extraspush);
            }
        }
    }
}
