/*
 * Shows a paged list of questions fetched with the filter string passed to the constructor, using
 * BaseListFragment's callbacks. doInbackgroundCallBack requests a page and hands the result to
 * baseAction.update, and doHandelData unpacks that result into the question list and the has-more
 * flag. Tapping a row opens the question detail. The adapter's callbacks open a user's page or the
 * answer screen.
 */
package com.caltarel.youwen.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.caltarel.youwen.activity.WAddAnsActivity;
import com.caltarel.youwen.adapter.GoAsnContentAdapter;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.WGoAnswerListEntity;
import com.caltarel.youwen.bean.WQuestionEntity;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.web.RequestDataImpl;

import java.util.ArrayList;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

public class GoAskContentFragment extends BaseListFragment<WGoAnswerListEntity> {
    private WGoAnswerListEntity wGoAnswerListEntity; //返回的包裹
    /**
     * GoAnsFragment creates these with "0", "1" or "2"; the value is sent unchanged as the first
     * request argument.
     */
    private String filter = "0";

    public GoAskContentFragment(String filter){
        this.filter = filter;
    }

    @Override
    public void onActivityCreatedCallBack() {
        listView.setDivider(null);
        // The adapter is created here, so it exists before the data callbacks read appAdapter.
        appAdapter = new GoAsnContentAdapter(getActivity());
        ((GoAsnContentAdapter)appAdapter).setMainCommFirstListener(new IMainCommFirstListener() {
            @Override
            public void headonclick(int user_id,int is_anonymous) {
                SkipToActivity.skipToUserMainPageByType("TA的主页",60014,getActivity(),user_id,is_anonymous);
            }

            @Override
            public void commfirst(int type,int position) {
                // The item is looked up before the type is checked, so the cast also runs for type
                // 0. Only type 1 acts: it opens the answer screen with the question id as a
                // string.
                WQuestionEntity wQuestionEntity = (WQuestionEntity) appAdapter.getItem(position);
                switch (type){
                    case 0:
                        break;
                    case 1:  //去回答
                        WAddAnsActivity.launcher(getActivity(),""+wQuestionEntity.getId());
                        break;
                }
            }
        });
    }

    @Override
    public void doInbackgroundCallBack() {
        // On refresh an empty id string is sent; otherwise the ids of the questions already in the
        // adapter go along with the current page. This local shadows the field of the same name,
        // which only doHandelData sets.
        WGoAnswerListEntity wGoAnswerListEntity = RequestDataImpl.getInstance().getGoAnswerList(
                filter, "10", isRefresh?"" : ListOrStringDoHandel.doQuestionIdsToString(appAdapter.getAlObjects()), baseAction.getCurrentPage()
        );
        baseAction.update(wGoAnswerListEntity);
    }

    @Override
    public void onPreExecuteCallBack() {

    }

    @Override
    public void onItemClickCallBack(AdapterView arg0, View arg1, int arg2, long arg3) {
        // The tapped position is shifted down by one, so list position 1 reads adapter item 0. If
        // the lookup gives null, nothing happens.
        WQuestionEntity questionListEntity = (WQuestionEntity) appAdapter.getItem(arg2 - 1);
        if(questionListEntity!=null){
            FragmentParamEntity fragmentParamEntity = new FragmentParamEntity();
            fragmentParamEntity.setTitle(questionListEntity.getUser_name() + "的提问");
            fragmentParamEntity.setType(60000);
            fragmentParamEntity.setId(questionListEntity.getId()+"");
            SkipToActivity.skipToByType(fragmentParamEntity,getActivity());
        }
    }

    @Override
    public ArrayList doHandelData(Object object) {
        ArrayList<WQuestionEntity> alObjects = null;
        if (object != null) {
            wGoAnswerListEntity = (WGoAnswerListEntity) object;
            // has_more is passed on in its string form. When object is null this block is skipped
            // and null is returned.
            setHasMore(wGoAnswerListEntity.getHas_more()+"");
            alObjects = wGoAnswerListEntity.getQuestions();
        }
        return alObjects;
    }

    @Override
    public View getHeadview() {
        return null;
    }
}
