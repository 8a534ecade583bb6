package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.GroupChatListUserEntity;
import com.caltarel.youwen.bean.UserChildEntity;
import com.caltarel.youwen.web.RequestDataImpl;

import java.util.ArrayList;

/**
 * Loads the user entities for a set of chat accounts and moves the logged-in user to the front of
 * the list. executeData stores the accounts string before execute(true). doInbackground reorders
 * the list only for a non-null result with error_code 0, and passes the entity to update even when
 * it is null or failed.
 */
public class ChatGroupUserListAction extends BaseAction {
    private String accounts = "";

    public ChatGroupUserListAction(Context context) {
        super(context);
    }

    public void executeData(String accounts){
        this.accounts = accounts;
        execute(true);
    }

    @Override
    public void doInbackground() {

        GroupChatListUserEntity entity = RequestDataImpl.getInstance()
                .getGroupChatListUserEntity(accounts);
        if(entity != null && entity.getError_code() == 0){
            ArrayList<UserChildEntity> users = entity.getUsers();
            // 把当前用户移到列表首位
            for (int i = 0;i<users.size();i++){
                // Entries are compared by voip account against the current user model.
                UserChildEntity childEntity = users.get(i);
                if(childEntity.getYtx_voip_account().equals(MainApplication.getInstance().getUserModel().
                        getYtx_voip_account())){
                    // Remove-then-insert keeps everyone else's order: [A, B, Me, C] becomes [Me,
                    // A, B, C]. The break stops at the first match, so modifying the list inside
                    // the loop does no harm.
                    users.remove(childEntity);
                    users.add(0,childEntity);
                    break;
                }
            }
            entity.setUsers(users);
        }
        update(entity);
    }
}
