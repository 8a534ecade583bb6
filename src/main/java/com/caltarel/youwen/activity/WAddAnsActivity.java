/*
 * Lets the user write or edit an answer to a question, optionally attach one picture and mark it
 * anonymous, then submit it and close. onCreate reads the intent extras, builds the widgets and
 * the submit callbacks in initWidget, and may show a prompt dialog depending on the user's
 * verified type and a stored counter. onClickRight validates the text, uploads a local picture
 * first if there is one, then calls SubmitAnswerAction. On success a delayed message shows a
 * success alert, and the end of that alert's animation finishes the screen. onActivityResult
 * updates the picture from the preview and picker screens.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.help.ImageLoaderUtil;
import com.chinainternetthings.view.UIAlertView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.SubmitAnswerAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.WAnswersEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.dialogview.WranDialog;
import com.caltarel.youwen.file.SharedPreferencesBase;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.help.KeyboardManager;
import com.caltarel.youwen.inter.comm.EditChangedListener;
import com.caltarel.youwen.util.TextDrawableLeftUnits;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.web.GsonTools;
import com.caltarel.youwen.inter.comm.RequestCode;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 回答问题
 *
 */
public class WAddAnsActivity extends BaseActivity implements View.OnClickListener {


    private boolean submitSuccess = false;    //是否提交成功

    private EditText etSuggess;//意见

    /**
     * Anonymity toggle; it is hidden in initWidget, so only an answer being edited can show a
     * preset anonymous state.
     */
    private TextView tvyiMingView = null;
    private ImageView ivbtnaddimg = null;
    /**
     * True means anonymous; it is sent as 1, false as 0.
     */
    private boolean checkStatus = false;
    private String path = "";

    private SubmitAnswerAction submitAnswerAction = null;

    private String question_id = "";

    private Bitmap bitmap = null;

    /**
     * Stays 0 for a new answer; when editing it takes the answer's id, and either value is passed
     * to every submitAnswer call.
     */
    private int defaultAnswerId = 0;
    private boolean isEdit = false;

    private WAnswersEntity answersEntity = null;

    private KeyboardManager softKeyboardManager;

    private WranDialog wranDialog = null;
    private TextView tvshownumber = null;
    private UIAlertView alertView;

