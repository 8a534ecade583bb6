/*
 * Lists one user's answers page by page through the BaseListFragment callbacks, and opens the
 * question page or the answer page depending on which part of a row is tapped. actionName is the
 * request path and also decides which flag is used when building the paging ids. onResume reloads
 * the list when the application-wide refresh flag is set, for example by WCommentFragment after a
 * comment changes, and then clears that flag.
 */
package com.caltarel.youwen.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.WMyDaGuoAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.WAnswersEntity;
import com.caltarel.youwen.bean.WUserCenterAnswerEntity;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.util.DensityUtil;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.web.RequestDataImpl;

import java.util.ArrayList;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

public class WHasAnsListFragment extends BaseListFragment<WAnswersEntity> {

    /**
     * Both fields stay empty strings when the no-argument constructor is used; actionName is sent
     * as the request path.
     */
    private String userId = "";

    private String actionName = "";

    public WHasAnsListFragment() {

    }

    public WHasAnsListFragment(String userId, String actionName) {
        this.userId = userId;
        this.actionName = actionName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the flag also resets it, so only the first list that resumes after a change
        // reloads.
        if (MainApplication.getInstance().isRefreshUI()) {
            startRefresh();
            MainApplication.getInstance().setRefreshUI(false);
        }
    }

    @Override
    public void onActivityCreatedCallBack() {
        uiNotDataView.getIvshownodataview().setImageResource(
                R.drawable.nodata_listicon);
        uiNotDataView.setShowText(getString(R.string.nodata_text_values));
        // The cast requires the list to sit inside a FrameLayout; the list gets a margin of 5 dp
        // on every side.
        FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) listView
                .getLayoutParams();
        int mar = DensityUtil.dip2px(getActivity(), 5);
        layoutParams.setMargins(mar, mar, mar, mar);
        listView.setLayoutParams(layoutParams);
        listView.setDivider(null);
        // appAdapter must be a WMyDaGuoAdapter for the cast below and for the row click callbacks
        // to work.
        appAdapter = new WMyDaGuoAdapter(getActivity());
        ((WMyDaGuoAdapter) appAdapter)
                .setQuestionOrAnsListner(new WMyDaGuoAdapter.IQuestionOrAnsListner() {

                    @Override
                    public void clickQuestion(WAnswersEntity wAnswersEntity) {
                        if (wAnswersEntity != null) {
                            FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
                            // Type 60000 with the question id opens the question, titled with the
                            // asker's name plus "的提问".
                            fragmentParamEntity.setTitle(wAnswersEntity
                                    .getQuestion_user_name()
                                    + "的提问");
                            fragmentParamEntity
                                    .setType(60000);
                            fragmentParamEntity.setId(""
                                    + wAnswersEntity.getQuestion_id());
                            SkipToActivity.skipToByType(fragmentParamEntity,
                                    getActivity());
                        }

                    }

                    @Override
                    public void clickAnswer(WAnswersEntity wAnswersEntity) {
                        if (wAnswersEntity != null) {
                            FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
                            // Type 60005 with the answer id opens the answer itself, titled with
                            // the answerer's name.
                            fragmentParamEntity
                                    .setType(60005);
                            fragmentParamEntity.setId(""
                                    + wAnswersEntity.getId());
                            fragmentParamEntity.setTitle(wAnswersEntity
                                    .getUser_name() + "的回答");
                            SkipToActivity.skipToByType(fragmentParamEntity,
                                    getActivity());
                        }
                    }
                });
        appAdapter.setMainCommFirstListener(new IMainCommFirstListener() {

            @Override
            public void headonclick(int userid, int isanswer) {
                SkipToActivity.skipToUserMainPageByType("TA的主页",
                        60014, getActivity(), userid,
                        isanswer);
            }

            @Override
            public void commfirst(int comment, int type) {

            }
        });
    }

    @Override
    public void doInbackgroundCallBack() {
        boolean status;
        // The flag given to doAnsOrQuestIdToString is false only when actionName is exactly this
        // path, and true for every other path.
        if (actionName.equals("rest/personal/v1/getAnswerList")) {
            status = false;
        } else {
            status = true;
        }
        // A refresh sends no ids; loading more sends the ids of the rows already loaded, together
        // with the current page and a page size of 10.
        String answer_idsStr = isRefresh ? "" : ListOrStringDoHandel
                .doAnsOrQuestIdToString(appAdapter.getAlObjects(), status);
        WUserCenterAnswerEntity wUserCenterAnswerEntity = RequestDataImpl
                .getInstance().getAnswerList(userId, "10", answer_idsStr,
                        baseAction.getCurrentPage(), actionName);
        baseAction.update(wUserCenterAnswerEntity);
    }

    @Override
    public void onPreExecuteCallBack() {

    }

    @Override
    public void onItemClickCallBack(AdapterView arg0, View arg1, int position,
            long arg3) {

    }

    @Override
    public View getHeadview() {
        return null;
    }

    @Override
    public ArrayList doHandelData(Object object) {
        if (object != null) {
            WUserCenterAnswerEntity wUserCenterAnswerEntity = (WUserCenterAnswerEntity) object;
            setHasMore("" + wUserCenterAnswerEntity.getHas_more());
            return wUserCenterAnswerEntity.getAnswers();
        }
        return null;
    }
}
