/*
 * Lists follow-up comments attached to answers in batches of ten, built on BaseListFragment.
 * onActivityCreatedCallBack sets up the empty-state view and a WZhuiWenAdapter whose avatar
 * callback opens a user's page. doInbackgroundCallBack fetches a WAgainAskEntity and passes it to
 * baseAction.update. doHandelData reads that same type for the has-more flag and the comment rows.
 * Tapping a row opens the answer it belongs to, or shows a toast when the answer id is not
 * positive.
 */
package com.caltarel.youwen.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.WZhuiWenAdapter;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.WAgainAskChildEntity;
import com.caltarel.youwen.bean.WAgainAskEntity;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.web.RequestDataImpl;
import com.caltarel.youwen.widget.ToastView;

import java.util.ArrayList;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

public class WZuiwenFragment extends BaseListFragment<WAgainAskChildEntity> {

    @Override
    public void onActivityCreatedCallBack() {
        listView.setDivider(null);
        uiNotDataView.getIvshownodataview().setImageResource(R.drawable.nodata_listicon);
        uiNotDataView.setShowText(getString(R.string.nodata_text_values));
        appAdapter = new WZhuiWenAdapter(getActivity());
        appAdapter.setMainCommFirstListener(new IMainCommFirstListener() {

            @Override
            public void headonclick(int userId, final int anonymous) {
                SkipToActivity.skipToUserMainPageByType(
                        "TA的主页", 60014,
                        getActivity(), userId,anonymous);
            }

            @Override
            public void commfirst(int id, int type) {

            }
        });
    }

    @Override
    public void doInbackgroundCallBack() {
        // A refresh sends no exclusions, and loading more passes the ids of the rows already in
        // the adapter. This request carries no page number, so the exclude string is the only
        // paging input it sends.
        String excludeIds = "";
        if (!isRefresh) {
            excludeIds = ListOrStringDoHandel.doAskAgainIdsToString(appAdapter.getAlObjects());
        }
        WAgainAskEntity entity = RequestDataImpl.getInstance().getMessageCommentList("10", excludeIds);
        baseAction.update(entity);
    }

    @Override
    public void onPreExecuteCallBack() {

    }

    @Override
    public void onItemClickCallBack(AdapterView parent, View view,
                                    int position, long id) {
        // A reported position of 1 maps to adapter item 0. Any exception from the lookup or the
        // navigation is swallowed, so a bad position does nothing.
        try {
            WAgainAskChildEntity entity = (WAgainAskChildEntity) appAdapter.getItem(position - 1);
            if (entity != null) {
                // An answer_id of 0 or below counts as a deleted answer and only shows a toast.
                // Otherwise the detail screen gets the answer id as its id, the author name as its
                // entity and the comment id as tempName, with model type 1.
                if (entity.getAnswer_id() > 0) {
                    FragmentParamEntity paramEntity = new FragmentParamEntity();
                    paramEntity.setId("" + entity.getAnswer_id());
                    paramEntity.setTitle("追问");
                    paramEntity.setEntity(entity.getUser_name());
                    paramEntity.setModelType(1);
                    paramEntity.setTempName(entity.getComment_id());
                    paramEntity.setType(60006);
                    SkipToActivity.skipToByType(paramEntity, getActivity());
                } else {
                    ToastView.showToast("该答案已被删除");
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public ArrayList doHandelData(Object obj) {
        ArrayList arrayList = null;
        // This method has no try/catch. A non-null object of another type throws
        // ClassCastException out of it, whereas a null object returns null.
        if (obj != null) {
            WAgainAskEntity entity = (WAgainAskEntity) obj;
            setHasMore(entity.getHas_more() + "");
            arrayList = entity.getComments();
        }
        return arrayList;
    }

    @Override
    public View getHeadview() {
        return null;
    }

}
