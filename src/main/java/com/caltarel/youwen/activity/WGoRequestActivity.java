/*
 * Screen for writing a question before it moves on to label selection: it collects the question
 * text, an optional description, one picture and a set of invited users into a shared
 * GoRequestContentEntity. initWidget wires every view and listener, then either loads the user's
 * score (verified users) or shows the WranDialog, whose three callbacks all close this screen. The
 * score result fills the default reward and enables the score dialog. Child screens report back
 * through onActivityResult by request code: 2 for invited users, 1 for deleting the picture,
 * anything else for a newly picked picture. onClickRight validates the text and hands the entity
 * to WAddLabelActivity.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.view.UIAlertView;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.ScoreDoHandelAction;
import com.caltarel.youwen.adapter.CheckPersonHorizontalGridviewAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.GoRequestContentEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.dialogview.GoRequestDetailUpDialog;
import com.caltarel.youwen.dialogview.WranDialog;
import com.caltarel.youwen.file.SharedPreferencesBase;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.inter.comm.EditChangedListener;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.widget.HorizontalRollGridView;
import com.caltarel.youwen.widget.ToastView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * 发表问题
 */
public class WGoRequestActivity extends BaseActivity implements View.OnClickListener {

	private ImageView ivbtnaddimg = null;// 添加图片

