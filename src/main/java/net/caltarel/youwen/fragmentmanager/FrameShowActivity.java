/*
 * Hosts a single fragment chosen from the launching intent and fits the shared title bar around
 * it. launcher and launcherForResult copy the caller's Bundle into the intent. onCreate reads its
 * "entity" FragmentParamEntity and optional "title", builds the fragment through
 * FragmentManagerUtils and puts it into R.id.flFragment. It then checks the fragment's class and
 * wires the back, right and extra title buttons either to that fragment's methods or to finishing,
 * with result code 200 on the editing screens. The fragment stays in a field so onActivityResult
 * and onKeyBack can forward to it, and for the question-detail fragment dispatchTouchEvent turns
 * vertical swipes into hide/show calls.
 */
package net.caltarel.youwen.fragmentmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.caltarel.youwen.R;
import com.caltarel.youwen.activity.BaseActivity;
import com.caltarel.youwen.activity.QRcodeActivity;
import com.caltarel.youwen.activity.SettingActivity;
import com.caltarel.youwen.activity.WapDetailActivity;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.file.SharedPreferencesBase;
import com.caltarel.youwen.fragment.AnsDetailContentFragment;
import com.caltarel.youwen.fragment.EditDangQiFragment;
import com.caltarel.youwen.fragment.EditGroupNameFragment;
import com.caltarel.youwen.fragment.EditLableFragment;
import com.caltarel.youwen.fragment.EditUserInfoFragment;
import com.caltarel.youwen.fragment.MessageCenterNotificationFragment;
import com.caltarel.youwen.fragment.NoQuestionHasInvitedFragment;
import com.caltarel.youwen.fragment.OpenOutUserCenterFragment;
import com.caltarel.youwen.fragment.UserCenterFragment;
import com.caltarel.youwen.fragment.WCommentFragment;
import com.caltarel.youwen.fragment.WQuestionAddLableFragment;
import com.caltarel.youwen.fragment.WRequestDetailFragment;
import com.caltarel.youwen.widget.ToastView;

/**
 * 新包含fragment的activity
 * 实现逻辑： 先创建一个Fragment
 * 回退自己处理
 * title自己设置
 * 右上角自己Status相关的功能
 */
public class FrameShowActivity extends BaseActivity {
	/**
	 * Set to this in onCreate; onDestroy does not reset it, so it points at the most recently
	 * created instance.
	 */
	public static FrameShowActivity frameShowActivity = null;
	//友盟分享相关代码
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	/**
	 * onCreate replaces this with the "title" extra, or with the entity's title when that extra is
	 * empty.
	 */
	private String title=" ";
	/**
	 * The fragment built in onCreate; onActivityResult and onKeyBack choose their behaviour from
	 * its class, and it stays null when there are no extras or no entity.
	 */
	private Fragment fragment=null;
	/**
	 * Y coordinate recorded at ACTION_DOWN and compared with the y at ACTION_UP to measure a
	 * swipe.
	 */
	private float lastY              = 0;
	/**
	 * True after showOrhide(true) was the last call made; each accepted swipe flips it.
	 */
	private boolean mIsTitleHide     = false;
	/**
	 * Set by an accepted swipe only to trigger the flip of mIsTitleHide, then cleared in the same
	 * ACTION_UP.
	 */
	private boolean isAnim           = false;
	/**
	 * True only when the hosted fragment is a WRequestDetailFragment; it gates the swipe handling
	 * in dispatchTouchEvent.
	 */
	private boolean isRequestDetail = false;//是否是详情页，隐藏bar

	/**
	 * The typed reference that the share, more and swipe handlers call; it stays null for every
	 * other fragment class.
	 */
	private WRequestDetailFragment wRequestDetailFragment=null;

