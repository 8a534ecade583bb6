/*
 * Turns a FragmentParamEntity's type code into a newly built Fragment for FrameShowActivity to
 * host. Callers get the one shared object through getInstance and call createFragment. That method
 * switches on the entity's type and passes the screen's constructor whichever of the entity's id,
 * title, action name, model type, temp name or payload object it takes. Several cases cast the
 * untyped payload from getEntity to a concrete bean, String or Integer, so the caller must store
 * the matching object for that type. A type that matches no case yields null.
 */
package net.caltarel.youwen.fragmentmanager;

import android.support.v4.app.Fragment;

import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.GoRequestContentEntity;
import com.caltarel.youwen.bean.WMyCenterInfoUserEntity;
import com.caltarel.youwen.fragment.AnsDetailContentFragment;
import com.caltarel.youwen.fragment.AnsMeFragment;
import com.caltarel.youwen.fragment.CommonFriendListFragment;
import com.caltarel.youwen.fragment.EditDangQiFragment;
import com.caltarel.youwen.fragment.EditGroupNameFragment;
import com.caltarel.youwen.fragment.EditLableFragment;
import com.caltarel.youwen.fragment.EditUserInfoFragment;
import com.caltarel.youwen.fragment.GroupChatSettingFragment;
import com.caltarel.youwen.fragment.JoinSuccessFragment;
import com.caltarel.youwen.fragment.MessageCenterFragment;
import com.caltarel.youwen.fragment.MessageCenterNotificationFragment;
import com.caltarel.youwen.fragment.MessageCenterYaoQingFragment;
import com.caltarel.youwen.fragment.NoQuestionHasInvitedFragment;
import com.caltarel.youwen.fragment.OpenOutUserCenterFragment;
import com.caltarel.youwen.fragment.RequestFriendModelFragment;
import com.caltarel.youwen.fragment.RequestMeFragment;
import com.caltarel.youwen.fragment.TabContentFragment;
import com.caltarel.youwen.fragment.UserCenterFragment;
import com.caltarel.youwen.fragment.WCollectionFragment;
import com.caltarel.youwen.fragment.WCommentFragment;
import com.caltarel.youwen.fragment.WHasAnsListFragment;
import com.caltarel.youwen.fragment.WPersonFragment;
import com.caltarel.youwen.fragment.WQuestionAddLableFragment;
import com.caltarel.youwen.fragment.WRequestDetailFragment;
import com.caltarel.youwen.fragment.WTongWenListFragment;
import com.caltarel.youwen.fragment.WZuiwenFragment;

/**
 * Fragment管理者工具类
 */
public class FragmentManagerUtils {
    /**
     * The one shared object, created on the first getInstance call and returned unchanged after
     * that.
     */
    private static FragmentManagerUtils instance;

    /**
     * Private so that the only instance comes from getInstance.
     */
    private FragmentManagerUtils() {
    }

    /**
     * The first call creates the instance and every later call returns that same object; the class
     * holds no other state, so one instance serves every caller.
     */
    public static FragmentManagerUtils getInstance() {
        if (instance == null) {
            instance = new FragmentManagerUtils();
        }
        return instance;
    }

