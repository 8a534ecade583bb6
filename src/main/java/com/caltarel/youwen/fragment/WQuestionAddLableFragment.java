/*
 * Lets the user choose labels for a question being asked. Chosen names sit in a grid inside a list
 * header, above groups of available labels that FieldInfoAction loads. Tapping a label in the list
 * toggles its check state and adds or removes its name in the grid, within the maximum count from
 * SharedPreferencesDao. A long press on the grid enters edit mode, where deleting a name also
 * unchecks it in the list. submit joins the names with commas into the request entity and opens
 * the success screen.
 */
package com.caltarel.youwen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.FieldInfoAction;
import com.caltarel.youwen.activity.WRequestSuccessActivity;
import com.caltarel.youwen.adapter.EditMyLableGridViewAdapter;
import com.caltarel.youwen.adapter.LableListAdapter;
import com.caltarel.youwen.bean.AddLableEntity;
import com.caltarel.youwen.bean.EditMyLableParentListEntity;
import com.caltarel.youwen.bean.EditMyParentLableEntity;
import com.caltarel.youwen.bean.GoRequestContentEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.main.view.GrapeGridview;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.widget.UILoadView;

/**
 * 提问时添加标签
 */
public class WQuestionAddLableFragment extends Fragment implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        EditMyLableGridViewAdapter.
                IEditMyDeleteLableListener{
    private GrapeGridview gbaddlableview = null;//选择标签
    private EditMyLableGridViewAdapter myLableGridViewAdapter = null;

    /**
     * Lists the groups of available labels, with the chosen-label grid as its header row.
     */
    private ListView lllablelistview = null;//标签
    private LableListAdapter lableListAdapter = null;
    private FieldInfoAction fieldInfoAction = null;
    private TextView tvshowdefault = null;

    private ImageView ivcomplete = null;
    /**
     * Set only by the one-argument constructor; submit writes into it, so a fragment built with
     * the no-argument constructor has null here.
     */
    private GoRequestContentEntity requestContentEntity = null;
    private UILoadView uiloadinglayout = null;

    public WQuestionAddLableFragment(){

    }

    public WQuestionAddLableFragment(GoRequestContentEntity goRequestContentEntity){
        this.requestContentEntity = goRequestContentEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent view.
        return inflater.inflate(R.layout.editlable_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView calls getView, so it must run after onCreateView has supplied the view.
        initView();
    }

    public void initView() {
        uiloadinglayout = (UILoadView)getView().findViewById(R.id.uiloadinglayout);
        // The hint text, the complete button and the chosen-label grid all live in this header, so
        // they scroll together with the label list.
        View headview = LayoutInflater.from(getActivity()).inflate(R.layout.editlable_head_layout,null);
        tvshowdefault = (TextView)headview.findViewById(R.id.tvshowdefault);

        ivcomplete = (ImageView)headview.findViewById(R.id.ivcomplete);
        ivcomplete.setOnClickListener(this);
        lableListAdapter = new LableListAdapter(getActivity());
        lllablelistview = (ListView) getView().findViewById(R.id.lllablelistview);
        lllablelistview.addHeaderView(headview);
        lllablelistview.setAdapter(lableListAdapter);

        myLableGridViewAdapter = new EditMyLableGridViewAdapter(getActivity());
        gbaddlableview = (GrapeGridview)headview.findViewById(R.id.gbaddlableview);
        gbaddlableview.setOnItemLongClickListener(this);
        gbaddlableview.setAdapter(myLableGridViewAdapter);
        myLableGridViewAdapter.setMyDeleteLableListener(this);

        lableListAdapter.setItenLableListener(new LableListAdapter.ItenLableListener() {
            @Override
            public void lableListener(int select, int position) {
                // The count check runs before toggling. Once the grid holds the maximum, every
                // list tap, including one on an already chosen label, shows the limit toast;
                // chosen labels can then only be removed through the grid.
                if(myLableGridViewAdapter.getCount()<SharedPreferencesDao.getMax_question_field_count(getActivity())){
                    lableListAdapter.updateByString("");
                    // select indexes the group and position indexes the label within that group's
                    // fields.
                    EditMyParentLableEntity parentLableEntity = (EditMyParentLableEntity)lableListAdapter.getAlObjects().get(select);
                    AddLableEntity editMyLableEntity = (AddLableEntity) parentLableEntity.getFields().get(position);
                    if(editMyLableEntity.getCheckStatus() == 0) {
                        editMyLableEntity.setCheckStatus(1);
                    }else{
                        editMyLableEntity.setCheckStatus(0);
                    }
                    // Names act as keys. Tapping the same label twice adds its name and then
                    // removes it, in step with its check state.
                    if(myLableGridViewAdapter.getAlObjects().contains(editMyLableEntity.getName())){
                        myLableGridViewAdapter.getAlObjects().remove(editMyLableEntity.getName());
                    }else{
                        myLableGridViewAdapter.getAlObjects().add(editMyLableEntity.getName());
                    }

                    myLableGridViewAdapter.notifyDataSetChanged();
                    initViewCheck();
                    lableListAdapter.notifyDataSetChanged();
                }else{
                    ToastView.showToast("标签数量最大限制"+SharedPreferencesDao.getMax_question_field_count(getActivity())+"个");
                }
            }
        });

        fieldInfoAction = new FieldInfoAction(getActivity());
        fieldInfoAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
                uiloadinglayout.loadStart();
            }

            @Override
            public void onPostExecute() {
                uiloadinglayout.loadSuccess();
                EditMyLableParentListEntity editMyLableParentListEntity = (EditMyLableParentListEntity)fieldInfoAction.getData();
                if(editMyLableParentListEntity!=null){
                    // The currently chosen names are given to the list adapter before the loaded
                    // groups are set.
                    lableListAdapter.updateBylist(myLableGridViewAdapter.getAlObjects());
                    lableListAdapter.setList(editMyLableParentListEntity.getData(), true);
                }
            }
        });
        // Starts the label load as soon as the view is built; loading state is shown until
        // onPostExecute.
        fieldInfoAction.execute(true);
    }

    @Override
    public void onClick(View v) {
        int checkId = v.getId();
        switch (checkId){
            // The complete button leaves edit mode and hides itself until the next long press.
            case R.id.ivcomplete:
                myLableGridViewAdapter.setEditmodel(false);
                ivcomplete.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Returning false leaves the long click unconsumed.
        myLableGridViewAdapter.setEditmodel(true);
        ivcomplete.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void deleteLable(String valString) {
        // The name is removed from the grid list, the hint is updated, and then the list adapter
        // is told the name so it can clear its check.
        myLableGridViewAdapter.getAlObjects().remove(valString);
        initViewCheck();
        lableListAdapter.updateByString(valString);
        myLableGridViewAdapter.notifyDataSetChanged();
    }

    public void initViewCheck() {
        // When the grid becomes empty, the hint reappears and edit mode and the complete button
        // are switched off as well.
        if (myLableGridViewAdapter.getCount() > 0) {
            tvshowdefault.setVisibility(View.GONE);
        } else {
            tvshowdefault.setVisibility(View.VISIBLE);
            myLableGridViewAdapter.setEditmodel(false);
            ivcomplete.setVisibility(View.GONE);
        }
    }

    /**
     * 提交
     */
    public boolean submit(){
        // Names are joined with a trailing comma, which is then cut off. Example: "A" and "B" give
        // "A,B," and then "A,B". Returns true only after launching the success screen; with no
        // labels it shows a toast and returns false.
        boolean flag = false;
        int count = myLableGridViewAdapter.getCount();
        if(count > 0){
            String labStrings = "";
            for (int i = 0; i < count; i++) {
                labStrings += myLableGridViewAdapter.getItem(i) + ",";
            }
            labStrings = TextUtils.isEmpty(labStrings)?"":labStrings.substring(0,labStrings.length()-1);
            requestContentEntity.setField(labStrings);
            WRequestSuccessActivity.launcher(getActivity(),requestContentEntity);
            flag = true;
        }else{
            ToastView.showToast("请选择问题的标签");
        }

        return flag;
    }
}
