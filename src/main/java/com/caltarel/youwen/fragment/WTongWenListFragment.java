/*
 * Shows a paged list of questions and answers for the logged-in user, built on BaseListFragment.
 * onActivityCreatedCallBack sets up the empty-state view and installs a WMyDaGuoAdapter. The
 * adapter's question, answer and avatar callbacks each open another screen through SkipToActivity.
 * doInbackgroundCallBack fetches one batch of ten and passes it to baseAction.update. doHandelData
 * is written to take that same WUserCenterAnswerEntity type, store its has-more flag and return
 * its rows, while a row tap opens the question it holds.
 */
package com.caltarel.youwen.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.WMyDaGuoAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.WAnswersEntity;
import com.caltarel.youwen.bean.WQuestionEntity;
import com.caltarel.youwen.bean.WUserCenterAnswerEntity;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.web.RequestDataImpl;

import java.util.ArrayList;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

public class WTongWenListFragment extends BaseListFragment<WQuestionEntity> {

	@Override
	public void onActivityCreatedCallBack() {
		listView.setDivider(null);
		uiNotDataView.getIvshownodataview().setImageResource(
				R.drawable.nodata_listicon);
		uiNotDataView.getTvClickLoad().setText(
				getString(R.string.nodata_text_values));
		// appAdapter is assigned only here, and doInbackgroundCallBack reads its rows when loading
		// more, so that method depends on this callback having run first.
		appAdapter = new WMyDaGuoAdapter(getActivity());
		((WMyDaGuoAdapter) appAdapter)
				.setQuestionOrAnsListner(new WMyDaGuoAdapter.IQuestionOrAnsListner() {

					@Override
					public void clickQuestion(WAnswersEntity entity) {
						// A question click navigates by the entry's question_id and titles the
						// screen with the asker's name. An answer click below uses the entry's own
						// id and the answerer's name. Null entries are ignored.
						if (entity != null) {
							FragmentParamEntity paramEntity = new FragmentParamEntity();
							paramEntity.setTitle(entity.getQuestion_user_name()+"的提问");
							paramEntity.setType(60000);
							paramEntity
									.setId("" + entity.getQuestion_id());
							SkipToActivity.skipToByType(paramEntity
									, getActivity());
						}
					}

					@Override
					public void clickAnswer(WAnswersEntity entity) {
						if (entity != null) {
							FragmentParamEntity paramEntity = new FragmentParamEntity();
							paramEntity.setType(60005);
							paramEntity.setId("" + entity.getId());
							paramEntity.setTitle(entity.getUser_name()+"的回答");
							SkipToActivity.skipToByType(paramEntity
									, getActivity());
						}
					}
				});
		// An avatar tap opens that user's home page and passes the anonymous flag through
		// unchanged. commfirst is left empty, so that event does nothing in this list.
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
		// A refresh sends an empty exclude string. When more rows are loaded, the ids already held
		// by the adapter are joined into one string and sent with the page number.
		String excludeIds = "";
		if (!isRefresh) {
			excludeIds = ListOrStringDoHandel
					.doAnsOrQuestIdToString(appAdapter.getAlObjects(), true);
		}
		// Requests ten entries for the current user id and the base action's current page, then
		// hands the result to baseAction.update, even if it is null.
		WUserCenterAnswerEntity centerQENtity = RequestDataImpl.getInstance()
				.getQuestionList(MainApplication.getInstance().getUserId_2(),
						"10", excludeIds, baseAction.getCurrentPage());
		baseAction.update(centerQENtity);
	}

	@Override
	public void onPreExecuteCallBack() {

	}

	@Override
	public void onItemClickCallBack(AdapterView parent, View view,
			int position, long id) {
		// The position is shifted down by one before the adapter is indexed, so a tap reported at
		// position 1 reads adapter item 0.
		WQuestionEntity entity = (WQuestionEntity) appAdapter.getItem(position - 1);
		if (entity != null) {
			FragmentParamEntity paramEntity = new FragmentParamEntity();
			paramEntity.setTitle(entity.getUser_name()+"的提问");
			paramEntity.setType(60000);
			paramEntity.setId("" + entity.getId());
			SkipToActivity.skipToByType(paramEntity,getActivity());
		}
	}

	@Override
	public ArrayList doHandelData(Object obj) {
		ArrayList arrayList = null;
		// A null response returns null. A response of another type makes the cast throw, and that
		// is also turned into null, so callers get null in both cases rather than an exception.
		// has_more is stored as a string before the rows are returned.
		if (obj != null) {
			try {
				WUserCenterAnswerEntity qEntity = (WUserCenterAnswerEntity) obj;
				setHasMore(qEntity.getHas_more() + "");
				arrayList = qEntity.getAnswers();

			} catch (Exception e) {
				return null;
			}

		}
		return arrayList;
	}

	@Override
	public View getHeadview() {
		return null;
	}
}
