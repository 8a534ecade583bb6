/*
 * Shows the current user's friends as a pinyin-sorted, letter-indexed list from which several can
 * be picked, then acts on the picks in a mode chosen by intent extras. onCreate reads the mode
 * extras, initViews builds the dialogs, list, side bar and loader and starts the friend request,
 * initHasValues restores a preselection from the "vaString" extra, and inviteUsers prepares the
 * invite request. The picks are held twice, as entities in checklist and as string ids in userIds,
 * and updateCheck keeps both in step with the adapter and the horizontal strip. The confirm button
 * either creates a temporary chat group and invites the picks, returns their session ids, sends a
 * question invitation, or returns the picks as JSON.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.InviteUsersAction;
import com.caltarel.youwen.action.RequestFriendListAction;
import com.caltarel.youwen.adapter.RequestFriendAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.RequestFriendsEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.dialogview.ChooseLableDialog;
import com.caltarel.youwen.dialogview.WranDialog;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.inter.comm.IMainCommFirstListener;
import com.caltarel.youwen.sortview.CharacterParser;
import com.caltarel.youwen.sortview.PinyinComparator;
import com.caltarel.youwen.sortview.SideBar;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.widget.HorizontalRollGridView;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.widget.UILoadView;
import com.caltarel.youwen.inter.comm.RequestCode;
import com.yuntongxun.ecdemo.common.dialog.ECProgressDialog;
import com.yuntongxun.ecdemo.common.utils.ToastUtil;
import com.yuntongxun.ecdemo.storage.ConversationSqlManager;
import com.yuntongxun.ecdemo.storage.GroupSqlManager;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;
import com.yuntongxun.ecdemo.ui.group.GroupMemberService;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

/**
 * 描述：邀请好友
 * 
 */