    /**
     * The entity must be non-null, since getType is called on it with no check. Each call builds a
     * new fragment, so two calls with the same entity give two distinct objects.
     */
    public Fragment createFragment(FragmentParamEntity schemeEntity) {
        Fragment fragment = null;
        // The case labels are IFragmentManager constants and must be distinct compile-time values
        // for the switch to compile.
        switch (schemeEntity.getType()) {
            // Only the entity's id reaches this fragment; title, action name and payload are
            // ignored for this type.
            case IFragmentManager.W_DETAIL:
                //问题详情
                WRequestDetailFragment wRequestDetailFragment = new WRequestDetailFragment(schemeEntity.getId());
                fragment = wRequestDetailFragment;
                break;
            case IFragmentManager.W_DETAIL_PSRSON:
                //个人中心
                WPersonFragment wPersonFragment = new WPersonFragment(schemeEntity.getId());
                fragment = wPersonFragment;
                break;
            case IFragmentManager.W_ANS_ME:
                //我的回答
                AnsMeFragment ansMeFragment = new AnsMeFragment();
                fragment = ansMeFragment;
                break;
            case IFragmentManager.W_YAOQING_ME:
                //我的提问
                RequestMeFragment qequestMeFragment = new RequestMeFragment();
                fragment = qequestMeFragment;
                break;
            // The entity's title, not its id, is what this list fragment is built from.
            case IFragmentManager.W_TAB_INFO:
                //Tab内容列表
                TabContentFragment contentFragment = new TabContentFragment(schemeEntity.getTitle());
                fragment = contentFragment;
                break;
            case IFragmentManager.W_ASN_DETAIL:
                //答案详情
                AnsDetailContentFragment ansDetailContentFragment = new AnsDetailContentFragment(schemeEntity.getId());
                fragment = ansDetailContentFragment;
                break;
            // getEntity().toString() is called directly, so a null payload throws
            // NullPointerException here; any non-null object works because only its string form is
            // passed, together with the model type and temp name.
            case IFragmentManager.W_COMM_LIST:
                //评论页面
                WCommentFragment commentFragment = new WCommentFragment(schemeEntity.getId(), schemeEntity.getEntity().toString(),
                        schemeEntity.getModelType(), schemeEntity.getTempName());
                fragment = commentFragment;
                break;
            case IFragmentManager.W_USER_CENTER:
                //用户中心
                UserCenterFragment userCenterFragment = new UserCenterFragment();
                fragment = userCenterFragment;
                break;
            // The payload is cast to WMyCenterInfoUserEntity; a payload of any other class throws
            // ClassCastException, while null passes the cast unchanged.
            case IFragmentManager.W_EDIT_USERINFO:
                //编辑个人资料
                WMyCenterInfoUserEntity entity = (WMyCenterInfoUserEntity) schemeEntity.getEntity();
                EditUserInfoFragment editUserInfoFragment = new EditUserInfoFragment(entity);
                fragment = editUserInfoFragment;
                break;
            // The payload goes to the constructor uncast, so whatever object the caller stored is
            // handed on as is.
            case IFragmentManager.W_EDIT_DANGQI:
                //添加档期
                EditDangQiFragment editDangQiFragment = new EditDangQiFragment(schemeEntity.getEntity());
                fragment = editDangQiFragment;
                break;
            // The payload must be a String (or null) for this type; the cast fails for anything
            // else.
            case IFragmentManager.W_EDIT_LABLE:
                //添加编辑个人资料（修改个人标签）
                EditLableFragment editLableFragment = new EditLableFragment((String) schemeEntity.getEntity());
                fragment = editLableFragment;
                break;
            case IFragmentManager.W_TW_LIST:
                //通问
                WTongWenListFragment wTongWenListFragment = new WTongWenListFragment();
                fragment = wTongWenListFragment;
                break;
            // Takes the id plus the action name, the same pair that the W_COLLECTION case passes
            // to its fragment.
            case IFragmentManager.W_DG_LIST:
                //已有回答列表
                WHasAnsListFragment ansListFragment = new WHasAnsListFragment(schemeEntity.getId(), schemeEntity.getActionName());
                fragment = ansListFragment;
                break;
            case IFragmentManager.W_MSM_CENTER:
                //通知
                MessageCenterFragment messageCenterFragment = new MessageCenterFragment();
                fragment = messageCenterFragment;
                break;
            case IFragmentManager.W_OPENOUT_USERCENTER:
                //开外用户中心
                OpenOutUserCenterFragment outUserCenterFragment = new OpenOutUserCenterFragment(schemeEntity.getId());
                fragment = outUserCenterFragment;
                break;
            case IFragmentManager.W_JOIN_SUCCESS:
                //成功加入群组
                JoinSuccessFragment joinSuccessFragment = new JoinSuccessFragment();
                fragment = joinSuccessFragment;
                break;
            case IFragmentManager.W_GROUPCHAT_SETTINg:
                //群聊
                GroupChatSettingFragment chatSettingFragment = new GroupChatSettingFragment();
                fragment = chatSettingFragment;
                break;
            case IFragmentManager.W_EDITGROUPNAME:
                //修改群名
                EditGroupNameFragment editGroupNameFragment = new EditGroupNameFragment();
                fragment = editGroupNameFragment;
                break;
            case IFragmentManager.W_REQUEST_FRIENDS_MODEL:
                //添加好友
                RequestFriendModelFragment requestFriendModelFragment = new RequestFriendModelFragment();
                fragment = requestFriendModelFragment;
                break;
            case IFragmentManager.W_COMMENT_FRIENDS_LIST:
                //共同好友列表
                CommonFriendListFragment commonFriendListFragment = new CommonFriendListFragment(schemeEntity.getId());
                fragment = commonFriendListFragment;
                break;
            case IFragmentManager.W_COLLECTION:
                //收藏
                WCollectionFragment wCollectionFragment = new WCollectionFragment(schemeEntity.getId(), schemeEntity.getActionName());
                fragment = wCollectionFragment;
                break;
            // The payload must be a GoRequestContentEntity for the cast to succeed.
            case IFragmentManager.W_QUESTION_ADD:
                //提问选择标签
                GoRequestContentEntity requestContentEntity = (GoRequestContentEntity) schemeEntity.getEntity();
                WQuestionAddLableFragment wQuestionAddLableFragment = new WQuestionAddLableFragment(requestContentEntity);
                fragment = wQuestionAddLableFragment;
                break;
            case IFragmentManager.W_ZUIWEI:
                //最闻的问答库列表
                WZuiwenFragment wZuiwenFragment = new WZuiwenFragment();
                fragment = wZuiwenFragment;
                break;
            case IFragmentManager.W_YAOQINGHAN:
                //邀请列表
                MessageCenterYaoQingFragment centerYaoQingFragment = new MessageCenterYaoQingFragment();
                fragment = centerYaoQingFragment;
                break;
            // The payload is unboxed from Integer to int, so a null payload throws
            // NullPointerException and a non-Integer one throws ClassCastException.
            // FrameShowActivity repeats this cast on the same entity to choose its title bar.
            case IFragmentManager.W_MESSAGE:
                //通知列表
                int type = (Integer) schemeEntity.getEntity();
                MessageCenterNotificationFragment centerNotificationFragment = new MessageCenterNotificationFragment(type);
                fragment = centerNotificationFragment;
                break;
            case IFragmentManager.W_NOPERSON:
                //没有问题态并已邀请他人的问题详情
                NoQuestionHasInvitedFragment noQuestionHasInvitedFragment = new NoQuestionHasInvitedFragment();
                fragment = noQuestionHasInvitedFragment;
                break;

        }
        // With no default branch, a type matching no case reaches here with fragment still null.
        return fragment;
    }
}