	/**
	 * Without extras, or without an "entity" extra, only the layout is shown: no fragment is added
	 * and no title-bar buttons are wired.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fragments are built again from the intent below, so the saved ones are not restored.
		super.onCreate(null);
		setContentView(R.layout.activity_fragment);
		frameShowActivity=this;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			final FragmentParamEntity schemeEntity = (FragmentParamEntity) bundle.getSerializable("entity");
			//初始化Fragment
			title=bundle.getString("title");
			// TextUtils.isEmpty treats null and "" alike, so a missing "title" extra also falls
			// back to the entity's title.
			if(TextUtils.isEmpty(title) && schemeEntity != null){
				title=schemeEntity.getTitle();
			}

			// Sets a back-only bar first; the class branches below may replace it through
			// showAllButton.
			showLeftButton(title+"",R.drawable.white_back_click);
			if (schemeEntity != null) {
				fragment = FragmentManagerUtils.getInstance().createFragment(schemeEntity);
				// commit schedules the transaction, so the listener setup below runs on the
				// fragment object before it is attached.
				getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, fragment).commit();
				// The branches are exclusive and the first matching class wins; fragment classes
				// not listed keep the back-only bar.
				if(fragment instanceof WRequestDetailFragment){//是否是详情页面，做隐藏标题特殊处理
					isRequestDetail=true;
					wRequestDetailFragment=(WRequestDetailFragment)fragment;
					TextView textShare=(TextView) findViewById(R.id.btnRight_temp);
					textShare.setVisibility(View.VISIBLE);
					textShare.setBackgroundResource(R.drawable.btn_share_click);
					textShare.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							wRequestDetailFragment.oper();
						}
					});

					showAllButton(title,R.drawable.white_back_click,R.drawable.btn_more_click);
					// The "more" button starts hidden; the ismine callback shows it only when
					// isMine is false and hides it otherwise.
					btnRight.setVisibility(View.GONE);//默认不显示
					btnRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//更多
							wRequestDetailFragment.doMore(FrameShowActivity.this);
						}
					});
					wRequestDetailFragment.setIsMineListener(new WRequestDetailFragment.IShowIsMineListener() {
						@Override
						public void ismine(boolean isMine) {
							if(isMine){
								btnRight.setVisibility(View.GONE);
							}else{
								btnRight.setVisibility(View.VISIBLE);
							}
						}
					});
				} else if(fragment instanceof AnsDetailContentFragment){//答案详情页
					final AnsDetailContentFragment ansDetailContentFragment=(AnsDetailContentFragment)fragment;
					TextView textShare=(TextView) findViewById(R.id.btnRight_temp);
					textShare.setVisibility(View.VISIBLE);
					textShare.setBackgroundResource(R.drawable.btn_share_click);
					textShare.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ansDetailContentFragment.shareAns();
						}
					});

					showAllButton(title, R.drawable.white_back_click, R.drawable.btn_more_click);
					// Unlike the question-detail branch, "more" is visible from the start, and the
					// inmine callback below leaves it alone.
					btnRight.setVisibility(View.VISIBLE);//默认显示
					btnRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ansDetailContentFragment.doMore();
						}
					});
					// After a successful delete, the application-wide refresh flag is set before
					// the screen closes.
					ansDetailContentFragment.setMineListener(new AnsDetailContentFragment.IISMineListener() {
						@Override
						public void inmine(boolean isMine) {
						}

						@Override
						public void deleteSuccess() {
							MainApplication.getInstance().setRefreshUI(true);
							finishactivity(FrameShowActivity.this);
						}
					});
				} else if(fragment instanceof UserCenterFragment){//用户中心
					// The same btnRight_temp view used as a share button elsewhere serves here as
					// the QR-scan entry.
					TextView textEWM=(TextView) findViewById(R.id.btnRight_temp);
					textEWM.setVisibility(View.VISIBLE);
					textEWM.setBackgroundResource(R.drawable.btn_sweeping_click);
					textEWM.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//二维码扫描
							QRcodeActivity.launcher(FrameShowActivity.this);
						}
					});

					showAllButton(title,R.drawable.white_back_click,R.drawable.btn_setting_click);
					btnRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//设置
							SettingActivity.launcher(FrameShowActivity.this);
						}
					});
				} else if(fragment instanceof WCommentFragment){
					//隐藏软键盘
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
					showLeftButton(title, R.drawable.white_back_click);
				} else if(fragment instanceof EditUserInfoFragment){//编辑个人资料
					// The back button, and the hardware back key in onKeyBack, call cancle.
					// Closing then happens only through this listener: executeSuccess finishes
					// with result 200 and nodateChange finishes without setting a result.
					final EditUserInfoFragment userInfoFragment=(EditUserInfoFragment) fragment;
					showAllButton(title, R.drawable.white_back_click, R.drawable.list_item_unline_titletrnas_click);
					btnRight.setText("保存");
					userInfoFragment.setExecuteListener(new EditUserInfoFragment.IExecuteListener() {
						@Override
						public void executeSuccess() {
							Intent intent=new Intent();
							// 200 is the result code that every editing branch in this class sets
							// on success.
							setResult(200, intent);
							finishactivity(FrameShowActivity.this);
						}

						@Override
						public void nodateChange() {
							finishactivity(FrameShowActivity.this);
						}
					});
					btnLeft.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(null!=userInfoFragment){
								userInfoFragment.cancle();
							}
						}
					});
					btnRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(null!=userInfoFragment){
								userInfoFragment.submit();
							}
						}
					});
				} else if(fragment instanceof EditDangQiFragment){//档期添加，编辑
					final EditDangQiFragment qiFragment=(EditDangQiFragment) fragment;
					showAllButton(title, R.drawable.white_back_click, R.drawable.list_item_unline_titletrnas_click);
					btnRight.setText("确定");
					btnRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The string from doHandleTimeString is returned to the caller under
							// the "values" extra.
							String values=qiFragment.doHandleTimeString();
							Intent retIntent = new Intent();
							retIntent.putExtra("values", values);
							setResult(200, retIntent);
							finishactivity(FrameShowActivity.this);
						}
					});

				}else if(fragment instanceof EditLableFragment){//编辑标签
					final EditLableFragment editLableFragment=(EditLableFragment) fragment;
					showAllButton(title, R.drawable.white_back_click, R.drawable.wancheng_click);
					btnRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String lables = editLableFragment.getCheckLable();
							// A null or empty selection shows a toast and keeps the screen open;
							// otherwise the labels go back under "lables" with result 200.
							if (TextUtils.isEmpty(lables)) {
								ToastView.showToast("请选择标签");
							} else {
								Intent retIntent = new Intent();
								retIntent.putExtra("lables", lables);
								setResult(200, retIntent);
								finishactivity(FrameShowActivity.this);
							}
						}
					});

				} else if(fragment instanceof OpenOutUserCenterFragment){//开外用户
					final OpenOutUserCenterFragment outUserCenterFragment=(OpenOutUserCenterFragment)fragment;
					TextView textShare=(TextView) findViewById(R.id.btnRight_temp);
					textShare.setVisibility(View.VISIBLE);
					textShare.setBackgroundResource(R.drawable.btn_share_click);
					textShare.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							outUserCenterFragment.share();
						}
					});

					showAllButton(title, R.drawable.white_back_click, R.drawable.btn_more_click);
					btnRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							outUserCenterFragment.doOper();
						}
					});

				} else if(fragment instanceof EditGroupNameFragment){//群聊，修改名称
					showAllButton(title, R.drawable.white_back_click, R.drawable.list_item_unline_titletrnas_click);
					btnRight.setText("确定");
					btnRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Confirm only finishes the activity, setting no result and calling
							// nothing on the fragment.
							finishactivity(FrameShowActivity.this);
						}
					});
				}else if(fragment instanceof WQuestionAddLableFragment){//没有问题态去提问的标签选择
					final WQuestionAddLableFragment lableFragment=(WQuestionAddLableFragment) fragment;
					showAllButton(title, R.drawable.white_back_click, R.drawable.list_item_unline_titletrnas_click);
					btnRight.setText("提交");
					btnRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//提交
							if(lableFragment.submit()){
								finishactivity(FrameShowActivity.this);
							}
						}
					});
				}else if(fragment instanceof NoQuestionHasInvitedFragment){//没有问题状态，已邀请他人
					NoQuestionHasInvitedFragment noQuestionHasInvitedFragment=(NoQuestionHasInvitedFragment)fragment;
					noQuestionHasInvitedFragment.setGoHomeListener(new NoQuestionHasInvitedFragment.IGoHomeListener() {
						@Override
						public void goHome() {
							finishactivity(FrameShowActivity.this);
						}
					});
				}else if(fragment instanceof MessageCenterNotificationFragment){
					// The payload is unboxed from Integer again, as in FragmentManagerUtils. Only
					// type 7 gets the extra right button; every other type keeps the back-only
					// bar.
					int type = (Integer) schemeEntity.getEntity();
					if(type== 7){
						showAllButton(title, R.drawable.white_back_click, R.drawable.list_item_unline_titletrnas_click);
						btnRight.setText("打赏说明");
						btnRight.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The URL is read from shared preferences under
								// "answer_reward_description_url"; when it is missing or empty a
								// toast is shown instead of opening the page.
								String url=SharedPreferencesBase.getInstance(FrameShowActivity.this).getStrParams("answer_reward_description_url");
								if(!TextUtils.isEmpty(url)) {
									WapDetailActivity.wapLauncher(FrameShowActivity.this, "打赏说明", url);
								}else {
									ToastView.showToast("地址为空");
								}
							}
						});
					}
				}
			}
		}
	}


	/**
	 * A null bundle starts the activity with no extras, so onCreate adds no fragment. The context
	 * must be an Activity, because it is cast for the transition animation.
	 */
	public static void launcher(Context context, Bundle bundle) {
		Intent intent = new Intent(context, FrameShowActivity.class);
		if (bundle != null)
			intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}
	/**
	 * Uses the Activity's startActivityForResult, so the setResult(200, ...) calls in onCreate
	 * reach the caller's onActivityResult under the given code.
	 */
	public static void launcherForResult(Context context, Bundle bundle,int code) {
		Intent intent = new Intent(context, FrameShowActivity.class);
		if (bundle != null)
			intent.putExtras(bundle);
		((Activity) context).startActivityForResult(intent, code);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}


