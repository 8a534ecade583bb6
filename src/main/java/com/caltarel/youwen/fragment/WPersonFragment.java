/*
 * Shows the people invited to answer one question, each row offering a reminder. The question id
 * comes from the constructor and is sent in doInbackgroundCallBack; doHandelData returns the
 * invitations and reports no further pages. A reminder tap arrives in callbackListener, which
 * stores the row index in the position field and starts RemindUserAction. onPostExecute applies
 * the result to whatever row that field holds at that moment.
 */
package com.caltarel.youwen.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.RemindUserAction;
import com.caltarel.youwen.adapter.WPersonAdapter;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.bean.WScheduleInvitationsEntity;
import com.caltarel.youwen.bean.WScheduleListEntity;
import com.caltarel.youwen.web.RequestDataImpl;
import com.caltarel.youwen.widget.ToastView;

import java.util.ArrayList;

/**
 * 邀请人列表
 */
public class WPersonFragment extends BaseListFragment<WScheduleInvitationsEntity> implements WPersonAdapter.ICallBackWarnListener {
   /**
    * Empty when the no-argument constructor is used; in that case the empty string is what gets
    * sent to the server.
    */
   private String question_id = "";//问题id
    /**
     * Row of the most recent reminder request; it is read back when the request finishes.
     */
    private int position = 0;
    private RemindUserAction remindUserAction = null;
    public WPersonFragment(){

    }

    public WPersonFragment(String question_id){
        this.question_id = question_id;
    }

    @Override
    public void onActivityCreatedCallBack() {
        // The cast requires the list view to sit in a FrameLayout; it gets a margin of 40 pixels
        // on every side.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.setMargins(40,40,40,40);
        listView.setLayoutParams(layoutParams);
        appAdapter = new WPersonAdapter(getActivity());
        // Image and text shown when the list is empty.
        uiNotDataView.getIvshownodataview().setImageResource(R.drawable.nodata_listicon);
        uiNotDataView.setShowText(getString(R.string.nodata_text_values));
        ((WPersonAdapter)appAdapter).setCallBackWarnListener(this);
        remindUserAction = new RemindUserAction(getActivity());
        remindUserAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // On error_code 0 the row is marked as reminded and "提醒成功" is shown. Any other
                // code marks the row as failed and shows the server's message. A null result
                // leaves the row in its loading state.
                WRequestResultEntity requestResultEntity = (WRequestResultEntity)remindUserAction.getData();
                if(requestResultEntity != null){
                    if(requestResultEntity.getError_code() == 0){
                        ((WPersonAdapter)appAdapter).updateAdapterStatus(position);
                        ToastView.showToast("提醒成功");
                    }else{
                        ((WPersonAdapter)appAdapter).updateAdapterStatusError(position);
                        ToastView.showToast(requestResultEntity.getError_msg());
                    }
                }
            }
        });

    }

    @Override
    public void doInbackgroundCallBack() {
        // No page number is sent, so the whole list comes in one request.
        WScheduleListEntity wScheduleListEntity = RequestDataImpl.getInstance().getWScheduleList(question_id);
        baseAction.update(wScheduleListEntity);
    }

    @Override
    public void onPreExecuteCallBack() {

    }

    @Override
    public void onItemClickCallBack(AdapterView arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public ArrayList doHandelData(Object object) {
        // The divider is set again on every data pass.
        listView.setDivider(getResources().getDrawable(R.drawable.item_sp_line_while));
        ArrayList result = null;
        if (object != null) {
            WScheduleListEntity mainEntity = (WScheduleListEntity) object;
            // A fixed 0 is passed as the has-more value, where the home list passes the server's
            // value.
            setHasMore(0 + "");
            result = mainEntity.getInvitations();
        }
        return result;
    }

    @Override
    public View getHeadview() {
        return null;
    }

    /**
     * 提醒
     * @param position
     */
    @Override
    public void callbackListener(int position) {
        // Only rows whose remind_flag is 0 start a request; the row is switched to its loading
        // state right after the request begins.
        this.position = position;
        WScheduleInvitationsEntity wScheduleInvitationsEntity = (WScheduleInvitationsEntity)appAdapter.getItem(position);
        if(wScheduleInvitationsEntity.getRemind_flag() == 0){
            remindUserAction.executeLoad(wScheduleInvitationsEntity.getId()+"");
            ((WPersonAdapter)appAdapter).updateAdapterStatusload(position);
        }
    }
}
