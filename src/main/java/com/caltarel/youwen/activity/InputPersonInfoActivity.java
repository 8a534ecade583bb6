/*
 * Lets a user set a nickname, sex and avatar, then submits them. Tapping the avatar opens
 * SelectPicActivity; the chosen file is shown and uploaded at once with xUtils HttpUtils, and a
 * successful upload stores the server path in userPhotoPath. Submit validates the nickname and
 * runs SetUserInfoAction with name, photo path, an empty string and a sex code. GeneralViewDialog
 * fills the sex field through backoper. After a successful submit, the alert's animation end
 * closes this screen and opens the verification page for the current user.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.view.UIAlertView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.SetUserInfoAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.GeneralChildListEntity;
import com.caltarel.youwen.bean.UserLoginEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.dialogview.GeneralViewDialog;
import com.caltarel.youwen.dialogview.InitViewDataUnits;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.util.TextDrawableLeftUnits;
import com.caltarel.youwen.web.GsonTools;
import com.caltarel.youwen.widget.CircleImageView;
import com.caltarel.youwen.widget.ToastView;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 输入个人信息
 */
public class InputPersonInfoActivity extends BaseActivity implements View.OnClickListener,GeneralViewDialog.IGeneralBackListener {

	protected UIAlertView alertView;

	private CircleImageView vivheadview = null;

	private EditText etname = null;

	private Button btnSetUserInfo = null;

	private SetUserInfoAction userInfoAction = null;

	/**
	 * Stays empty until an avatar upload succeeds, so a submit without an upload sends an empty
	 * photo path.
	 */
	private String userPhotoPath = "";

	/**
	 * Set to 1 only by a successful submit; stopAnim reads it so that only the success alert leads
	 * on to verification.
	 */
	private int successStatus = 0;

	private TextView tvSex = null;

