/*
 * Paged list of voice call records. doInbackgroundCallBack requests ten per page, and doHandelData
 * unpacks the response and sets hasMore from the server. Tapping a row's head opens that user's
 * page through the adapter listener, while tapping the row itself opens the call's record URL in a
 * WebViewActivity.
 */
package com.caltarel.youwen.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.activity.WebViewActivity;
import com.caltarel.youwen.adapter.ChatPhoneListAdapter;
import com.caltarel.youwen.bean.CallPhoneListChildEntity;
import com.caltarel.youwen.bean.CallPhoneListEntity;
import com.caltarel.youwen.bean.WQuestionEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.web.RequestDataImpl;

import java.util.ArrayList;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

/**
 * 
 * 聊天界面通话记录列表
 * 
 * 
 */

public class ChatPhoneListFragment extends BaseListFragment<WQuestionEntity> {


    @Override
    public void onActivityCreatedCallBack() {
        uiNotDataView.setShowText(getResources().getString(R.string.chat_no_data_warntext));
        uiNotDataView.getIvshownodataview().setImageResource(R.drawable.no_chatting_icon);
        appAdapter = new ChatPhoneListAdapter(getActivity());
        // Only headonclick acts; commfirst is left empty for this list.
        appAdapter
                .setMainCommFirstListener(new IMainCommFirstListener() {

                    @Override
                    public void headonclick(int user_id, int anonymous_type) {
                        SkipToActivity.skipToUserMainPageByType(
                                "TA的主页",
                                60014, getActivity(),
                                user_id, anonymous_type);
                    }

                    @Override
                    public void commfirst(int type, int questionid) {
                    }
                });
    }

    @Override
    public void doInbackgroundCallBack() {
        // A refresh sends an empty second argument, while load-more builds it from the rows
        // already shown with ListOrStringDoHandel.doPhoneList. The whole response goes to
        // baseAction, so doHandelData casts it back to CallPhoneListEntity.
        CallPhoneListEntity callPhoneListEntity = RequestDataImpl
                .getInstance().getCallPhoneListEntity(10,
                        isRefresh ? "" : ListOrStringDoHandel.doPhoneList(appAdapter.getAlObjects()),
                        baseAction.getCurrentPage());
        baseAction.update(callPhoneListEntity);
    }

    @Override
    public void onPreExecuteCallBack() {

    }

    @Override
    public void onItemClickCallBack(AdapterView arg0, View arg1, int position,
            long arg3) {
        // Any exception here, such as from an out-of-range position - 1, is swallowed silently and
        // the tap does nothing.
        try {
            // 列表头部占一个位置，所以减一
            CallPhoneListChildEntity phoneListChildEntity = (CallPhoneListChildEntity) appAdapter
                    .getItem(position - 1);
            if (phoneListChildEntity != null) {
                String url = SharedPreferencesDao
                        .getplay_voice_record_url(getActivity());
                // The row's token is appended with "&" when the stored URL already holds "?", and
                // with "?" otherwise. For example, /play becomes /play?accessToken=abc and
                // /play?x=1 becomes /play?x=1&accessToken=abc.
                url = url
                        + (url.contains("?") ? "&accessToken="
                                + phoneListChildEntity.getAccess_token()
                                : "?accessToken="
                                        + phoneListChildEntity.getAccess_token());

                WebViewActivity
                        .wapLauncher(getActivity(), "与" + phoneListChildEntity.getUser_name()
                                + "的通话", url, 0);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public ArrayList doHandelData(Object object) {
        ArrayList<CallPhoneListChildEntity> calls = null;
        if (object != null) {
            CallPhoneListEntity phoneListEntity = (CallPhoneListEntity) object;
            // has_more is turned into text for setHasMore, so 0 hides the load-more footer and 1
            // shows it.
            setHasMore(phoneListEntity.getHas_more() + "");
            calls = phoneListEntity.getVoice_calls();
        }
        return calls;

    }

    @Override
    public View getHeadview() {
        return null;
    }

}
