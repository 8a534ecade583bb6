/*
 * Shows a paged list of answer entries for one user, fetched from the endpoint path given to the
 * constructor, on top of BaseListFragment. onActivityCreatedCallBack sets up the list's margins,
 * adapter, empty view and the taps that open a question, an answer or a user's home page.
 * doInbackgroundCallBack requests pages of 10 and hands the result to baseAction. doHandelData
 * takes the answers and the has_more flag out of that result. The list is refreshed on every
 * resume.
 */
package com.caltarel.youwen.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.WMyDaGuoAdapter;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.WAnswersEntity;
import com.caltarel.youwen.bean.WUserCenterAnswerEntity;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.util.DensityUtil;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.web.RequestDataImpl;

import java.util.ArrayList;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

/**
 * @类描述：答案列表
 */
public class WCollectionFragment extends BaseListFragment<WAnswersEntity> {

    /**
     * Both stay empty when the fragment is created through the no-argument constructor, which
     * Android uses when it re-creates fragments.
     */
    private String userId = "";
    private String actionName = "";

    public WCollectionFragment() {

    }

    public WCollectionFragment(String userId, String actionName) {
        this.userId = userId;
        this.actionName = actionName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up changes made on the screens this list opens.
        startRefresh();
    }

    @Override
    public void onActivityCreatedCallBack() {
        FrameLayout.LayoutParams LayoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        // 5dp margins on every side of the list.
        int mar = DensityUtil.dip2px(getActivity(), 5);
        LayoutParams.setMargins(mar, mar, mar, mar);
        listView.setLayoutParams(LayoutParams);

        listView.setDivider(null);
        appAdapter = new WMyDaGuoAdapter(getActivity());
        uiNotDataView.getIvshownodataview().setImageResource(R.drawable.no_collection_icon);
        uiNotDataView.setShowText(getString(R.string.nodata_text_values));
        ((WMyDaGuoAdapter) appAdapter).setQuestionOrAnsListner(new WMyDaGuoAdapter.IQuestionOrAnsListner() {

            @Override
            public void clickQuestion(WAnswersEntity wAnswersEntity) {
                if (wAnswersEntity != null) {
                    FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
                    fragmentParamEntity.setTitle(wAnswersEntity.getQuestion_user_name() + "的提问");
                    fragmentParamEntity.setType(60000);
                    // The question's id goes in as the target id, and the title is built from the
                    // asker's name.
                    fragmentParamEntity.setId("" + wAnswersEntity.getQuestion_id());
                    SkipToActivity.skipToByType(fragmentParamEntity, getActivity());
                }
            }

            @Override
            public void clickAnswer(WAnswersEntity wAnswersEntity) {
                if (wAnswersEntity != null) {
                    FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
                    fragmentParamEntity.setType(60005);
                    fragmentParamEntity.setId("" + wAnswersEntity.getId());
                    fragmentParamEntity.setTitle(wAnswersEntity.getUser_name() + "的回答");
                    SkipToActivity.skipToByType(fragmentParamEntity, getActivity());

                }
            }
        });

        appAdapter.setMainCommFirstListener(new IMainCommFirstListener() {

            @Override
            public void headonclick(int userId, int anonymous) {
                SkipToActivity.skipToUserMainPageByType("TA的主页", 60014, getActivity(), userId, anonymous);
            }

            @Override
            public void commfirst(int type, int position) {

            }
        });
    }

    @Override
    public void doInbackgroundCallBack() {
        boolean status = false;
        // The flag is true only for the starred-questions endpoint and is passed on to
        // doAnsOrQuestIdToString.
        if (actionName.equals("rest/personal/v1/getStarQuestionList")) {
            status = true;
        }

        // A refresh sends an empty string; loading a later page sends a string built from the
        // items already in the adapter, together with the current page number.
        String s = isRefresh ? "" : ListOrStringDoHandel.doAnsOrQuestIdToString(appAdapter.getAlObjects(), status);
        WUserCenterAnswerEntity wUserCenterAnswerEntity = RequestDataImpl.getInstance().getAnswerList(userId, "10", s,
                baseAction.getCurrentPage(), actionName);
        baseAction.update(wUserCenterAnswerEntity);
    }

    @Override
    public void onPreExecuteCallBack() {

    }

    @Override
    public void onItemClickCallBack(AdapterView arg0, View arg1, int position, long arg3) {

    }

    @Override
    public ArrayList doHandelData(Object object) {
        ArrayList<WAnswersEntity> answers = null;
        // A null result gives a null list and leaves the has_more state untouched; otherwise
        // has_more is passed on as text.
        if (object != null) {
            WUserCenterAnswerEntity wUserCenterAnswerEntity = (WUserCenterAnswerEntity) object;
            setHasMore("" + wUserCenterAnswerEntity.getHas_more());
            answers = wUserCenterAnswerEntity.getAnswers();
        }
        return answers;
    }

    @Override
    public View getHeadview() {
        return null;
    }
}
