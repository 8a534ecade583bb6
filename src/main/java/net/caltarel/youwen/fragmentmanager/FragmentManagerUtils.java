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
     * Single shared factory, created on the first getInstance call; it holds no other state, so
     * every caller gets the same instance.
     */
    private static FragmentManagerUtils instance;

    private FragmentManagerUtils() {
    }

    public static FragmentManagerUtils getInstance() {
        if (instance == null) {
            instance = new FragmentManagerUtils();
        }
        return instance;
    }

    /**
     * Maps the numeric type of the entity to a new fragment; each call builds a fresh instance. A
     * type with no case here, for example 60015 or 60018 to 60020, leaves the result null. Several
     * cases need entity fields set to a particular type, as noted below.
     */
    public Fragment createFragment(FragmentParamEntity schemeEntity) {
        Fragment fragment = null;
        switch (schemeEntity.getType()) {
            case 60000:
                //问题详情
                WRequestDetailFragment wRequestDetailFragment = new WRequestDetailFragment(schemeEntity.getId());
                fragment = wRequestDetailFragment;
                break;
            case 60001:
                //个人中心
                WPersonFragment wPersonFragment = new WPersonFragment(schemeEntity.getId());
                fragment = wPersonFragment;
                break;
            case 60002:
                //我的回答
                AnsMeFragment ansMeFragment = new AnsMeFragment();
                fragment = ansMeFragment;
                break;
            case 60003:
                //我的提问
                RequestMeFragment qequestMeFragment = new RequestMeFragment();
                fragment = qequestMeFragment;
                break;
            case 60004:
                //Tab内容列表
                TabContentFragment contentFragment = new TabContentFragment(schemeEntity.getTitle());
                fragment = contentFragment;
                break;
            case 60005:
                //答案详情
                AnsDetailContentFragment ansDetailContentFragment = new AnsDetailContentFragment(schemeEntity.getId());
                fragment = ansDetailContentFragment;
                break;
            case 60006:
                //评论页面
                WCommentFragment commentFragment = new WCommentFragment(schemeEntity.getId(), schemeEntity.getEntity().toString(),
                        schemeEntity.getModelType(), schemeEntity.getTempName());
                fragment = commentFragment;
                break;
            case 60007:
                //用户中心
                UserCenterFragment userCenterFragment = new UserCenterFragment();
                fragment = userCenterFragment;
                break;
            case 60008:
                //编辑个人资料
                WMyCenterInfoUserEntity entity = (WMyCenterInfoUserEntity) schemeEntity.getEntity();
                EditUserInfoFragment editUserInfoFragment = new EditUserInfoFragment(entity);
                fragment = editUserInfoFragment;
                break;
            case 60009:
                //添加档期
                EditDangQiFragment editDangQiFragment = new EditDangQiFragment(schemeEntity.getEntity());
                fragment = editDangQiFragment;
                break;
            case 60010:
                //添加编辑个人资料（修改个人标签）
                EditLableFragment editLableFragment = new EditLableFragment((String) schemeEntity.getEntity());
                fragment = editLableFragment;
                break;
            case 60011:
                //通问
                WTongWenListFragment wTongWenListFragment = new WTongWenListFragment();
                fragment = wTongWenListFragment;
                break;
            case 60012:
                //已有回答列表
                WHasAnsListFragment ansListFragment = new WHasAnsListFragment(schemeEntity.getId(), schemeEntity.getActionName());
                fragment = ansListFragment;
                break;
            case 60013:
                //通知
                MessageCenterFragment messageCenterFragment = new MessageCenterFragment();
                fragment = messageCenterFragment;
                break;
            case 60014:
                //开外用户中心
                OpenOutUserCenterFragment outUserCenterFragment = new OpenOutUserCenterFragment(schemeEntity.getId());
                fragment = outUserCenterFragment;
                break;
            case 60017:
                //成功加入群组
                JoinSuccessFragment joinSuccessFragment = new JoinSuccessFragment();
                fragment = joinSuccessFragment;
                break;
            case 60021:
                //群聊
                GroupChatSettingFragment chatSettingFragment = new GroupChatSettingFragment();
                fragment = chatSettingFragment;
                break;
            case 60022:
                //修改群名
                EditGroupNameFragment editGroupNameFragment = new EditGroupNameFragment();
                fragment = editGroupNameFragment;
                break;
            case 60023:
                //添加好友
                RequestFriendModelFragment requestFriendModelFragment = new RequestFriendModelFragment();
                fragment = requestFriendModelFragment;
                break;
            case 60024:
                //共同好友列表
                CommonFriendListFragment commonFriendListFragment = new CommonFriendListFragment(schemeEntity.getId());
                fragment = commonFriendListFragment;
                break;
            case 60025:
                //收藏
                WCollectionFragment wCollectionFragment = new WCollectionFragment(schemeEntity.getId(), schemeEntity.getActionName());
                fragment = wCollectionFragment;
                break;
            case 60026:
                //提问选择标签
                GoRequestContentEntity requestContentEntity = (GoRequestContentEntity) schemeEntity.getEntity();
                WQuestionAddLableFragment wQuestionAddLableFragment = new WQuestionAddLableFragment(requestContentEntity);
                fragment = wQuestionAddLableFragment;
                break;
            case 60027:
                //最闻的问答库列表
                WZuiwenFragment wZuiwenFragment = new WZuiwenFragment();
                fragment = wZuiwenFragment;
                break;
            case 60028:
                //邀请列表
                MessageCenterYaoQingFragment centerYaoQingFragment = new MessageCenterYaoQingFragment();
                fragment = centerYaoQingFragment;
                break;
            case 60029:
                //通知列表
                int type = (Integer) schemeEntity.getEntity();
                MessageCenterNotificationFragment centerNotificationFragment = new MessageCenterNotificationFragment(type);
                fragment = centerNotificationFragment;
                break;
            case 60030:
                //没有问题态并已邀请他人的问题详情
                NoQuestionHasInvitedFragment noQuestionHasInvitedFragment = new NoQuestionHasInvitedFragment();
                fragment = noQuestionHasInvitedFragment;
                break;

        }
        // Null when the type matched no case.
        return fragment;
    }
}
