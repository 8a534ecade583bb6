/*
 * Runs a question submission behind an animated progress screen, then routes the user to the
 * matching experts or away. onCreate reads the GoRequestContentEntity extra, wires the views and
 * the SubmitQuestionAction listener, then calls submitContent. submitContent first uploads an
 * attached image with xUtils HttpUtils if there is one, swaps in the server path, and submits the
 * question. When the action reports success, UpdateSeekBarThread posts a numbered tick to the
 * UI-thread handler every 50 ms. The handler advances the arc and the counter until the
 * invited-user count is reached, then launches the result screen and clears the shared execute
 * flag that stops the thread.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.triggertrap.seekarc.SeekArc;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.SubmitQuestionAction;
import com.caltarel.youwen.adapter.SomeAboutQuestionAdapter;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.GoRequestContentEntity;
import com.caltarel.youwen.bean.WInvitedToSucceedEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.web.GsonTools;
import com.caltarel.youwen.widget.ToastView;

import java.io.File;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

/**
 * The fields usercount, showCount, execute and wInvitedToSucceedEntity are shared between the
 * submit callback, the background thread and the handler.
 */
public class WRequestSuccessActivity extends BaseActivity implements View.OnClickListener {
    private SeekArc seekArc = null;
    private ListView lvaboutquestionlist = null;
    private SomeAboutQuestionAdapter aboutQuestionAdapter = null;
    private LinearLayout llbottomlayout = null;
    private TextView tvsearchStatus = null;
    private TextView mSeekArcProgress=null;
    private GoRequestContentEntity requestContentEntity = null;
    private SubmitQuestionAction submitQuestionAction = null;

    private int usercount = 0;
    private int showCount = 0;
    /**
     * Checked by UpdateSeekBarThread on every loop; only the handler sets it to false, which ends
     * the thread.
     */
    private boolean execute = true;
    private WInvitedToSucceedEntity wInvitedToSucceedEntity = null;