	/**
	 * The event always goes to super first, so child views get it before swipe tracking. Example:
	 * down at y=400 and up at y=300 gives differ 100 > 8 in the upward direction; with the title
	 * shown, showOrhide(true) is called and mIsTitleHide becomes true. A later down at 300 and up
	 * at 420 moves downward, so showOrhide(false) is called and the flag returns to false. Moves
	 * of 8 or less change nothing.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean isOK=true;
		super.dispatchTouchEvent(ev);
		if(isRequestDetail){
			int action = ev.getAction();
			float nowY = ev.getY();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					lastY = nowY;
					break;
				case MotionEvent.ACTION_UP:
					float differ = Math.abs(nowY - lastY);
					boolean isMovedDown = nowY > lastY;
					lastY = nowY;

					if (differ > 8 && !mIsTitleHide && !isMovedDown) {
						wRequestDetailFragment.showOrhide(true);
						isAnim = true;
					} else if (differ > 8 && mIsTitleHide && isMovedDown) {
						wRequestDetailFragment.showOrhide(false);
						isAnim = true;
					}

					if(isAnim) {
						mIsTitleHide = !mIsTitleHide;
						isAnim = false;
					}
					break;
			}
			// On the question-detail page every event returns false; all other pages return true.
			return false;
		}
		return isOK;
	}

	/**
	 * Results are forwarded to the four fragment classes that handle them. Afterwards the share
	 * service's SSO handler for this request code, if one exists, processes the same result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(fragment instanceof AnsDetailContentFragment){//答案详情页
			final AnsDetailContentFragment ansDetailContentFragment=(AnsDetailContentFragment)fragment;
			ansDetailContentFragment.onActivityResult(requestCode, resultCode, data);
		}else 	if(fragment instanceof EditUserInfoFragment){//编辑个人资料
			final EditUserInfoFragment userInfoFragment=(EditUserInfoFragment) fragment;
			userInfoFragment.onActivityResult(requestCode, resultCode, data);
		}else if(fragment instanceof UserCenterFragment){//用户中心
			final UserCenterFragment userCenterFragment=(UserCenterFragment) fragment;
			userCenterFragment.onActivityResult(requestCode, resultCode, data);
		}else if(fragment instanceof EditDangQiFragment){//档期添加，编辑
			final EditDangQiFragment qiFragment=(EditDangQiFragment) fragment;
			qiFragment.onActivityResult(requestCode, resultCode, data);
		}
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	/**
	 * For EditUserInfoFragment the back key calls cancle and returns true without calling super,
	 * so whether the screen closes is left to that fragment's listener callbacks; every other key
	 * and fragment goes to BaseActivity.
	 */
	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		boolean isBool=true;
		if (keyCode == KeyEvent.KEYCODE_BACK && fragment instanceof EditUserInfoFragment) {//个人资料
			final EditUserInfoFragment userInfoFragment=(EditUserInfoFragment) fragment;
			userInfoFragment.cancle();
		}else{
			isBool=super.onKeyBack(keyCode, event);
		}
		return isBool;
	}

	/**
	 * Only delegates to super; frameShowActivity is not reset here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