    /**
     * Success text filled in onPostExecute and read by the handler one second later.
     */
    private String tips = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_ans_activity);

        // This is null when the activity is started through the one-argument launcher.
        question_id = getIntent().getStringExtra("question_id");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if(isEdit)
        {
            answersEntity = (WAnswersEntity) getIntent().getSerializableExtra("wAnswersEntity");
        }

        showAllButton(!isEdit ? "添加回答" : "编辑回答", R.drawable.white_back_click, R.drawable.suggestion_send_click);
        initWidget();

        // A verified type of 0 shows the dialog with value 3; closing that dialog finishes the
        // activity, because closeDialog only stays open for type 5.
        if(MainApplication.getInstance().getUserModel().getVerified_type()==0)
        {
            wranDialog.setValues(3);
            wranDialog.show();
        }
        else
        {
            int wranpcCount = SharedPreferencesBase.getInstance(this).getIntParams("wran_pc");

            // The counter rises at most once per application session, because the session flag is
            // set first. For example, a stored 2 shows the dialog and saves 3, and later sessions
            // read 3 and skip it.
            if (wranpcCount < 3 && !MainApplication.getInstance().isCalcOpenCountStatus()) {
                MainApplication.getInstance().setCalcOpenCountStatus(true);
                wranpcCount++;
                SharedPreferencesBase.getInstance(this).saveParams("wran_pc", wranpcCount);
                wranDialog.setValues(5);
                wranDialog.show();
            }
        }
    }

    /**
     * The context must be an Activity, because it is cast for the transition animation.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, WAddAnsActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
    }

    //context上下文，question_id：问题ID
    public static void launcher(Context context, String question_id) {
        Intent intent = new Intent(context, WAddAnsActivity.class);
        intent.putExtra("question_id", question_id);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
    }

    /**
     * Started for a result with RequestCode.EDIT_RESULTANSWER, so the caller gets result code 200
     * with "editstatus" once an edit succeeds.
     */
    public static void launcher(Context context, String question_id, WAnswersEntity wAnswersEntity,boolean isEdit) {
        Intent intent = new Intent(context, WAddAnsActivity.class);
        intent.putExtra("question_id", question_id);
        intent.putExtra("wAnswersEntity", wAnswersEntity);
        intent.putExtra("isEdit", isEdit);
        ((Activity) context).startActivityForResult(intent, RequestCode.EDIT_RESULTANSWER);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
    }

    public void initWidget() {
        // The dialog listener must be set before onCreate may show the dialog, which is why this
        // runs first.
        wranDialog = WranDialog.getIns(this);
        wranDialog.initView();
        wranDialog.setWranListener(new WranDialog.IWranListener() {
            @Override
            public void gainIntegral() {
                finishactivity(WAddAnsActivity.this);
            }

            @Override
            public void closeDialog() {
                // Only the type-5 prompt from onCreate can be closed while keeping the screen
                // open; any other type finishes it.
                if (wranDialog.getDoType()!=5){
                    finishactivity(WAddAnsActivity.this);
                }
            }

            @Override
            public void goAuthentication() {
                finishactivity(WAddAnsActivity.this);
                String url = SharedPreferencesDao.getUserverificationUrl(WAddAnsActivity.this);
                WebViewActivity.wapLauncher(WAddAnsActivity.this, "用户认证", url, 0);
            }
        });
        ivbtnaddimg = (ImageView) findViewById(R.id.ivbtnaddimg);
        ivbtnaddimg.setOnClickListener(this);
        alertView = (UIAlertView) findViewById(R.id.alertView);
        tvyiMingView = (TextView) findViewById(R.id.tvyiMingView);
        tvyiMingView.setVisibility(View.GONE);
        tvyiMingView.setOnClickListener(this);
        alertView.setAnimListener(new UIAlertView.IAnimListener() {
            @Override
            public void stopAnim() {
                // Error alerts end here too, but they leave submitSuccess false, so only the alert
                // raised by the success handler closes the screen.
                if (submitSuccess) {
                    MainApplication.getInstance().setRefreshUI(true);
                    if (isEdit) {
                        Intent intent = new Intent();
                        intent.putExtra("editstatus", true);
                        setResult(200, intent);
                    }
                    finishactivity(WAddAnsActivity.this);
                }
            }
        });

        etSuggess = (EditText) findViewById(R.id.etSuggess);
        tvshownumber = (TextView) findViewById(R.id.tvshownumber);
        // The maximum length comes from the "max_answer_length" preference, with 10 passed as the
        // second argument; the same key drives the counter shown in tvshownumber.
        etSuggess.setFilters(new InputFilter[]{new InputFilter.LengthFilter(SharedPreferencesBase.getInstance(this).getIntParams("max_answer_length", 10))});
        etSuggess.addTextChangedListener(new EditChangedListener(etSuggess, tvshownumber, SharedPreferencesBase.getInstance(this).getIntParams("max_answer_length")));
        // For an edit, this text is replaced from the answer entity below.
        etSuggess.setText(getIntent().getStringExtra("name"));
        softKeyboardManager = KeyboardManager.getStance();
        submitAnswerAction = new SubmitAnswerAction(WAddAnsActivity.this);
        submitAnswerAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
                // This blocks double submission. Errors turn the button back on, but success
                // leaves it off until the activity finishes.
                btnRight.setClickable(false);
            }

            @Override
            public void onPostExecute() {
                Object object = submitAnswerAction.getData();
                if (object != null) {
                    WRequestResultEntity submit = (WRequestResultEntity) object;
                    // An error code of 0 means success; any other code shows the server's error
                    // message.
                    if (submit.getError_code() == 0) {
                        tips = TextUtils.isEmpty(submit.getPrompt_msg()) ? "回答成功" : submit.getPrompt_msg();
                        // The success alert is delayed by one second through the handler, which
                        // then arms submitSuccess.
                        handle.sendEmptyMessageDelayed(0, 1000);

                    } else {
                        btnRight.setClickable(true);
                        alertView.show(R.drawable.network_error, submit.getError_msg());
                    }
                } else {
                    // A null result only hides the progress alert and shows no message.
                    btnRight.setClickable(true);
                    alertView.hiden();
                }

            }
        });
        // Copies the stored answer into the form: text with the cursor at its end, id, image URL
        // and anonymity.
        if (isEdit) {
            etSuggess.setText(answersEntity.getContent());
            etSuggess.setSelection(etSuggess.length());
            defaultAnswerId = answersEntity.getId();
            path = answersEntity.getImages();
            int anonymous=answersEntity.getAnonymous();
            if(anonymous==1)
            {
                checkStatus = true;
            }
            else
            {
                checkStatus = false;
            }
            TextDrawableLeftUnits.setDrawableLeft(this, tvyiMingView, checkStatus ? R.drawable.btn_checkbox_checked : R.drawable.btn_checkbox_unchecked);
            if (!TextUtils.isEmpty(path)) {
                ImageLoaderUtil.display(ivbtnaddimg, path, R.drawable.btn_addimg_click);
            }
        }
    }

    /**
     * Created while the activity is being built, so messages run on the UI thread. Message 0 from
     * onPostExecute is the only one sent.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            submitSuccess = true;
            alertView.show(R.drawable.request_success, tips);
        }
    };

    /**
     * 判断输入
     *
     * @return true 输入正确，false 输入不正确
     */
    public boolean checkInput() {
        // Only blank or whitespace-only text fails, and in that case an alert is shown.
        boolean flag = true;

        // 判断内容不能为空---------------------------
        if (TextUtils.isEmpty(etSuggess.getText().toString().trim())) {
            flag = false;
            alertView.show(R.drawable.network_error, R.string.suggess_null);
        }
        // ---------------------------------------

        return flag;
    }

    @Override
    public void onClickRight() {
        super.onClickRight();

        if (checkInput()) {
            // Without a network, only an alert is shown and nothing is sent.
            if (MainApplication.application.isHasNetWork()) {

                alertView.showProgress("正在提交中...");

                // 无图片或图片已在服务器上时直接提交，否则先上传本地图片
                if (TextUtils.isEmpty(path) || (!TextUtils.isEmpty(path) && path.startsWith("http://"))) {
                    softKeyboardManager.hidenSoftKeyboard(this, etSuggess.getWindowToken());
                    if (!path.startsWith("http://")) {
                        submitAnswerAction.submitAnswer(question_id, etSuggess.getText().toString(), path, !checkStatus? 0 : 1, defaultAnswerId);
                    } else {
                        if (answersEntity != null)
                            submitAnswerAction.submitAnswer(question_id, etSuggess.getText().toString(), answersEntity.getImages_path(), !checkStatus? 0 : 1, defaultAnswerId);
                    }

                } else {
                    YouAskLog.printMsg("上传图片文件路径:" + path);
                    // 上传图片
                    RequestParams params = new RequestParams();
                    // A multipart POST with the file type and the local file; the server's reply
                    // supplies the stored path.
                    params.addBodyParameter("file_type", "image");
                    // 上传文件
                    params.addBodyParameter("file", new File(path));
                    HttpUtils http = new HttpUtils();
                    http.send(HttpRequest.HttpMethod.POST, "http://app.youwen.example/rest/common/v1/fileUpload",
                            params, new RequestCallBack<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onLoading(long total, long current, boolean isUploading) {

                                }

                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    Log.e("YOUASK", "responseInfo:" + responseInfo.result);
                                    String result = responseInfo.result;
                                    // The reply JSON is parsed into the same result type that
                                    // SubmitAnswerAction uses, so error_code 0 also means success
                                    // here.
                                    WRequestResultEntity wRequestResultEntity = GsonTools.getObject(result, WRequestResultEntity.class);

                                    if (wRequestResultEntity != null && wRequestResultEntity.getError_code() == 0) {
                                        // The answer is submitted only after the upload succeeds,
                                        // using the server path in place of the local one.
                                        submitAnswerAction.submitAnswer(question_id, etSuggess.getText().toString(), wRequestResultEntity.getPath(), !checkStatus? 0 : 1, defaultAnswerId);
                                    } else {
                                        alertView.show(R.drawable.network_error, "提交失败，请重新提交");
                                    }


                                }

                                @Override
                                public void onFailure(HttpException error, String msg) {
                                    Log.e("YOUASK", "上传图片错误" + msg);
                                    alertView.show(R.drawable.network_error, "提交失败，请重新提交");

                                }
                            });
                }


            } else {
                alertView.show(R.drawable.network_error, R.string.network_check);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int checkId = v.getId();

        switch (checkId) {
            case R.id.tvyiMingView:
                // The icon for the new state is set before the flag flips, so it is drawn from the
                // negated old value.
                TextDrawableLeftUnits.setDrawableLeft(this, tvyiMingView, !checkStatus ? R.drawable.btn_checkbox_checked : R.drawable.btn_checkbox_unchecked);
                checkStatus = !checkStatus;
                break;
            case R.id.ivbtnaddimg:
                // With a picture present, a tap opens the preview, which can delete it; without
                // one, it opens the picker.
                if (!TextUtils.isEmpty(path)) {
                    PicturePreviewOrDeleteActivity.launcher(this, path);
                } else {
                    SelectPicActivity.launcher(this, 0);
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 预览页返回，status为1表示图片已删除
            if (requestCode == 1) {
                // A request code of 1 is the preview screen, and any other code is treated as the
                // picker.
                int status = data.getIntExtra("status", 0);
                if (status == 1) {
                    // Clearing the path makes the next submit send no picture and the next tap
                    // open the picker.
                    path = "";
                    ivbtnaddimg.setImageResource(R.drawable.btn_addimg_click);
                    if (bitmap != null) {
                        bitmap = null;
                    }
                    System.gc();
                }

            } else {


                // Any exception here, including one from a null data Intent, is swallowed by the
                // outer catch.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // path is assigned before decoding and cleared again if the file fails to
                    // decode.
                    path = data.getStringExtra("filePath");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    try {
                        // 根据图片的filepath获取到一个bitmap实例
                        Uri u = Uri.fromFile(new File(path));
                        // Loads the full-size picture from the chosen file so it can be shown on
                        // the add-image button.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), u);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        byteArrayOutputStream.flush();
                        byteArrayOutputStream.close();
                        ivbtnaddimg.setImageBitmap(bitmap);
                    } catch (Exception | OutOfMemoryError e) {
                        System.out.println(e.toString());
                        // A failed load resets the picture state, so a broken path is never
                        // uploaded.
                        path = "";
                        bitmap = null;
                        ivbtnaddimg.setImageResource(R.drawable.btn_addimg_click);
                        alertView.show(R.drawable.network_error, "图片加载失败,请重新选择");
                    }


                }

            }

        } catch (Exception e) {
        }

    }

}