    /**
     * Created during activity construction on the main thread, so handleMessage runs on the UI
     * thread and can touch views sent from the background thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Only every 16th tick (16, 32, 48, 64, 80, 96) advances the counter. For example,
            // with usercount 3 the counter shows 1, 2 and 3 at ticks 16, 32 and 48, and the finish
            // branch runs at tick 64, about 3.2 s in. With usercount 0 it runs at the first tick
            // 16.
            if (msg.what % 16 == 0) {
                if (showCount < usercount) {
                    showCount = showCount + 1;
                    mSeekArcProgress.setText(String.valueOf(showCount));
                } else {// 加载完毕
                    YouAskLog.printLogMsg("已经加载完了");
                    if(wInvitedToSucceedEntity != null){
                        YouAskLog.printLogMsg("数量为:"+wInvitedToSucceedEntity.getInvited_users().size());
                        // An empty invited list goes to SkipToActivity with type 60030 instead of
                        // the result screen; this is the path taken when usercount was 0.
                        if(wInvitedToSucceedEntity.getInvited_users() != null && wInvitedToSucceedEntity.getInvited_users().size() > 0){
                            WRequestResultActivity.launcher(WRequestSuccessActivity.this, wInvitedToSucceedEntity);
                            finishactivity(WRequestSuccessActivity.this);
                        }else{//检索不到提问的相关专家
                            SkipToActivity.skipToByType("", 60030, WRequestSuccessActivity.this);
                        }
                    }
                    execute = false;
                    finishactivity(WRequestSuccessActivity.this);
                }
            }

            // The arc follows the raw tick number, so it sweeps toward 100 and then restarts as
            // the thread wraps its counter.
            seekArc.setProgress(msg.what);
        }
    };

    @SuppressWarnings("static-access")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes the screen held in WGoRequestActivity's static field, so going back does not
        // return to it.
        WGoRequestActivity.wGoRequestActivity.finish();
        setContentView(R.layout.wrequest_success_activity);
        showLeftButton("提问成功", R.drawable.white_back_click);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestContentEntity = (GoRequestContentEntity) bundle.getSerializable("subEntity");
        }
        // initWidget must run before submitContent: the action's listener and the seekArc views
        // have to exist before a result can arrive and start the thread.
        initWidget();
        submitContent();
    }

    /**
     * The context is cast to Activity for the transition, so callers must pass an Activity.
     */
    public static void launcher(Context context, GoRequestContentEntity subEntity) {
        Intent intent = new Intent(context, WRequestSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("subEntity", subEntity);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
    }

    public void initWidget() {
        submitQuestionAction = new SubmitQuestionAction(WRequestSuccessActivity.this);
        submitQuestionAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // A null result, or a non-zero error_code, shows a toast and closes the screen
                // without starting the progress thread.
                wInvitedToSucceedEntity = (WInvitedToSucceedEntity) submitQuestionAction.getData();
                if(wInvitedToSucceedEntity != null){
                    if(wInvitedToSucceedEntity.getError_code() == 0){
                        // The number of invited users becomes the target the handler counts up to.
                        usercount = wInvitedToSucceedEntity.getInvited_users().size();
                        new UpdateSeekBarThread().start();
                    }else{//提问失败
                        ToastView.showToast(wInvitedToSucceedEntity.getError_msg());
                        finishactivity(WRequestSuccessActivity.this);
                    }
                }else{//没有匹配到相关专家
                    ToastView.showToast("没有匹配到相关专家");
                    finishactivity(WRequestSuccessActivity.this);
                }
            }
        });

        tvsearchStatus = (TextView) findViewById(R.id.tvsearchStatus);

        llbottomlayout = (LinearLayout) findViewById(R.id.llbottomlayout);
        llbottomlayout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llbottomlayout.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The bottom panel is sized to a third of the screen height and starts invisible.
        layoutParams.height = MainApplication.getInstance().getScreenHeight() / 3;
        llbottomlayout.setLayoutParams(layoutParams);

        aboutQuestionAdapter = new SomeAboutQuestionAdapter(WRequestSuccessActivity.this);
        lvaboutquestionlist = (ListView) findViewById(R.id.lvaboutquestionlist);
        lvaboutquestionlist.setAdapter(aboutQuestionAdapter);

        seekArc = (SeekArc) findViewById(R.id.seekArc);
        mSeekArcProgress = (TextView) findViewById(R.id.seekArcProgress);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    // 如果给内部View设置事件监听器的话，在些处理
    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    // 循环推进进度条，直到 execute 置为 false
    public class UpdateSeekBarThread extends Thread {
        @Override
        public void run() {
            super.run();
            // The loop has no exit condition, so it ends only when execute becomes false.
            for (int i = 1;; i++) {
                if (execute) {
                    try {
                        Thread.sleep(50);
                        // If the sleep is interrupted, this tick is not sent, but the loop carries
                        // on with the next number.
                        handler.sendEmptyMessage(i);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Resetting to 1 means the following iteration's i++ sends 2, so later sweeps
                    // run 2 to 100.
                    if (i == 100) {
                        i = 1;
                    }
                } else {
                    break;
                }

            }
        }
    }

    /**
     * 提交数据
     */
    public void submitContent() {
        // With no entity in the extras nothing is submitted and the progress thread never starts.
        if (requestContentEntity != null) {
            String path = requestContentEntity.getImagePath();
            // An image path means a two-step submit: a multipart upload with file_type "image",
            // then the question itself.
            if(!TextUtils.isEmpty(path)){
                RequestParams params = new RequestParams();
                params.addBodyParameter("file_type", "image");
                params.addBodyParameter("file", new File(path));
                HttpUtils http = new HttpUtils();
                http.send(HttpRequest.HttpMethod.POST,
                        "http://app.qa-service.example/rest/common/v1/fileUpload",
                        params,
                        new RequestCallBack<String>() {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onLoading(long total, long current, boolean isUploading) {
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                Log.e("YOUASK","responseInfo:"+responseInfo.result);
                                String json = responseInfo.result;
                                WRequestResultEntity requestResultEntity = GsonTools.getObject(json,WRequestResultEntity.class);
                                // If the upload fails or returns a non-zero error_code, a message
                                // is shown and the screen closes without submitting the question.
                                if(requestResultEntity != null && requestResultEntity.getError_code() == 0){
                                    // Replaces the local file path with the path returned by the
                                    // server, so the question refers to the uploaded copy.
                                    requestContentEntity.setImagePath(requestResultEntity.getPath());
                                    submitQuestionAction.submitQuestion(requestContentEntity);
                                }else{
                                    ToastView.showToast("图片上传失败");
                                    finishactivity(WRequestSuccessActivity.this);
                                }
                            }


                            @Override
                            public void onFailure(HttpException error, String msg) {
                                Log.e("YOUASK",msg);
                                ToastView.showToast("图片上传失败");
                                finishactivity(WRequestSuccessActivity.this);

                            }


                        });
            }else{
                // Without an image, the question is submitted directly.
                submitQuestionAction.submitQuestion(requestContentEntity);
            }


        }
    }
}