	/**
	 * Set in onCreate to the running instance so other code can reach it statically.
	 */
	public static WGoRequestActivity wGoRequestActivity = null;
	private UIAlertView alertView;
	private EditText etSuggess;// 建议
	private GoRequestDetailUpDialog requestDetailUpDialog = null;
	private HorizontalRollGridView hrgview = null;
	private ScoreDoHandelAction scoreDoHandelAction = null;
	private CheckPersonHorizontalGridviewAdapter checkPersonHorizontalGridviewAdapter = null;// 适配器
	private TextView tvupjifen;
	private TextView tvyaoqing;
	/**
	 * Stays null until the score load returns; onClick uses that null to refuse opening the score
	 * dialog.
	 */
	private WRequestResultEntity wRequestResultEntity = null;// 提高积分 邀请加分实体
	/**
	 * Empty means no picture is attached; onClick uses this to choose between previewing the
	 * picture and picking a new one.
	 */
	private String path = "";
	private Bitmap bitmap = null;
	private EditText etrequestionContent;
	private GoRequestContentEntity requestContentEntity = null;
	/**
	 * JSON array of the currently invited users, passed back to RequestFriendsActivity so it opens
	 * with the same selection; empty when nobody is invited.
	 */
	private String vaString = "";
	private WranDialog wranDialog = null;
	private RelativeLayout rlchoose = null;
	private TextView tvshownumber = null;
	/**
	 * Invited users shown in hrgview; rebuilt from the friends result and shrunk by
	 * doHandelOnclick.
	 */
	private ArrayList<WUserChildEntity> checkUserChilds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_request_activity);
		// showAllButton and btnRight come from BaseActivity; the right button becomes the "next
		// step" action handled in onClickRight.
		showAllButton("去问", R.drawable.white_back_click, R.drawable.list_item_unline_titletrnas_click);
		btnRight.setText("下一步");
		wGoRequestActivity = this;
		initWidget();
	}

	public static void launcher(Context context) {
		Intent intent = new Intent(context, WGoRequestActivity.class);
		context.startActivity(intent);
		((Activity) context)
				.overridePendingTransition(R.anim.activity_push_up_in, R.anim.push_out);
	}

	public void initWidget() {
		wranDialog = WranDialog.getIns(this);
		wranDialog.initView();
		wranDialog.setWranListener(new WranDialog.IWranListener() {

			@Override
			public void gainIntegral() { 
				// Accepting or closing the warning both leave the screen, so a question can't be
				// written without passing the score or verification check.
				finishactivity(WGoRequestActivity.this);
			}

			@Override
			public void closeDialog() { 
				finishactivity(WGoRequestActivity.this);
			}

			@Override
			public void goAuthentication() { 
				finishactivity(WGoRequestActivity.this);
				// For the verification path the screen closes first and then the verification web
				// page opens in its place.
				String url=SharedPreferencesDao.getUserverificationUrl(WGoRequestActivity.this);
				WebViewActivity.wapLauncher(WGoRequestActivity.this, "用户认证", url, 0);
			}
		});
		requestContentEntity = new GoRequestContentEntity();
		checkPersonHorizontalGridviewAdapter = new CheckPersonHorizontalGridviewAdapter(this);
		hrgview = (HorizontalRollGridView) findViewById(R.id.hrgview);
		tvshownumber = (TextView) findViewById(R.id.tvshownumber);
		hrgview.setDeleteListener(new HorizontalRollGridView.ICheckDeleteListener() {

			@Override
			public void onclickDelete(WUserChildEntity wUserChildEntity) {
				doHandelOnclick(wUserChildEntity);
			}
		});
		requestDetailUpDialog = GoRequestDetailUpDialog.getIns(this);
		requestDetailUpDialog.setChooseScoreListener(new GoRequestDetailUpDialog.IChooseScoreListener() {

			@Override
			public void chooseScore(int score) {
				// A zero or negative pick is ignored, so the label and entity keep their previous
				// reward.
				if (score > 0) {
					tvupjifen.setText("提高积分:" + score);
					requestContentEntity.setScorenumber(score);
				}
			}
		});
		rlchoose = (RelativeLayout) findViewById(R.id.rlchoose);
		rlchoose.setOnClickListener(this);

		tvupjifen = (TextView) findViewById(R.id.tvupjifen);
		tvyaoqing = (TextView) findViewById(R.id.tvyaoqing);

		tvupjifen.setOnClickListener(this);
		tvyaoqing.setOnClickListener(this);
		ivbtnaddimg = (ImageView) findViewById(R.id.ivbtnaddimg);
		ivbtnaddimg.setOnClickListener(this);
		etrequestionContent = (EditText) findViewById(R.id.etrequestionContent);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		etSuggess = (EditText) findViewById(R.id.etSuggess);
		// The same preference value caps typed input and drives the live counter in tvshownumber,
		// so the two always agree.
		etrequestionContent.setFilters(new InputFilter[]{ new InputFilter.LengthFilter
				(SharedPreferencesBase.getInstance(this).getIntParams("max_question_length"))});
		etrequestionContent.addTextChangedListener(new EditChangedListener(etrequestionContent,
				tvshownumber, SharedPreferencesBase.getInstance(this).getIntParams("max_question_length")));
		// A description passed in by the caller as the "name" extra prefills the suggestion box.
		etSuggess.setText(getIntent().getStringExtra("name"));
		scoreDoHandelAction = new ScoreDoHandelAction(this);
		scoreDoHandelAction.setTaskListener( new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() { 
			}

			@Override
			public void onPostExecute() {
				// The outcome is read only when error_code is 0; any other code or a null result
				// leaves the reward unset.
				wRequestResultEntity = (WRequestResultEntity) scoreDoHandelAction.getData();
				int errorcode = 0;
				if (wRequestResultEntity != null) {
					errorcode = wRequestResultEntity.getError_code();
					if (errorcode == 0) {
						int myscore = wRequestResultEntity.getMy_score();
						int defaultScore = 0;
						// reward_option is a comma-separated list whose first entry becomes the
						// default reward; e.g. "5,10,20" gives 5. With my_score 3 the check below
						// shows the warning dialog in mode 0. An empty option list leaves the
						// default at 0, so no warning appears unless the score is negative.
						String strings = wRequestResultEntity.getReward_option();
						if (!TextUtils.isEmpty(strings)) {
							String[] scores = strings.split(",");
							if (scores != null && strings.length() > 0) {
								defaultScore = Integer.valueOf(scores[0]);
								requestContentEntity.setScorenumber(defaultScore);
								tvupjifen.setText("提高积分:" + defaultScore);
							}
						}
						if (myscore < defaultScore) {
							wranDialog.setValues(0);
							wranDialog.show();
						}
					}
				}
			}
		});
		// Only users with verified_type 1 get their score loaded; everyone else sees the dialog in
		// mode 1 and never reaches the score request.
		if (MainApplication.getInstance().getUserModel()
				.getVerified_type() == 1) {
			scoreDoHandelAction.loadScore("");
		} else {
			wranDialog.setValues(1);
			wranDialog.show();
		}
	}

	public void showLogin() {
		etSuggess.setEnabled(false);
	}

	public void goneLogin() {
		etSuggess.setEnabled(true);
	}

	public boolean checkInput() {
		// An input made only of spaces is treated as empty. The length limits below count the
		// untrimmed text, so "  abc  " (7 characters) passes the 6-character minimum.
		if (TextUtils.isEmpty(etrequestionContent.getText().toString().trim())) {
			alertView.show(R.drawable.network_error, "请写下您的问题");
			return false;
		} else {
			String textValues = etrequestionContent.getText().toString();
			if (textValues.length() < 6) {
				alertView.show(R.drawable.network_error, "您的问题长度需要在6个字以上");
				return false;
			}
			if (textValues.length() > 10000) {
				alertView.show(R.drawable.network_error, "您的问题长度需要在10000个字以下");
				return false;
			}
			return true;
		}
	}

	@Override
	public void onClickRight() {
		super.onClickRight();
		// Submission needs valid text and a network connection; the entity is filled only then, so
		// the content and description are taken as they stand at the moment of the tap.
		if (checkInput()) {
			if (MainApplication.application.isHasNetWork()) { 
				requestContentEntity.setQuestionContent(etrequestionContent.getText()
						.toString().trim());
				requestContentEntity.setQuestionDesc(etSuggess.getText().toString());
				WAddLabelActivity.launcher(this, requestContentEntity);
			} else { 
				alertView.show(R.drawable.network_error, R.string.network_check);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int checkId = v.getId();
		// One image button serves two flows: with a picture attached it opens preview/delete
		// (answered with request code 1), otherwise it opens the picker.
		if (checkId == R.id.ivbtnaddimg) { 
			if (!TextUtils.isEmpty(path)) {
				PicturePreviewOrDeleteActivity.launcher(this, path);
			} else {
				// 设置相片
				SelectPicActivity.launcher(this, 0);
			}
		} else if (checkId == R.id.tvupjifen) { 
			if (wRequestResultEntity != null) {
				requestDetailUpDialog.initView(wRequestResultEntity);
				requestDetailUpDialog.show();
			} else {
				ToastView.showToast("获取当前积分失败,请稍后再试");
			}
		} else if (checkId == R.id.tvyaoqing || checkId == R.id.rlchoose) {
			// Both the invite label and the row open the friend picker with request code 2 and the
			// current selection.
			RequestFriendsActivity.launcher(this, 2, vaString, true);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back runs this screen's own finish with the slide-out animation before the default
			// key handling.
			finishactivity(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finishactivity(Context context) {
		((Activity) context).finish();
		((Activity) context).overridePendingTransition(0,
				R.anim.activity_push_up_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child that returns without data passes a null Intent, and the resulting exception is
		// caught and logged by the outer catch.
		try {
				// 邀请好友的 返回结果
				if (requestCode == 2) {
					// "values" carries a JSON array of users; an empty value means the whole
					// selection was cleared.
					vaString = data.getStringExtra("values");
					if (!TextUtils.isEmpty(vaString)) {
						hrgview.setVisibility(View.VISIBLE);
						checkPersonHorizontalGridviewAdapter.clear();
						checkUserChilds = (ArrayList<WUserChildEntity>)
										JSON.parseArray(vaString,WUserChildEntity.class);
						// Invited ids on the entity are rebuilt from the parsed list each time, so
						// they always match what hrgview shows.
						hrgview.bildData(checkUserChilds);					
						String ids = ListOrStringDoHandel.doUserListIdsToString(checkUserChilds);
						requestContentEntity.setRequestionPersonIds(ids);
					} else {
						hrgview.setVisibility(View.GONE);
						checkPersonHorizontalGridviewAdapter.clear();
						checkUserChilds = new ArrayList<WUserChildEntity>();
						requestContentEntity.setRequestionPersonIds("");
					}
				} else if (requestCode == 1) {// 直接删除添加的图片
					int status = data.getIntExtra("status", 0);
					// Only status 1 removes the picture; other statuses leave path, bitmap and
					// entity unchanged.
					if (status == 1) {// 表示删除
						path = "";
						ivbtnaddimg.setImageResource(R.drawable.btn_addimg_click);// 设置背景图片
						// 立即进行回收掉原来图片的内存
						bitmap = null;
						System.gc();
						requestContentEntity.setImagePath(path);
					}
				} else {
					Bundle extras = data.getExtras();
					if (extras != null) {
						ByteArrayOutputStream out;
						new BitmapFactory.Options().inJustDecodeBounds = true;
						// The path is stored on the entity before decoding and cleared again
						// if loading the bitmap fails below.
						path = data.getStringExtra("filePath");
						requestContentEntity.setImagePath(path);
						out = new ByteArrayOutputStream();
						try {
							Uri uri = Uri.fromFile(new File(path));
							bitmap = MediaStore.Images.Media.getBitmap(
									this.getContentResolver(), uri);
							// The loaded bitmap is compressed into an in-memory JPEG at quality
							// 100 before it is shown.
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
							out.flush();
							out.close();
							ivbtnaddimg.setImageBitmap(bitmap);
						} catch (Exception | OutOfMemoryError e) {
							System.out.println(e.toString());
							path = "";
							bitmap = null;
							requestContentEntity.setImagePath(path);
							ivbtnaddimg.setImageResource(R.drawable.btn_addimg_click);
							alertView.show(R.drawable.network_error, "图片加载失败,请重新选择");
						}
					}
				}
		} catch (Exception e) {
			YouAskLog.printLogMsg("错误信息:"+e.getMessage());
		}
	}

	/**
	 * 从人员列表中删除
	 *
	 */
	public void doHandelOnclick(WUserChildEntity wUserChildEntity) {
		// Every entry whose id equals the deleted user's id is removed by index from the shared
		// list.
		for (int i = 0; i < checkUserChilds.size(); i++) {
			WUserChildEntity wEntity = checkUserChilds.get(i);
			if (wEntity.getId() == wUserChildEntity.getId()) { 
				checkUserChilds.remove(wEntity);
			}
		} 
		if (checkUserChilds.size() > 0) {
			hrgview.setVisibility(View.VISIBLE);
			checkPersonHorizontalGridviewAdapter.clear();
			hrgview.bildData(checkUserChilds); 
			String ids = ListOrStringDoHandel.doUserListIdsToString(checkUserChilds);
			requestContentEntity.setRequestionPersonIds(ids);
			// vaString is re-serialised so the next friend-picker launch starts from the reduced
			// selection.
			vaString = JSON.toJSONString(checkUserChilds);
		} else { 
			hrgview.setVisibility(View.GONE); 
			checkPersonHorizontalGridviewAdapter.clear(); 
			requestContentEntity.setRequestionPersonIds("");
			vaString = "";
		}
	}
}