public class RequestFriendsActivity extends BaseActivity implements ECGroupManager.OnCreateGroupListener,
		GroupMemberService.OnSynsGroupMemberListener
{
	/**
	 * Strip of the selected users; it is hidden whenever checklist is empty, and its delete action
	 * unselects that user.
	 */
	private HorizontalRollGridView horizonview = null;
	/**
	 * Selected users in the order they were picked; initHasValues may replace this with a freshly
	 * parsed list, so no other object should keep a reference to it.
	 */
	private ArrayList<WUserChildEntity> checklist = new ArrayList<WUserChildEntity>();
	private ImageView ivchangelable = null;
	private RequestFriendListAction requestFriendListAction = null;
	private UILoadView uiloading = null;
	/**
	 * Labels of all loaded users joined with commas, each followed by a comma, and fed to the
	 * label dialog; filledData appends to it and nothing here clears it.
	 */
	private String fields = "";
	private ChooseLableDialog lableDialog = null;
	private TextView tvshowCurrentLable = null;
	/**
	 * Ids of the selected users as decimal strings, e.g. id 42 is stored as "42", kept parallel to
	 * checklist and handed to the adapter so it can mark rows.
	 */
	private ArrayList<String> userIds = new ArrayList<String>();
	/**
	 * createGroup, addData and invitation select a mode when equal to 1; onClickRight tests them
	 * in that order, so createGroup wins if several are set.
	 */
	private int createGroup = 0;
	private int addData = 0;
	private int invitation = 0;
	private int question_id = 0;

	private WUserChildEntity wUserChildEntity = null;
	private ECProgressDialog mPostingdialog;
	private InviteUsersAction inviteUsersAction = null;
	private WranDialog wranDialog = null;
	/**
	 * When true, only users with verified_type 1 can be toggled from the list, and the adapter is
	 * given the same flag.
	 */
	private boolean isrequest = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.w_sortlist_activity);
		showAllButton("邀请好友", R.drawable.white_back_click, R.color.all_transparent);
		btnRight.setText("确定");
		createGroup = getIntent().getIntExtra("createGroup", 0);
		isrequest = getIntent().getBooleanExtra("isrequest", false);
		// In group-creation mode the passed user is written back into the intent as "vaString"
		// JSON, because initHasValues below clears checklist and rebuilds the preselection only
		// from that extra.
		if (createGroup == 1)
		{
			wUserChildEntity = (WUserChildEntity) getIntent().getSerializableExtra("wUserChildEntity");

			checklist.add(wUserChildEntity);
			getIntent().putExtra("vaString", JSON.toJSONString(checklist));
		}
		addData = getIntent().getIntExtra("addData", 0);
		invitation = getIntent().getIntExtra("invitation", 0);
		question_id = getIntent().getIntExtra("question_id", 0);
		// initViews must run before initHasValues, which writes to the strip, adapter and confirm
		// button created there.
		initViews();
		initHasValues(getIntent());
		inviteUsers();

		// A user whose verified_type is 0 gets warning dialog 4 at once, and every choice in that
		// dialog closes this screen.
		if (MainApplication.getInstance().getUserModel().getVerified_type() == 0)
		{
			wranDialog.setValues(4);
			wranDialog.show();
		}
	}

	/**
	 * Builds both dialogs, the loader, label button, strip, side bar, list, adapter and search
	 * field, and ends by starting the friend list request; listeners that use the adapter are set
	 * before it exists, which works because they only run on later events.
	 */
	private void initViews()
	{
		wranDialog = WranDialog.getIns(this);
		wranDialog.initView();
		wranDialog.setWranListener(new WranDialog.IWranListener()
		{

			@Override
			public void gainIntegral()
			{
				finishactivity(RequestFriendsActivity.this);
			}

			@Override
			public void closeDialog()
			{
				finishactivity(RequestFriendsActivity.this);
			}

			@Override
			public void goAuthentication()
			{
				// Besides closing this screen, opens the user verification page whose address is
				// stored in shared preferences.
				finishactivity(RequestFriendsActivity.this);
				String url = SharedPreferencesDao.getUserverificationUrl(RequestFriendsActivity.this);
				WebViewActivity.wapLauncher(RequestFriendsActivity.this, "用户认证", url, 0);
			}
		});

		lableDialog = ChooseLableDialog.getIns(this);
		lableDialog.initView();
		lableDialog.setChooseLableListener(new ChooseLableDialog.IChooseLableListener()
		{

			@Override
			public void chooseLable(String labName)
			{

				// Picking "所有" shows the whole loaded list again; any other label shows a new list
				// of only the users whose fields contain that exact label.
				adapter.clear();
				tvshowCurrentLable.setText(labName);
				if (labName.equals("所有"))
				{
					adapter.updateListView(sourceDateList);
				}
				else
				{
					adapter.updateListView(getChooseList(labName));
				}

			}
		});
		uiloading = (UILoadView) findViewById(R.id.uiloading);
		uiloading.setData(R.drawable.nodata_listicon, getString(R.string.nodata_text_values));
		uiloading.setOnClickAgainListener(new UILoadView.IOnClickAgainListener()
		{

			@Override
			public void onclickagain()
			{
				// Retry reruns the same friend list request.
				requestFriendListAction.execute(true);
			}
		});
		ivchangelable = (ImageView) findViewById(R.id.ivchangelable);
		ivchangelable.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				lableDialog.show();
			}
		});
		tvshowCurrentLable = (TextView) findViewById(R.id.tvshowCurrentLable);

		horizonview = (HorizontalRollGridView) findViewById(R.id.horizonview);
		horizonview.setVisibility(View.GONE);
		horizonview.setDeleteListener(new HorizontalRollGridView.ICheckDeleteListener()
		{

			@Override
			public void onclickDelete(WUserChildEntity wUserChildEntity)
			{
				// The removed user is looked up by id in whatever the adapter currently shows; if
				// a label filter hides them, the position stays -1 and only the selection lists
				// and strip are updated.
				int listPosition = -1;
				for (int i = 0; i < adapter.getList().size(); i++)
				{
					WUserChildEntity userChildEntity = (WUserChildEntity) adapter.getList().get(i);
					if (userChildEntity.getId() == wUserChildEntity.getId())
					{
						listPosition = i;
						break;
					}
				}
				updateCheck(wUserChildEntity, listPosition);
			}
		});

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener()
		{

			@Override
			public void onTouchingLetterChanged(String s)
			{
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// A position of -1 means no row starts with that letter, so the list is not
				// scrolled.
				if (position != -1)
				{
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// 这里要利用adapter.getItem(position)来获取当前position所对应的WUserChildEntity
				WUserChildEntity model = (WUserChildEntity) adapter.getItem(position);
				// In isrequest mode a tap on a user whose verified_type is not 1 is ignored;
				// otherwise every tap toggles the row.
				if (model != null)
				{
					if (isrequest == true)
					{
						if (model.getVerified_type() == 1)
						{
							updateCheck(model, position);
						}
					}
					else
					{
						updateCheck(model, position);
					}

				}
			}
		});
		adapter = new RequestFriendAdapter(this);
		sortListView.setAdapter(adapter);
		adapter.setIsRequestStatus(isrequest);
		mClearEditText = (TextView) findViewById(R.id.filter_edit);
		mClearEditText.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The search screen receives the current selection as JSON, and its result is
				// applied in onActivityResult.
				WSearchSpecialistActivity.launcher(RequestFriendsActivity.this, JSON.toJSONString(checklist), RequestCode.SEARCH_SPECIAL);
			}
		});
		adapter.setMainCommFirstListener(new IMainCommFirstListener()
		{

			@Override
			public void headonclick(int id, int anonymous)
			{
				SkipToActivity.skipToUserMainPageByType("TA的主页", 60014, RequestFriendsActivity.this, id, anonymous);
			}

			@Override
			public void commfirst(int aid, int status)
			{

			}
		});
		requestFriendListAction = new RequestFriendListAction(this);
		requestFriendListAction.setTaskListener(new BaseAction.TaskListener()
		{

			@Override
			public void onPreExecute()
			{
				uiloading.loadStart();
			}

			@Override
			public void onPostExecute()
			{
				// On success with at least one user, the users get sort letters, are sorted with
				// the pinyin comparator and shown; the label button is greyed and unclickable when
				// no user had any fields. An empty list, null data or a nonzero error code shows
				// the no-data state instead.
				RequestFriendsEntity requestFriendsEntity = (RequestFriendsEntity) requestFriendListAction.getData();
				if (requestFriendsEntity != null && requestFriendsEntity.getError_code() == 0)
				{
					ArrayList<WUserChildEntity> wUserChildEntities = requestFriendsEntity.getUsers();
					if (wUserChildEntities != null && wUserChildEntities.size() > 0)
					{
						uiloading.loadSuccess();
						sourceDateList = filledData(wUserChildEntities);
						Collections.sort(sourceDateList, pinyinComparator);
						adapter.updateListView(sourceDateList);
						if (TextUtils.isEmpty(fields))
						{
							ivchangelable.setImageResource(R.drawable.no_change_labs);
							ivchangelable.setClickable(false);
						}
						else
						{
							ivchangelable.setImageResource(R.drawable.btn_changetag_click);
							ivchangelable.setClickable(true);
						}

					}
					else
					{
						// 请求成功，但数据为空
						uiloading.loadFaildGONE();
					}
				}
				else
				{
					uiloading.loadFaildGONE();
				}

			}
		});
		requestFriendListAction.execute(true);
	}

	/**
	 * Every launcher casts the context to Activity to start the screen and set the slide-in
	 * animation. This one and the next two use startActivityForResult, so the caller receives the
	 * result; the question-invitation and group launchers use startActivity.
	 */
	public static void launcher(Context mContext, int requestCode, String vaString)
	{
		Intent mIntent = new Intent(mContext, RequestFriendsActivity.class);
		mIntent.putExtra("vaString", vaString);
		((Activity) mContext).startActivityForResult(mIntent, requestCode);
		((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	/**
	 * isrequest limits picking to verified users.
	 */
	public static void launcher(Context mContext, int requestCode, String vaString, boolean isrequest)
	{
		Intent mIntent = new Intent(mContext, RequestFriendsActivity.class);
		mIntent.putExtra("vaString", vaString);
		mIntent.putExtra("isrequest", isrequest);
		((Activity) mContext).startActivityForResult(mIntent, requestCode);
		((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	/**
	 * addData 1 makes confirm return the picks' session ids with RESULT_OK.
	 */
	public static void launcher(Context mContext, int requestCode, int addData)
	{
		Intent mIntent = new Intent(mContext, RequestFriendsActivity.class);
		mIntent.putExtra("addData", addData);
		((Activity) mContext).startActivityForResult(mIntent, requestCode);
		((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	/**
	 * invitation 1 makes confirm send an invitation for question_id.
	 */
	public static void launcher(Context mContext, int invitation, int type, int question_id)
	{
		Intent mIntent = new Intent(mContext, RequestFriendsActivity.class);
		mIntent.putExtra("invitation", invitation);
		mIntent.putExtra("question_id", question_id);
		((Activity) mContext).startActivity(mIntent);
		((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	public static void launcher(Context mContext, int invitation, int type, int question_id, boolean isrequest)
	{
		Intent mIntent = new Intent(mContext, RequestFriendsActivity.class);
		mIntent.putExtra("invitation", invitation);
		mIntent.putExtra("question_id", question_id);
		mIntent.putExtra("isrequest", isrequest);
		((Activity) mContext).startActivity(mIntent);
		((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	/**
	 * createGroup 1 preselects wUserChildEntity and makes confirm create a group.
	 */
	public static void launcher(Context mContext, int createGroup, WUserChildEntity wUserChildEntity)
	{
		Intent mIntent = new Intent(mContext, RequestFriendsActivity.class);
		mIntent.putExtra("createGroup", createGroup);
		mIntent.putExtra("wUserChildEntity", wUserChildEntity);
		((Activity) mContext).startActivity(mIntent);
		((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back returns the current selection through finishForResultActivity before the default
		// key handling runs.
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				finishForResultActivity();
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Uses result code 200 rather than RESULT_OK; the "values" extra holds the selection JSON and
	 * is left out when nothing is picked, so callers must handle its absence.
	 */
	public void finishForResultActivity()
	{
		Intent intent = new Intent();
		if (checklist.size() > 0)
		{
			intent.putExtra("values", JSON.toJSONString(checklist));
		}
		setResult(200, intent);
		finishactivity(this);
	}

	@Override
	public void onClickRight()
	{
		super.onClickRight();
		// With nothing picked only a toast is shown. Otherwise the button is made unclickable to
		// stop repeat submits; the group path re-enables it whenever its callback arrives and the
		// invite path only on failure, while the other two paths close the screen.
		if (checklist.size() > 0)
		{
			btnRight.setClickable(false);
			if (createGroup == 1)// 创建群组
			{
				mPostingdialog = new ECProgressDialog(this, R.string.create_group_posting);
				mPostingdialog.show();
				ECGroupManager ecGroupManager = SDKCoreHelper.getECGroupManager();
				ecGroupManager.createGroup(getGroup(), this);
			}
			else if (addData == 1)
			{
				// Session ids come from the same helper used for the group invite after creation.
				String[] selectUser = ListOrStringDoHandel.doUserSessionIds(checklist);
				Intent intent = new Intent();
				intent.putExtra("selectUser", selectUser);
				setResult(RESULT_OK, intent);
				finishactivity(this);
			}
			else if (invitation == 1)
			{
				// The selected ids are joined into one string for the request; progress and the
				// outcome are handled by the listener set in inviteUsers.
				inviteUsersAction.executeIndex(ListOrStringDoHandel.doUserListIdsToString(checklist), question_id);
			}
			else
			{
				finishForResultActivity();
			}
		}
		else
		{
			ToastView.showToast("请选择相关好友");
		}

	}

	/**
	 * The group is named from the selected users, created with temporary scope, and owned by the
	 * current user's VoIP account.
	 */
	private ECGroup getGroup()
	{
		ECGroup group = new ECGroup();

		group.setName(ListOrStringDoHandel.getGroupName(checklist));

		group.setDeclare("有问群聊");
		group.setScope(ECGroup.Scope.TEMP); // 本例默认创建临时群
		group.setPermission(ECGroup.Permission.values()[1]);
		group.setOwner(MainApplication.getInstance().getUserModel().getYtx_voip_account());
		return group;
	}

	/**
	 * Returns a new list built from sourceDateList without changing it; users whose fields are
	 * null are skipped.
	 */
	public ArrayList<WUserChildEntity> getChooseList(String tabname)
	{

		ArrayList<WUserChildEntity> arrayList = new ArrayList<WUserChildEntity>();
		for (int i = 0; i < sourceDateList.size(); i++)
		{
			WUserChildEntity childEntity = sourceDateList.get(i);
			// fields is split on commas and each label is compared whole, so label "设计" does not
			// match a user whose fields are "平面设计,摄影".
			if (childEntity.getFields() != null && Arrays.asList(childEntity.getFields().split(",")).contains(tabname))
			{
				arrayList.add(childEntity);
			}
		}

		return arrayList;
	}

	/**
	 * Rebuilds the selection only from the "vaString" JSON extra: both lists are emptied first,
	 * then each parsed user is marked checked (checkstatus 1) and its id added. For example, a
	 * JSON array of three users shows the strip and "确定(3)", while a missing or empty extra leaves
	 * nothing selected.
	 */
	public void initHasValues(Intent intent)
	{
		checklist.clear();
		userIds.clear();
		String vaString = intent.getStringExtra("vaString");

		if (!TextUtils.isEmpty(vaString))
		{

			checklist = (ArrayList<WUserChildEntity>) JSON.parseArray(vaString, WUserChildEntity.class);
			if (checklist.size() > 0)
			{
				for (int i = 0; i < checklist.size(); i++)
				{
					WUserChildEntity childEntity = checklist.get(i);
					childEntity.setCheckstatus(1);
					userIds.add("" + childEntity.getId());

				}
				// 激活horizenview滚动控件显示
				horizonview.setVisibility(View.VISIBLE);
				horizonview.bildData(checklist);
				btnRight.setText("确定(" + checklist.size() + ")");

				adapter.setCheckIds(userIds);
			}
			else
			{
				horizonview.setVisibility(View.GONE);
				btnRight.setText("确定");
			}
		}
		else
		{
			adapter.setCheckIds(userIds);
			btnRight.setText("确定");
			horizonview.setVisibility(View.GONE);
		}

	}

	private SideBar sideBar;
	private TextView dialog;
	private RequestFriendAdapter adapter;
	private TextView mClearEditText;
	private ECGroup group;

	private CharacterParser characterParser;
	private ArrayList<WUserChildEntity> sourceDateList;
	private PinyinComparator pinyinComparator;

	private ListView sortListView;

	/**
	 * 移除deleteId
	 * 
	 * @param deleteId
	 */
	public void removeItem(int deleteId)
	{
		// Matches by id only; the caller removes the id from userIds separately.
		for (int i = 0; i < checklist.size(); i++)
		{
			WUserChildEntity childEntity = checklist.get(i);
			if (deleteId == childEntity.getId())
			{
				checklist.remove(i);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a search result with code 200 is applied, and it replaces the whole selection.
		if (requestCode == RequestCode.SEARCH_SPECIAL && resultCode == 200)
		{
			initHasValues(data);
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registers this screen for group member sync callbacks each time it comes to the front;
		// that is how onSynsGroupMember is reached after invitations.
		GroupMemberService.addListener(this);
	}

	/**
	 * Setting the field to null makes a second call do nothing, and the next progress step creates
	 * a fresh dialog.
	 */
	private void dismissPostingDialog()
	{
		if ((mPostingdialog != null) && mPostingdialog.isShowing())
		{
			mPostingdialog.dismiss();
			mPostingdialog = null;
		}
	}

	@Override
	public void onComplete(ECError arg0)
	{

	}

	@Override
	public void onCreateGroupComplete(ECError error, ECGroup group)
	{
		// The button is re-enabled and the progress dialog closed whatever the outcome. Error code
		// 200 means success: the group is stored locally with notices on, kept in the group field
		// for the chat screen opened later, and the picks' session ids are invited. If no session
		// ids result, no further step runs and this screen stays open.
		btnRight.setClickable(true);
		dismissPostingDialog();
		if (error.errorCode == 200)
		{// 创建群组成功
			group.setIsNotice(true);
			GroupSqlManager.insertGroup(group, true, false);
			this.group = group;
			String[] selectUser = ListOrStringDoHandel.doUserSessionIds(checklist);
			if (selectUser != null && selectUser.length > 0)
			{
				mPostingdialog = new ECProgressDialog(this, R.string.invite_join_group_posting);
				mPostingdialog.show();
				GroupMemberService.inviteMembers(group.getGroupId(), "", 1, selectUser);
			}
		}
		else
		{
			// On failure the toast shows the error code.
			ToastUtil.showMessage("创建群组失败[" + error.errorCode + "]");
		}

	}

	@Override
	public void onSynsGroupMember(String groupId)
	{
		// After members sync, the existing chat screen instance is finished, a chat for groupId
		// opens titled with the group name saved in onCreateGroupComplete, a conversation record
		// is stored, and this screen closes.
		dismissPostingDialog();

		ChattingActivity.chattingActivity.finish();
		Intent intent = new Intent(this, ChattingActivity.class);
		intent.putExtra("recipients", groupId);
		intent.putExtra("contact_user", group.getName());
		startActivity(intent);

		ConversationSqlManager.insertSessionRecord(group);
		finishactivity(this);

	}

	/**
	 * Toggles one user: a known id is removed from both lists, an unknown one is added to both. A
	 * position of -1 skips the adapter row update. For example, with two picked and a third tapped
	 * the button reads "确定(3)" and the strip shows; unpicking the last one sets "确定" and hides the
	 * strip.
	 */
	public void updateCheck(WUserChildEntity model, int position)
	{

		int userId = model.getId();
		if (userIds.contains("" + userId))
		{
			userIds.remove("" + userId);
			removeItem(userId);
		}
		else
		{
			userIds.add("" + userId);
			checklist.add(model);
		}
		if (position != -1)
		{
			adapter.updateCheckStatus(position);
		}
		btnRight.setText("确定(" + checklist.size() + ")");
		if (checklist.size() == 0)
		{
			btnRight.setText("确定");
		}
		if (checklist.size() > 0)
		{
			horizonview.setVisibility(View.VISIBLE);

			horizonview.bildData(checklist);

		}
		else
		{
			horizonview.setVisibility(View.GONE);

		}
	}

	private ArrayList<WUserChildEntity> filledData(ArrayList<WUserChildEntity> date)
	{
		ArrayList<WUserChildEntity> mSortList = new ArrayList<WUserChildEntity>();

		for (int i = 0; i < date.size(); i++)
		{
			WUserChildEntity wUserChildEntity = date.get(i);
			if (!TextUtils.isEmpty(wUserChildEntity.getFields()))
			{
				fields += wUserChildEntity.getFields() + ",";
			}
			// 汉字转换成拼音
			String sortString = characterParser.getSelling(wUserChildEntity.getName()).substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]"))
			{
				wUserChildEntity.setSortLetters(sortString.toUpperCase());
			}
			else if (sortString.equals("#"))
			{
				wUserChildEntity.setSortLetters("#");
			}
			else if (sortString.equals("*"))
			{
				wUserChildEntity.setSortLetters("*");
			}
			else
			{
				wUserChildEntity.setSortLetters(sortString.toUpperCase());
			}

			mSortList.add(wUserChildEntity);
		}
		lableDialog.buildData(fields);
		return mSortList;
	}

	/**
	 * Must run before confirm is tapped in invitation mode, since onClickRight uses
	 * inviteUsersAction; the progress dialog opens when the request starts.
	 */
	public void inviteUsers()
	{
		inviteUsersAction = new InviteUsersAction(this);
		inviteUsersAction.setTaskListener(new BaseAction.TaskListener()
		{

			@Override
			public void onPreExecute()
			{
				mPostingdialog = new ECProgressDialog(RequestFriendsActivity.this, R.string.invitation_posting);
				mPostingdialog.show();

			}

			@Override
			public void onPostExecute()
			{
				// The dialog is dismissed. On success the screen closes; on
				// failure the confirm button is enabled again so the user can retry.
				mPostingdialog.dismiss();
				WRequestResultEntity wRequestResultEntity = (WRequestResultEntity) inviteUsersAction.getData();
				if (wRequestResultEntity != null)
				{
					if (wRequestResultEntity.getError_code() == 0)
					{
						ToastView.showToast(wRequestResultEntity.getPrompt_msg());
						finishactivity(RequestFriendsActivity.this);
					}
					else
					{
						ToastView.showToast(wRequestResultEntity.getError_msg());
						btnRight.setClickable(true);
					}
				}
				else
				{
					btnRight.setClickable(true);
				}
			}
		});
	}

}
