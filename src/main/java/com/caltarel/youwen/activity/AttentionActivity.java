/*
 * Shows the list of users returned by RequestmyFocusInfoListAction for the focus_direction passed
 * in the intent, sorted by pinyin initial, with a side letter bar that jumps the list. onCreate
 * reads the extras and initViews wires every listener, creates the adapter and starts the first
 * request. On success filledData gives each user a sort letter and collects their labels into
 * fields, which feeds ChooseLableDialog; choosing a label refills the adapter from sourceDateList
 * through getChooseList. Tapping a row's follow control sends the toggled state through
 * FocusUserAction, and the adapter updates that row when the server returns error code 0.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.FocusUserAction;
import com.caltarel.youwen.action.RequestmyFocusInfoListAction;
import com.caltarel.youwen.adapter.AttentionAdapter;
import com.caltarel.youwen.bean.RequestFriendsEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.dialogview.ChooseLableDialog;
import com.caltarel.youwen.sortview.CharacterParser;
import com.caltarel.youwen.sortview.PinyinComparator;
import com.caltarel.youwen.sortview.SideBar;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.widget.UILoadView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

/**
 * 社区好友列表
 * 
 */
public class AttentionActivity extends BaseActivity {
	private AttentionAdapter adapter;
	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	/**
	 * Sent to executeFocusList on both the first load and the retry from the loading view.
	 */
	private String focus_direction = "";
	/**
	 * Comma-joined labels of every loaded user, with a trailing comma; it is only ever appended
	 * to, and while empty the label button is disabled.
	 */
	private String fields = "";
	private UILoadView uiloading = null;
	private FocusUserAction focusUserAction = null;
	private String title = "";
	private RequestmyFocusInfoListAction requestmyFocusInfoListAction = null;
	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;
	/**
	 * Stays null until a load returns at least one user; the "所有" choice and getChooseList read
	 * it.
	 */
	private List<WUserChildEntity> sourceDateList;
	private ImageView ivchangelable;
	private ChooseLableDialog lableDialog = null;
	private TextView tvshowCurrentLable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);// 设置窗口背景透明
		setContentView(R.layout.attention_activity);
		// launcher sets both extras; if the activity is started without them, getStringExtra
		// yields null.
		title = getIntent().getStringExtra("title");
		focus_direction = getIntent().getStringExtra("focus_direction");
		showLeftButton(title, R.drawable.white_back_click);
		initViews();
	}

	private void initViews() {
		focusUserAction = new FocusUserAction(this);
		focusUserAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				// A null result leaves the row unchanged and shows no toast.
				WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) focusUserAction
						.getData();
				if (wRequestResultEntity != null) {
					if (wRequestResultEntity.getError_code() == 0) {
						// The position was stored by setPosition in the adapter callback before
						// the request ran, so the update lands on the row that was tapped.
						adapter.updateData(focusUserAction.getPosition(),
								focusUserAction.getFocus_ta());// 更新数据
						ToastView.showToast("操作成功");
					} else {
						ToastView.showToast(wRequestResultEntity.getError_msg());
					}
				}
			}

		});
		// Created before the first request so that filledData can pass labels to buildData.
		lableDialog = ChooseLableDialog.getIns(this);
		lableDialog.initView();
		lableDialog.setChooseLableListener(new ChooseLableDialog.IChooseLableListener() {

			@Override
			public void chooseLable(String labName) {// 如果是选择了所有列表，那就直接加载所有的列表
				// The adapter is emptied first and then refilled with either the full sorted list
				// or the filtered one.
				adapter.clear();
				tvshowCurrentLable.setText(labName);
				if (labName.equals("所有")) {
					adapter.updateListView(sourceDateList);
				} else {
					adapter.updateListView(getChooseList(labName));
				}
			}
		});
		tvshowCurrentLable = (TextView) findViewById(R.id.tvshowCurrentLable);
		uiloading = (UILoadView) findViewById(R.id.uiloading);
		uiloading.setOnClickAgainListener(new UILoadView.IOnClickAgainListener() {

			@Override
			public void onclickagain() {
				// A retry repeats the same request with the same direction.
				requestmyFocusInfoListAction
						.executeFocusList(focus_direction);
			}
		});
		ivchangelable = (ImageView) findViewById(R.id.ivchangelable);
		ivchangelable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lableDialog.show();
			}
		});

		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 这里要利用adapter.getItem(position)来获取当前position所对应的对象
						WUserChildEntity model = (WUserChildEntity) adapter.getItem(position);
						// Opens the tapped user's page using that user's id; the other arguments
						// are passed as they stand.
						SkipToActivity.skipToUserMainPageByType("TA的主页",
								60014,
								AttentionActivity.this, model.getId(), 0);
					}
				});

		// The adapter must exist before the request at the end of this method runs, because its
		// result handler and the label dialog both write into it.
		adapter = new AttentionAdapter(this);
		sortListView.setAdapter(adapter);
		adapter.setFouceUserLisener(new AttentionAdapter.IFouceUserLisener() {
			@Override
			public void callbackChooseEntity(WUserChildEntity wUserChildEntity,
					int position) {
				focusUserAction.setPosition(position);
				// Toggles the follow state: a user with focus_ta 1 is sent 0 (unfollow), and any
				// other value is sent 1 (follow).
				focusUserAction.executeFocusUser(wUserChildEntity.getId() + "",
						wUserChildEntity.getFocus_ta() == 1 ? 0 : 1);// 进行关注或者和取消关注操作
			}
		});
		requestmyFocusInfoListAction = new RequestmyFocusInfoListAction(this);
		requestmyFocusInfoListAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				uiloading.loadStart();
			}

			@Override
			public void onPostExecute() {
				// The loading view is dismissed before the result is checked. A failed request
				// or a non-zero error code shows the failure view instead.
				uiloading.loadSuccess();
				RequestFriendsEntity requestFriendsEntity = (RequestFriendsEntity) requestmyFocusInfoListAction
						.getData();
				if (requestFriendsEntity != null
						&& requestFriendsEntity.getError_code() == 0) {// 数据获取成功
					ArrayList<WUserChildEntity> wUserChildEntities = requestFriendsEntity
							.getUsers();
					if (wUserChildEntities != null
							&& wUserChildEntities.size() > 0) {
						// The entities are lettered first and sorted afterwards, because the
						// comparator orders them by the sort letters that filledData sets.
						sourceDateList = filledData(wUserChildEntities);
						// 根据a-z进行排序源数据
						Collections.sort(sourceDateList, pinyinComparator);
						adapter.updateListView(sourceDateList);
						// 如果fileds没有，那就代表没有标签的
						if (TextUtils.isEmpty(fields)) {
							ivchangelable
									.setImageResource(R.drawable.no_change_labs);
							// Turning off clickability keeps the label dialog from opening when no
							// user has labels.
							ivchangelable.setClickable(false);
						} else {
							ivchangelable
									.setImageResource(R.drawable.btn_changetag_click);
							ivchangelable.setClickable(true);
						}
					} else {
						// An empty user list is shown through the failure view, after it has been
						// given the no-data image and text.
						uiloading.setData(R.drawable.nodata_listicon,
								AttentionActivity.this
										.getString(R.string.nodata_text_values));// 加载空数据的界面
						uiloading.loadFaild();
					}
				} else {
					uiloading.loadFaild();
				}
			}
		});
		requestmyFocusInfoListAction.executeFocusList(focus_direction);
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param date
	 * @return
	 */
	private List<WUserChildEntity> filledData(ArrayList<WUserChildEntity> date) {
		// The entities are changed in place by setSortLetters and the same objects are added to
		// the new list.
		List<WUserChildEntity> mSortList = new ArrayList<WUserChildEntity>();

		for (int i = 0; i < date.size(); i++) {
			WUserChildEntity wUserChildEntity = date.get(i);
			// For example, users with fields "a,b" and "c" leave fields as "a,b,c,".
			if (!TextUtils.isEmpty(wUserChildEntity.getFields()))
				fields += wUserChildEntity.getFields() + ",";
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(wUserChildEntity.getName());
			String sortString;
			// A new follower is grouped under "#" whatever the first letter of their name.
			if(wUserChildEntity.getNew_focus_me()==1){//如果是新关注我的人，那就直接显示#
				sortString = "#";
			}else{
				// Requires getSelling to return at least one character for the name.
				sortString = pinyin.substring(0, 1).toUpperCase();
			}

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				wUserChildEntity.setSortLetters(sortString.toUpperCase());
			} else if (sortString.equals("#")) {
				wUserChildEntity.setSortLetters("#");
			} else if (sortString.equals("*")) {
				wUserChildEntity.setSortLetters("*");
			} else {
				wUserChildEntity.setSortLetters(sortString.toUpperCase());
			}
			mSortList.add(wUserChildEntity);
		}
		//在这里做字段标签的字符串处理
		lableDialog.buildData(fields);
		return mSortList;

	}

	/**
	 * context must be an Activity, because it is cast to one for the slide-in animation.
	 */
	public static void launcher(Context context, String title,
			String focus_direction) {
		Intent it = new Intent(context, AttentionActivity.class);
		it.putExtra("title", title);
		it.putExtra("focus_direction", focus_direction);
		context.startActivity(it);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}
	
	/**
	 * 根据选择的标签类，获取到筛选的列表
	 * 
	 * @param tabname
	 * @return
	 */
	public ArrayList<WUserChildEntity> getChooseList(String tabname) {
		ArrayList<WUserChildEntity> lists = new ArrayList<WUserChildEntity>();
		// Iterating sourceDateList keeps its pinyin order in the result and requires that a list
		// has already been loaded.
		for (int i = 0; i < sourceDateList.size(); i++) {
			WUserChildEntity wUserChildEntity=sourceDateList.get(i);
			// fields is split on commas and each label is compared whole, so label "ab" does not
			// select a user whose fields hold only "abc".
			if(!TextUtils.isEmpty(wUserChildEntity.getFields()) && Arrays.asList(wUserChildEntity.getFields().split(",")).contains(tabname))
				lists.add(wUserChildEntity);
		}
		return lists;
	}
	
}