	private GeneralViewDialog generalViewDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputperson_info_activity);
		showLeftButton("填写个人信息",
				R.drawable.white_back_click);
		initWidget();
	}

	/**
	 * Accepts any Context but casts it to Activity for the transition, so the caller must be an
	 * Activity.
	 */
	public static void launcher(Context mcontext) {
		Intent intent = new Intent(mcontext, InputPersonInfoActivity.class);
		mcontext.startActivity(intent);
		((Activity) mcontext).overridePendingTransition(
				R.anim.push_left_in,
				R.anim.push_out);
	}

	public void initWidget() {
		// The dialog is built once with the sex options and reports the pick back through
		// backoper.
		generalViewDialog = GeneralViewDialog.getIns(this);
		generalViewDialog.initView();
		generalViewDialog.buildData(InitViewDataUnits.getIns().initSex());
		generalViewDialog.setGeneralBackListener(this);
		tvSex = (TextView) findViewById(R.id.tvSex);
		tvSex.setOnClickListener(this);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		vivheadview = (CircleImageView) findViewById(R.id.vivheadview);
		vivheadview.setOnClickListener(this);
		etname = (EditText) findViewById(R.id.etname);
		btnSetUserInfo = (Button) findViewById(R.id.btnSetUserInfo);
		btnSetUserInfo.setOnClickListener(this);

		userInfoAction = new SetUserInfoAction(this);
		// stopAnim runs after any alert animation, including upload alerts; the successStatus
		// check keeps those from leaving the screen.
		alertView.setAnimListener(new UIAlertView.IAnimListener() {
			@Override
			public void stopAnim() {
				if (successStatus == 1) {
					//success
					finishactivity(InputPersonInfoActivity.this);
					// The URL is the stored verification base plus ?id= and the current user id,
					// for example base?id=42.
					String url = SharedPreferencesDao
							.getUserverificationUrl(InputPersonInfoActivity.this)
							+ "?id="
							+ MainApplication.getInstance().getUserId_2();
					WebViewActivity.wapLauncher(InputPersonInfoActivity.this,
							"用户认证", url, 0);
				}
			}
		});
		userInfoAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				// The button stays unclickable until onPostExecute, so a second tap cannot start a
				// parallel submit.
				alertView.showProgress("提交中...");
				btnSetUserInfo.setClickable(false);
			}

			@Override
			public void onPostExecute() {
				btnSetUserInfo.setClickable(true);
				// The action's data is cast to UserLoginEntity; a non-zero error_code shows the
				// server's error_msg.
				UserLoginEntity wRequestResultEntity = (UserLoginEntity) userInfoAction
						.getData();
				// A null result is reported as a failed submit.
				if (wRequestResultEntity == null)
					alertView.show(R.drawable.network_error, "提交失败");
				else if (wRequestResultEntity.getError_code() == 0) {
						//success
						successStatus = 1;
						alertView.show(R.drawable.request_success, "设置成功");
						// Stores the returned user as the application's user model.
						MainApplication.getInstance().setUserModel(
								wRequestResultEntity.getUser());
					} else
						alertView.show(R.drawable.network_error, wRequestResultEntity.getError_msg());
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.vivheadview:
				SelectPicActivity.launcher(this, 1);
				break;
			case R.id.btnSetUserInfo:
				// Sex is sent as 1 only when the field text equals 男 and as 2 for any other text,
				// including the initial text if no choice was made.
				if (checkInput())
					userInfoAction.executeLoad(etname.getText().toString(),
							userPhotoPath,
							"",
							tvSex.getText().toString().equals("男") ? 1 : 2);
				break;
			case R.id.tvSex:// 显示对话框
				TextDrawableLeftUnits.setDrawableRight(this, tvSex, R.drawable.arrow_down);
				generalViewDialog.show();
				break;
		}
	}

	/**
	 * 检测输入
	 *
	 * @return
	 */
	public boolean checkInput() {
		boolean res = true;
		// Only the nickname is required; an empty one shows a toast and blocks the submit.
		if (TextUtils.isEmpty(etname.getText().toString())) {
			ToastView.showToast("请设置昵称");
			res = false;
		}
		return res;
	}

	@Override
	public void onActivityResult(int requestCode,
								 int resultCode,
								 Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Only results for SelectPicActivity.REQULT_CODE are handled; a null data intent
			// throws inside the outer try and nothing changes.
			if (requestCode == SelectPicActivity.REQULT_CODE) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inJustDecodeBounds = true;
					String path = data.getStringExtra("filePath");
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					try {
						Uri uri = Uri.fromFile(new File(path));
						// The picked file is loaded through the content resolver and shown as the
						// avatar, and the same path is uploaded; if any step fails, the error is
						// printed and the later steps are skipped.
						Bitmap photo = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
						photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						baos.flush();
						baos.close();
						vivheadview.setImageBitmap(photo);
						upLoadPicture(path);
					} catch (Exception e) {
						System.out.println(e.toString());
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public void upLoadPicture(String path) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("file_type", "image");
		// A multipart POST carrying file_type image and the file itself; its callbacks update
		// alertView.
		params.addBodyParameter("file", new File(path));
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
					"http://app.service.example/rest/common/v1/fileUpload",
					params,
					new RequestCallBack<String>() {
						@Override
						public void onStart() {
							alertView.showProgress("上传头像中...");
						}

						@Override
						public void onLoading(long total,
											  long current,
											  boolean isUploading) {
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Log.e("YOUASK",
									"responseInfo:" + responseInfo.result);
							String result = responseInfo.result;
							// The response JSON is parsed into WRequestResultEntity; a null result
							// is shown as an upload failure.
							WRequestResultEntity requestResultEntity = (WRequestResultEntity) GsonTools
									.getObject(result, WRequestResultEntity.class);
							if (requestResultEntity == null) {
								alertView.show(R.drawable.network_error,
													"头像上传失败");
								return;
							}
							if (requestResultEntity.getError_code() == 0) {
								// Only error_code 0 replaces the stored path; on failure any
								// earlier uploaded path is kept for the submit.
								userPhotoPath = requestResultEntity.getPath();
								alertView.show(R.drawable.request_success,
										"头像上传成功");
							} else {
								alertView.show(R.drawable.network_error,
													"头像上传失败");
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// A network failure is logged and reported as an upload failure.
							Log.e("YOUASK", msg);
							alertView.show(R.drawable.network_error,
												"头像上传失败");
						}
					});
	}

	@Override
	public void backoper(int position, int type, GeneralChildListEntity generalEntity) {
		// The chosen entry's title becomes the sex text that onClick later maps to 1 or 2; the
		// arrow flips back up and the dialog closes.
		tvSex.setText(generalEntity.getTitle());
		TextDrawableLeftUnits.setDrawableRight(this, tvSex, R.drawable.arrow_up);
		generalViewDialog.dialog.dismiss();
	}
}
