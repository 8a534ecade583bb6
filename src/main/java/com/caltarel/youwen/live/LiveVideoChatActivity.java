/*
 * Runs a live event room: it loads the room's details over HTTP, joins the room's WebSocket, plays
 * the live stream in a surface and lets the user post questions, opinions, replies and images.
 * onCreate reads the ids, binds the views and starts loadBaseInfo. Its success callback stores the
 * role and socket URL, then connects the socket, attaches the chat fragment and fills the
 * professor strip. Socket frames go through mHandler to the main thread and are dispatched by
 * eventName; "__video_on" is what first builds the player. Each outgoing post is first submitted
 * over HTTP and only on success relayed as "_send_message", stamped with the mySocketId learned
 * from "_peers".
 */
package com.caltarel.youwen.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.netease.nim.uikit.common.util.ActivityList;
import com.dravator.xinhuasdk.utils.HToast;
import com.caltarel.comm.net.BaseCallBack;
import com.caltarel.comm.net.SmartHttpClient;
import com.caltarel.util.ClassToMap;
import com.caltarel.util.CleanLeakUtils;
import com.caltarel.util.DsonStateBarTools;
import com.caltarel.util.KeyBroadTools;
import com.caltarel.util.ListUtil;
import com.caltarel.util.LiveUtils;
import com.caltarel.util.RoleUtil;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.BaseResult;
import com.caltarel.youwen.live.adapter.LiveQaAdapter;
import com.caltarel.youwen.live.adapter.ProfessionorAdater;
import com.caltarel.youwen.live.entity.ChatVideoBean;
import com.caltarel.youwen.live.entity.FileUploadResult;
import com.caltarel.youwen.live.entity.LiveQuestEntity;
import com.caltarel.youwen.live.entity.OpinionParam;
import com.caltarel.youwen.live.entity.ProfessionorEntity;
import com.caltarel.youwen.live.entity.QuestionAddResult;
import com.caltarel.youwen.live.entity.SendMsgBean;
import com.caltarel.youwen.live.entity.SendMsgChildBean;
import com.caltarel.youwen.live.entity.WsBaseResult;
import com.caltarel.youwen.live.entity.WsChatBodyData;
import com.caltarel.youwen.live.entity.WsChatResult;
import com.caltarel.youwen.live.entity.WsPeerBodyData;
import com.caltarel.youwen.live.entity.WsProfessorLiveData;
import com.caltarel.youwen.live.entity.WsVideoOnBodyData;
import com.caltarel.youwen.live.fragment.LiveChatFragment;
import com.caltarel.youwen.livepushstream.VideoSettingActivity;
import com.caltarel.youwen.units.AppWebViewCookieUtils;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.widget.decoration.VerticalDividerItemDecoration;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import timber.log.Timber;

public class LiveVideoChatActivity extends FragmentActivity implements View.OnClickListener, LiveQaAdapter.OnReplyClickListener {

    static final String TAG = "LiveVideoChat";
    /**
     * Paths here are relative and are appended to apIDomain when a request is built.
     */
    public static final String URL_UPLOAD_FILE = "common/v1/fileUpload";
    public static final String URL_LOGOUT = "setup/v1/logout";
    /**
     * Action that LiveLocalBroadcastRecevier answers; its boolean extra "isBegin" says whether the
     * user's own video push started or stopped.
     */
    public static final String PUSH_BROADCAST_NAME = "com.caltarel.youwen.livepushstream.PUSH";
    /**
     * Passed to registerReceiver, so only senders that hold this permission can reach the
     * receiver.
     */
    public static final String PERMISSION_PUSH_LIVE = "com.youwen.permission.BEGIN_LIVE_RIGHT";

    /**
     * Built lazily by initNetStateListener the first time a player is set up, and stopped in
     * onDestroy.
     */
    private NetWatchdog netWatchdog;
    private SurfaceView mSurfaceView;
    private AliVcMediaPlayer mPlayer;
    /**
     * Set by setUpAliPlayerView just before playback starts; start() and therefore replay() and
     * the network dialog all reread it.
     */
    private String mLiveUrl;
    /**
     * Gives each logStrs entry an hour-minute-second-hundredths prefix.
     */
    private SimpleDateFormat format = new SimpleDateFormat(
            "HH:mm:ss.SS");
    private boolean mMute = false;
    /**
     * Gathers timestamped player milestones (prepare, first frame, seek, stop); entries are only
     * appended, never trimmed.
     */
    private List<String> logStrs = new ArrayList<String>();

    /**
     * True while the user wants the stream playing; the surface tap and the player's error
     * listener flip it and toggle the play icon to match.
     */
    private boolean playStatus = true;
    private ImageView ivplayStatus = null;
    private EditText etInputContent = null;
    private int isHost = 0;
    /**
     * Role from the room response, 0 until it arrives; RoleUtil.isJournalist on it picks the
     * question path over the opinion path and hides the media button.
     */
    private int mUserRole = 0;

    private RelativeLayout mLoadingView = null;
    private LinearLayout llBottomLayout = null;
    private WebSocketClient mWebSocket = null;
    /**
     * Empty until the server's "_peers" frame names this connection; frames sent before that carry
     * an empty socket id.
     */
    private String mySocketId = "";
    /**
     * Both ids come from the intent extras and stay 0 if the extras bundle is missing.
     */
    private int user_id = 0;
    private int hotsport_id = 0;
    private String userName = "";
    private String company = "";
    private String identity = "";
    /**
     * Filled from rtc_ws_url in the room response; initWebSocket parses it, so it must be set
     * first.
     */
    private String wsUrl = "";
    /**
     * Set in finish() so the socket's onClose skips its failure toast when the screen is being
     * left on purpose.
     */
    private boolean handBack = false;
    /**
     * True in the portrait layout; changeScreenSize reads it to choose a direction and flips it at
     * the end.
     */
    private boolean mIsSmallWin = true;
    private ImageView mIvFullIco = null;
    private TextView mTvLiveTitle;

    private RelativeLayout tlTitle = null;
    String mFragmentTag = LiveVideoChatActivity.class.getName();
    /**
     * This default is overwritten in initView by a 16:9 height for the screen width, and portrait
     * mode restores the video box to it.
     */
    int mPlayerNormalHeight = 202;

    private RelativeLayout rlVideoRoot;
    /**
     * True once "__thinker_input" has been sent and not yet cancelled, so the text watcher sends
     * each state change only once.
     */
    private boolean mProfeesorTxtSpeaking = false;

    /**
     * Captured just before full screen hides the bars, and handed back when leaving full screen.
     */
    protected int mOldSystemUiVisibility;
    /**
     * Kept whole so beginPushLiveStream can check the replay and push URLs later.
     */
    private ChatVideoBean mLiveVideoEntity;
    RecyclerView mProfessorRecyerView;
    BaseQuickAdapter mProfessorAdapter;
    RelativeLayout mRlProfessiorRoot;
    private TextView mParters;
    /**
     * Base URL for every request, assigned only when an extras bundle is present; it stays null
     * otherwise.
     */
    private String apIDomain;
    RelativeLayout rlChatContainer;
    ImageView mIvAddMsg;
    RelativeLayout rlSelectMedia;
    ImageView mIvPickPic;
    ImageView mIvPickVideo;
    private ImageView mIvBack;

    private LinearLayout llCurSpeaker;
    ChatVideoBean.HotSpotEntity mHotSportEntity;
    private TextView mTvSpeaker;
    TextView mTvSeeIntro;
    RelativeLayout rlVideoReplay;
    RelativeLayout rlBottomBar;
    View bottomShadowLine;
    TextView mTvSend;
    TextView mTvVideoReplay;
    private LiveQuestEntity mReplyToQuestion;

    /**
     * Chat list that saveWsChatMsg feeds; it stays null until the room data has loaded.
     */
    Fragment mFragment;
    private LiveLocalBroadcastRecevier mLocalReceiver;

    /**
     * The steps must run in this order: the ids and base URL must exist before loadBaseInfo, and
     * the views must exist because its callback writes to them. The receiver is registered last
     * and removed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_mode);
        ActivityList.addActivity(this);
        initBundle(this.getIntent().getExtras());
        initView();
        setStatuBar();
        loadBaseInfo();
        initProfessorReceiver();
    }

    /**
     * Coming back to this screen with no socket, or with a closed one, ends the room and tells the
     * React side, because the user can no longer chat or be relayed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mWebSocket == null || (mWebSocket != null && mWebSocket.isClosed())) {
            finish2ReactPage();
        }
    }

    /**
     * The receiver object is reused if it already exists. The registration is undone in onDestroy.
     */
    private void initProfessorReceiver() {
        if (mLocalReceiver == null) {
            mLocalReceiver = new LiveLocalBroadcastRecevier();
        }
        IntentFilter itf = new IntentFilter();
        itf.addAction(PUSH_BROADCAST_NAME);
        registerReceiver(mLocalReceiver, itf, PERMISSION_PUSH_LIVE, null);
    }

    /**
     * Only the two ids come from the extras; the API base is a constant assigned here alongside
     * them.
     */
    private void initBundle(Bundle bundle) {
        if (bundle != null) {
            hotsport_id = bundle.getInt("hotsport_id", 0);
            user_id = bundle.getInt("user_id", 0);
            apIDomain = "https://api.example/rest90/";
        }
    }

    /**
     * A fragment already held under mFragmentTag (for example after a recreation) is reused.
     * Otherwise a new one is created with the room id and mUserRole, which is why this runs only
     * after the room data has loaded.
     */
    private void initFragment() {
        mFragment = getSupportFragmentManager().findFragmentByTag(mFragmentTag);
        if (mFragment == null) {
            mFragment = LiveChatFragment.instance(hotsport_id, mUserRole);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.rlChatContainer
                , mFragment, mFragmentTag).commit();
    }

    /**
     * GETs the room details with the web-view cookie. Everything that depends on the role, the
     * socket URL or the hotspot runs from the success callback rather than from onCreate.
     */
    private void loadBaseInfo() {
        SmartHttpClient.newBuilder()
                .url(apIDomain + "hotspot/v1/onlineLive")
                .get()
                .addParam("hotspot_id", hotsport_id)
                .addParam("user_id", user_id)
                .cookie("Cookie", AppWebViewCookieUtils.readCookie(this))
                .build()
                .enqueue(new BaseCallBack<ChatVideoBean>() {
                    @Override
                    public void onSuccess(ChatVideoBean result) {
                        // The loading overlay is removed on any successful response, even a null
                        // body that leaves the room unpopulated.
                        mLoadingView.setVisibility(View.GONE);
                        if (result != null) {
                            mLiveVideoEntity = result;
                            isHost = result.getIs_host();
                            wsUrl = result.getRtc_ws_url();
                            mUserRole = result.getRole();
                            Timber.i("mUserRole==" + mUserRole);
                            if (result.getUser() != null) {
                                userName = result.getUser().getReal_name();
                                company = result.getUser().getCompany();
                                identity = result.getUser().getIdentity();
                            }
                            // bindData and initFragment both read mUserRole set above, and
                            // startSocketClient needs wsUrl, so these calls must stay after the
                            // field assignments.
                            bindData(result);
                            startSocketClient();
                            initFragment();
                            setProfessorDatas(result.getThinker_list());
                            // An enable_text of 0 means text is disabled, so the input bar starts
                            // hidden.
                            setForbidSpeak(result.enable_text == 0);
                        }
                    }

                    // Server error codes are ignored here, so the loading overlay stays up and no
                    // message is shown.
                    @Override
                    public void onError(int code) {

                    }

                    // On a network failure only a toast is shown, and the overlay stays visible.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastView.showToast("数据读取失败");
                    }
                });
    }

    /**
     * An empty URL hides the video area. Any other URL creates the player on first use, stores the
     * URL and restarts playback from prepare; onWsEndLive calls this with "" to tear the view
     * down.
     */
    protected void setUpAliPlayerView(String liveUrl) {
        if (TextUtils.isEmpty(liveUrl)) {
            rlVideoRoot.setVisibility(View.GONE);
        } else {
            initAliViewoPlayer();
            mLiveUrl = liveUrl;
            startPlay();
        }
    }

    /**
     * A malformed wsUrl is only printed and no socket is built; onRestart then treats the missing
     * socket as closed.
     */
    private void startSocketClient() {
        try {
            initWebSocket();
            connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * On Lollipop and later, content is drawn under a transparent status bar. On Marshmallow and
     * later the second call replaces those flags with full-screen layout plus a light status bar,
     * so LAYOUT_STABLE is not kept.
     */
    private void setStatuBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 数据校验
     */
    private boolean isDataOk() {
        // Input is trimmed first, so text of only spaces counts as empty and produces the prompt
        // toast.
        boolean dataOK = false;
        String content = etInputContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return dataOK;
        }
        dataOK = true;
        return dataOK;
    }

    //实现记者提问的接口、
    public void sendAQuestion() {
        // Question path for journalists. It submits the text over HTTP, then relays it on the
        // socket with the question_id the server returned, so peers can link later replies to it.
        SmartHttpClient.newBuilder()
                .url(apIDomain + "hotspot/v1/submitQuestion")
                .get()
                .addParam("hotspot_id", hotsport_id)
                .addParam("content", etInputContent.getText().toString().trim())
                .addParam("message_type", 0)
                .cookie("Cookie", AppWebViewCookieUtils.readCookie(this))
                .build()
                .enqueue(new BaseCallBack<QuestionAddResult>() {
                    @Override
                    public void onSuccess(QuestionAddResult result) {
                        // error_code 4 gets the re-login tip and nothing is relayed, so the typed
                        // text stays in the box.
                        if (result.getError_code() == 4) {
                            HToast.showShort(R.string.errTipRelogin);
                        } else {
                            SendMsgBean joinBean = new SendMsgBean();
                            joinBean.setEventName("_send_message");
                            SendMsgChildBean sendMsg = new SendMsgChildBean();
                            sendMsg.setHotspot_id(hotsport_id);
                            sendMsg.setUser_role(mUserRole);
                            // The message is read from the input again at callback time, not
                            // captured at submit time.
                            sendMsg.setMessage(etInputContent.getText().toString().trim());
                            sendMsg.setQuestion_id(String.valueOf(result.getQuestion_id()));
                            sendMsg.setSocketId(mySocketId);
                            sendMsg.setMessage_type(0);
                            joinBean.setData(sendMsg);
                            String outJson = JSON.toJSONString(joinBean);
                            Timber.i("ws outjson==" + outJson);
                            sendOnSocket(outJson);
                            // Clearing the input fires QestTextWatcher, which also leaves reply
                            // mode.
                            etInputContent.setText("");
                            ToastView.showToast("提问成功");
                            KeyBroadTools.closeKeybord(etInputContent, LiveVideoChatActivity.this);
                        }
                    }

                    @Override
                    public void onError(int code) {
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastView.showToast("提问失败");
                    }
                });
    }

    /**
     * Announces this user, role and room to the socket server; it is called from onOpen, so the
     * socket is already open when send runs.
     */
    private void join() {
        SendMsgBean joinBean = new SendMsgBean();
        joinBean.setEventName("__join");
        SendMsgChildBean joinChildBean = new SendMsgChildBean();
        joinChildBean.setUser_id(user_id + "");
        joinChildBean.setCompany(company);
        joinChildBean.setHotspot_id(hotsport_id);
        joinChildBean.setUser_role(mUserRole);
        joinChildBean.setIdentity(identity);
        joinChildBean.setUser_name(userName);
        joinBean.setData(joinChildBean);
        Timber.i("join msg==" + JSON.toJSONString(joinBean));
        mWebSocket.send(JSON.toJSONString(joinBean));
    }

    /**
     * Builds the client once. Its callbacks run on the socket library's thread, so onMessage hands
     * the text to mHandler and onClose posts its toast through runOnUiThread.
     */
    public void initWebSocket() throws URISyntaxException {
        if (mWebSocket == null) {
            mWebSocket = new WebSocketClient(new URI(wsUrl)) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    Log.d(TAG, "websocket 链接成功");
                    join();
                }

                @Override
                public void onMessage(String message) {
                    // Empty frames are dropped before they reach the handler.
                    if (!TextUtils.isEmpty(message)) {
                        Log.d(TAG, "onMessage收到了消息，格式为：" + message);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.d(TAG, "client onClosing:");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If finish() has already run, the close is expected and no failure
                            // toast appears.
                            if (!handBack) {
                                Toast.makeText(LiveVideoChatActivity.this, "网络连接失败,请重试!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onError(Exception ex) {
                    Log.d(TAG, "webSocket 链接出错啦");

                }
            };
        }
    }

    /**
     * WebSocketClient.connect is started off the main thread. The isConnecting check stops a
     * second attempt while one is already in progress.
     */
    public void connect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mWebSocket != null && !mWebSocket.isConnecting()) {
                    mWebSocket.connect();
                }

            }
        }).start();
    }

    /**
     * Binds views and click listeners. The loading overlay is shown here and hidden only by
     * loadBaseInfo's success callback.
     */
    public void initView() {
        rlVideoRoot = (RelativeLayout) findViewById(R.id.rlVideoRoot);
        tlTitle = (RelativeLayout) findViewById(R.id.tlTitle);
        mIvFullIco = (ImageView) findViewById(R.id.ivscreenSize);
        mIvFullIco.setOnClickListener(this);
        mTvLiveTitle = (TextView) findViewById(R.id.tvhotspotName);
        llBottomLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
        etInputContent = (EditText) findViewById(R.id.etInputContent);
        etInputContent.addTextChangedListener(new QestTextWatcher());
        mTvSend = (TextView) findViewById(R.id.tvSend);
        mTvSend.setOnClickListener(this);

        ivplayStatus = (ImageView) findViewById(R.id.ivplayStatus);

        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        mSurfaceView.setOnClickListener(this);

        mIvBack = (ImageView) findViewById(R.id.ivBackInfo);
        mIvBack.setOnClickListener(this);
        mParters = (TextView) findViewById(R.id.tvPartners);

        rlChatContainer = (RelativeLayout) findViewById(R.id.rlChatContainer);

        mIvAddMsg = (ImageView) findViewById(R.id.ivAddMsg);
        mIvAddMsg.setOnClickListener(this);
        rlSelectMedia = (RelativeLayout) findViewById(R.id.rlSelectMedia);
        mIvPickPic = (ImageView) findViewById(R.id.ivPic);
        mIvPickPic.setOnClickListener(this);
        mIvPickVideo = (ImageView) findViewById(R.id.ivVideo);
        mIvPickVideo.setOnClickListener(this);
        llCurSpeaker = (LinearLayout) findViewById(R.id.llCurSpeaker);
        mTvSpeaker = (TextView) findViewById(R.id.tvCurSpeaker);
        mTvSeeIntro = (TextView) findViewById(R.id.tvIntro);
        mTvSeeIntro.setOnClickListener(this);
        mLoadingView = (RelativeLayout) findViewById(R.id.rlLoadView);
        mLoadingView.setVisibility(View.VISIBLE);
        mProfessorRecyerView = (RecyclerView) findViewById(R.id.recycerViewProfessor);
        mRlProfessiorRoot = (RelativeLayout) findViewById(R.id.rlProfessiorList);
        rlVideoReplay = (RelativeLayout) findViewById(R.id.rlVideoReplay);
        rlBottomBar = (RelativeLayout) findViewById(R.id.rlBottomBar);
        bottomShadowLine = findViewById(R.id.bottomShadowLine);
        mTvVideoReplay = (TextView) findViewById(R.id.tvVideoReplay);
        // For a 1080-pixel-wide screen this gives 1080 × 9 / 16 = 607 pixels after truncation.
        mPlayerNormalHeight = (int) (ScreenUtils.getScreenWidth(this) * 9f / 16f);
    }

    /**
     * Fills the title and the attending-media line, sets the role-dependent button and hint, and
     * switches to replay mode when the event has a replay URL. For example, three reporters with
     * first company "A" produce "A等3媒体正在参会".
     */
    public void bindData(ChatVideoBean chatVideoBean) {
        if (chatVideoBean != null) {
            mHotSportEntity = chatVideoBean.getHotspot();
            Timber.i("hotSpotEnity json=" + JSON.toJSONString(mHotSportEntity));
            if (mHotSportEntity != null) {
                mTvLiveTitle.setText(mHotSportEntity.getName());
            }
            if (chatVideoBean.getReporter_list() != null && chatVideoBean.getReporter_list().size() > 0) {
                mParters.setText(chatVideoBean.getReporter_list().get(0).getCompany() + "等" + chatVideoBean.getReporter_list().size() + "媒体正在参会");
            } else
                mParters.setText("");
            setIcAddMediaVisiable();
            updateSendBtnUi(false, null);
            showLiveReview(chatVideoBean.getReplay_url());
        }
    }

    /**
     * Shows the experts in a horizontal list with spacers, and hides the strip when the list is
     * null or empty. The adapter is created once and its data replaced.
     */
    private void setProfessorDatas(List<ProfessionorEntity> datas) {
        if (mProfessorAdapter == null) {
            mProfessorAdapter = new ProfessionorAdater();
        }
        mProfessorRecyerView.setAdapter(mProfessorAdapter);
        mProfessorRecyerView.addItemDecoration(createProfessorDividers());
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mProfessorRecyerView.setLayoutManager(llm);
        mProfessorAdapter.replaceData(datas);
        mRlProfessiorRoot.setVisibility(ListUtil.isEmpty(datas) ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs at most once, since a non-null mPlayer returns early. The surface callback attaches the
     * player's output when the surface is created and notifies it on size changes, and the network
     * watcher starts alongside.
     */
    private void initAliViewoPlayer() {
        if (mPlayer != null) {
            return;
        }
        initVodPlayer();
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                surfaceHolder.setKeepScreenOn(true);
                Log.d(TAG, "AlivcPlayer onSurfaceCreated." + mPlayer);
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
                }

                Log.d(TAG, "AlivcPlayeron SurfaceCreated over.");
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                Log.d(TAG, "onSurfaceChanged is valid ? " + surfaceHolder.getSurface().isValid());
                if (mPlayer != null) {
                    mPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                Log.d(TAG, "onSurfaceDestroy.");
            }
        });
        initNetStateListener();
    }

    /**
     * Journalists only ask questions, so the media picker button is hidden for them.
     */
    private void setIcAddMediaVisiable() {
        if (RoleUtil.isJournalist(mUserRole)) {
            mIvAddMsg.setVisibility(View.GONE);
        } else {
            mIvAddMsg.setVisibility(View.VISIBLE);
        }
    }

    private void updateSendBtnUi(boolean isReply, String toUsername) {
        if (isReply) {
            String atTxt = "@" + toUsername + ":";
            etInputContent.setText(atTxt);
            mTvSend.setText(getResources().getString(R.string.live_send_opinion_txt));
            etInputContent.setSelection(atTxt.length());
        }
        if (RoleUtil.isJournalist(mUserRole)) {
            mTvSend.setText(getResources().getString(R.string.live_send_ask_txt));
            etInputContent.setHint(getResources().getString(R.string.live_send_ask_hint));
        } else {
            mTvSend.setText(getResources().getString(R.string.live_send_opinion_txt));
            etInputContent.setHint(getResources().getString(R.string.live_send_opinion_hint));
        }
    }

    /**
     * Choosing OK calls start(), which prepares and plays mLiveUrl again. Choosing no leaves the
     * player paused.
     */
    private void showNetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.net_change_to_4g)
                .setMessage(R.string.net_change_to_continue)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        start();
                    }
                })
                .setNegativeButton(getString(R.string.no), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Only a Wi-Fi to mobile-data switch is acted on, and only while playing: playback pauses and
     * the user is asked before using data.
     */
    private void initNetStateListener() {
        if (netWatchdog == null) {
            netWatchdog = new NetWatchdog(this);
        }
        netWatchdog.setNetChangeListener(new NetWatchdog.NetChangeListener() {
            @Override
            public void onWifiTo4G() {
                if (mPlayer != null && mPlayer.isPlaying()) {
                    pause();
                    showNetDialog();
                }
            }

            @Override
            public void on4GToWifi() {
            }

            @Override
            public void onNetDisconnected() {
            }
        });
        netWatchdog.startWatch();
    }

    /**
     * 开始播放.
     */
    public void startPlay() {
        // Caps buffering, then restarts from prepare through replay(), so a resumed live stream
        // rejoins the current position instead of a stale buffer.
        setMaxBufferDuration();
        replay();
        if (mMute) {
            // 设置静音
            mPlayer.setMuteMode(mMute);
        }

        logStrs.add(format.format(new Date()) + getString(R.string.log_strart_play));
        if (mPlayer != null) {
            mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        }

    }

    /**
     * Time of the last click accepted by onClick, in epoch milliseconds.
     */
    long mLastClick = 0l;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // One shared 500 ms debounce covers every view. If a click is accepted at 1000, a click at
        // 1400 is ignored and one at 1500 is accepted.
        if ((System.currentTimeMillis() - mLastClick) >= 500) {
            mLastClick = System.currentTimeMillis();
            if (id == R.id.surfaceView) {//播放/暂停
                playOrPause();
            } else if (id == R.id.tvSend) {
                submitContentByRole();
            } else if (id == R.id.ivEndLive) {//关闭提问讨论
                admCloseAsk();
            } else if (id == R.id.ivscreenSize) {//全屏模式
                changeScreenSize();
            } else if (R.id.ivBackInfo == id) {
                finish2ReactPage();
            } else if (R.id.ivAddMsg == id) {
                // The same button opens the picker panel when it is hidden and closes it when it
                // is shown.
                showMediaView(rlSelectMedia.getVisibility() == View.GONE);
            } else if (R.id.ivPic == id) {
                onPickPic();
                hideMediaView();
            } else if (R.id.ivVideo == id) {
                beginPushLiveStream();
            } else if (R.id.tvIntro == id) {
                go2Intro(mHotSportEntity != null ? mHotSportEntity.getDescription() : getResources().getString(R.string.live_no_intro));
            } else if (R.id.tvVideoReplay == id) {
                // The replay URL was stored as this view's tag by showLiveReview; a missing tag
                // opens the page with "".
                skip2ReviewVideo(view.getTag() == null ? "" : view.getTag().toString());
            }
        }
    }

    /**
     * Besides closing, it emits "androidLivePage" with isFinish=1 so the React Native side knows
     * the native room has ended.
     */
    private void finish2ReactPage() {
        finish();
        WritableMap map = new WritableNativeMap();
        map.putInt("isFinish", 1);
        sendEvent(MainApplication.mainApplication.getReactApplicationContext(), "androidLivePage", map);
    }

    /**
     * Delivers the event to JavaScript listeners through the RCTDeviceEventEmitter module of the
     * given context.
     */
    public void sendEvent(ReactContext reactContext, String eventName, WritableMap javaMaps) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, javaMaps);
    }

    /**
     * Pausing fully stops the player. Resuming goes through startPlay and prepares the stream
     * again, which suits a live source.
     */
    private void playOrPause() {
        if (playStatus) {//正在播放 则点击暂停
            playStatus = false;
            ivplayStatus.setVisibility(View.VISIBLE);
            stop();
        } else {
            playStatus = true;
            ivplayStatus.setVisibility(View.GONE);
            startPlay();
        }
    }

    /**
     * Sends "__endask" for this room with an empty outline id; nothing is sent if the socket is
     * not open.
     */
    private void admCloseAsk() {
        SendMsgBean sendBean = new SendMsgBean();
        sendBean.setEventName("__endask");
        SendMsgChildBean sendMsg = new SendMsgChildBean();
        sendMsg.setHotspot_id(hotsport_id);
        sendMsg.setSocketId(mySocketId);
        sendMsg.setOutline_id("");
        sendBean.setData(sendMsg);
        sendOnSocket(JSON.toJSONString(sendBean));
    }

    /**
     * Opens the replay in WapActivity under the "url" extra.
     */
    private void skip2ReviewVideo(String reviewUrl) {
        Intent intent = new Intent();
        intent.putExtra("url", reviewUrl);
        intent.setClass(this, WapActivity.class);
        startActivity(intent);
    }

    /**
     * Video calling is refused when the room data has not loaded, when a replay URL shows the
     * event is over, or when there is no push URL. Otherwise the push settings screen opens and
     * the media panel closes.
     */
    private void beginPushLiveStream() {
        if (mLiveVideoEntity == null) {
            ToastView.showToast("现场基本信息为空");
        } else if (!TextUtils.isEmpty(mLiveVideoEntity.getReplay_url())) {//发布会已经结束
            ToastView.showToast("发布会已结束，无法进行视频通话");
        } else if (TextUtils.isEmpty(mLiveVideoEntity.getPush_url())) {//没有推流地址
            ToastView.showToast("推流地址为空，暂不支持视频通话");
        } else {//尝试开启视频采集并推流
            startSendLiveVideoRecord(mLiveVideoEntity.getPush_url());
            hideMediaView();
        }
    }

    /**
     * 根据当前登陆用户角色，发表意见/提问
     */
    private void submitContentByRole() {
        // Journalists ask questions. Everyone else posts an opinion, which becomes a reply when
        // mReplyToQuestion is set; in that case the "@name:" prefix is removed, so "@Li: hi" is
        // sent as " hi" and a bare "@Li:" is rejected.
        if (isDataOk()) {
            if (RoleUtil.isJournalist(mUserRole)) {
                sendAQuestion();
            } else {
                boolean isReply = mReplyToQuestion != null;
                String content = etInputContent.getText().toString().trim();
                if (isReply) {
                    //去掉@xxx
                    content = content.replace("@" + mReplyToQuestion.getUser_name() + ":", "");
                    if ("".equals(content.trim())) {
                        HToast.showShort(R.string.errReplyContent);
                        return;
                    }
                }
                sendOpinion(mReplyToQuestion, content, null);
            }
        }
    }

    private void go2Intro(String intro) {
        Intent intent = new Intent();
        intent.setClass(this, LiveIntroActivity.class);
        intent.putExtra("intro", intro);
        startActivity(intent);
    }

    private void showMediaView(boolean isShow) {
        rlSelectMedia.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void hideMediaView() {
        rlSelectMedia.setVisibility(View.GONE);
    }

    /**
     * Opens the gallery for up to 9 compressed images; request code 188 is what onActivityResult
     * matches.
     */
    private void onPickPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .imageSpanCount(4)
                .previewImage(true)
                .compress(true)
                .forResult(188);
    }

    /**
     * Going full screen switches to landscape, hides the title, chat and input, and stretches the
     * video box. It also saves the UI flags before hiding the bars. Going back restores portrait,
     * the 16:9 height and those flags; the flag flip at the end makes the next call go the other
     * way.
     */
    public void changeScreenSize() {
        if (mIsSmallWin) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIvFullIco.setImageResource(R.mipmap.full_screen_icon);
            tlTitle.setVisibility(View.GONE);
            rlChatContainer.setVisibility(View.GONE);
            llBottomLayout.setVisibility(View.GONE);
            KeyBroadTools.closeKeybord(etInputContent, this);
            RelativeLayout.LayoutParams fullParams = (RelativeLayout.LayoutParams) rlVideoRoot.getLayoutParams();
            fullParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            fullParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            rlVideoRoot.setLayoutParams(fullParams);
            mOldSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            DsonStateBarTools.hideSupportActionBar(this, true, true);
            DsonStateBarTools.hideNavKey(this);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIvFullIco.setImageResource(R.mipmap.default_screen_icon);
            tlTitle.setVisibility(View.VISIBLE);
            rlChatContainer.setVisibility(View.VISIBLE);
            llBottomLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams fullParams = (RelativeLayout.LayoutParams) rlVideoRoot.getLayoutParams();
            fullParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            fullParams.height = mPlayerNormalHeight;
            rlVideoRoot.setLayoutParams(fullParams);
            DsonStateBarTools.showSupportActionBar(this, true, true);
            DsonStateBarTools.showNavKey(this, mOldSystemUiVisibility);
        }
        mIsSmallWin = !mIsSmallWin;
    }

    /**
     * Runs on the main thread. Each frame is parsed once with fastjson just to read eventName,
     * then parsed again with Gson into the typed body that event needs.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            Object msgObj = msg.obj;
            if (msgObj != null) {
                WsBaseResult rootRet = JSON.parseObject(msgObj.toString(), WsBaseResult.class);
                if (!TextUtils.isEmpty(rootRet.eventName)) {
                    switch (rootRet.eventName) {
                        // The server's "you" field is this connection's socket id, which later
                        // outgoing frames carry.
                        case "_peers"://登录聊天室服务器
                            WsBaseResult<WsPeerBodyData> peerResult = new Gson().fromJson(msgObj.toString(),
                                    new TypeToken<WsBaseResult<WsPeerBodyData>>() {
                                    }.getType());
                            if (peerResult != null && peerResult.getData() != null) {
                                mySocketId = peerResult.getData().getYou();
                            }
                            break;
                        case "__video_on"://开始直播
                            onWsBeginLive(msgObj.toString());
                            break;
                        case "__video_off"://结束直播
                            onWsEndLive(msgObj.toString());
                            break;
                        // Recognised but deliberately left without any action.
                        case "__end_ask"://关闭提问讨论
                            break;
                        case "_send_message"://发送消息
                            WsChatResult wsChatResult = new Gson().fromJson(msgObj.toString(), WsChatResult.class);
                            saveWsChatMsg(wsChatResult);
                            break;
                        case "__prohibit_speech_on"://开启禁言
                            setForbidSpeak(true);
                            break;
                        case "__prohibit_speech_off"://关闭禁言
                            setForbidSpeak(false);
                            break;
                        // The boolean picks the icon shown beside the expert: true for typing
                        // text, false for live video.
                        case "__thinker_input"://专家发言
                            showSpeakingIcon(LiveUtils.ws_getUserId(msgObj.toString()), true);
                            break;
                        case "__thinker_notinput":
                            hideSpeakingIcon(LiveUtils.ws_getUserId(msgObj.toString()));
                            break;
                        case "__thinker_live":
                            showSpeakingIcon(LiveUtils.ws_getUserId(msgObj.toString()), false);
                            break;
                        case "__thinker_notlive":
                            hideSpeakingIcon(LiveUtils.ws_getUserId(msgObj.toString()));
                            break;
                    }
                }
            }
        }
    };

    /**
     * Called by LiveQaAdapter when a question's reply control is tapped. It enters reply mode,
     * pre-fills the mention and opens the keyboard.
     */
    @Override
    public void onClick(LiveQuestEntity questEntity, int position) {
        if (questEntity != null) {
            mReplyToQuestion = questEntity;
            updateSendBtnUi(true, mReplyToQuestion.getUser_name());
            KeyBroadTools.openKeybord(etInputContent, this);
        }
    }

    private void setMaxBufferDuration() {
        // 80 × 1000 = 80000 milliseconds, an 80-second buffer cap.
        int maxBD = 80 * 1000;
        if (this.mPlayer != null) {
            mPlayer.setMaxBufferDuration(maxBD);
        }
    }

    /**
     * Creates the player once and attaches listeners that mostly log milestones. The error
     * listener also puts the UI into the paused state so that a tap restarts playback.
     */
    private void initVodPlayer() {
        if (mPlayer == null) {
            mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
        }

        mPlayer.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            @Override
            public void onPrepared() {
                logStrs.add(format.format(new Date()) + getString(R.string.log_prepare_success));
            }
        });

        mPlayer.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {
            @Override
            public void onFrameInfoListener() {

                // Timings other than create_player are treated as offsets from it. If
                // create_player is 5000 and open-url is 120, the open-url entry is stamped at 5120
                // ms; an offset is used alone when create_player is absent.
                Map<String, String> debugInfo = mPlayer.getAllDebugInfo();
                long createPts = 0;
                if (debugInfo.get("create_player") != null) {
                    String createStartTime = debugInfo.get("create_player");
                    createPts = (long) Double.parseDouble(createStartTime);
                    logStrs.add(format.format(new Date(createPts)) + getString(R.string.log_player_create_success));
                }
                if (debugInfo.get("open-url") != null) {
                    String openStartTime = debugInfo.get("open-url");
                    long openPts = (long) Double.parseDouble(openStartTime) + createPts;
                    logStrs.add(format.format(new Date(openPts)) + getString(R.string.log_open_url_success));
                }
                if (debugInfo.get("find-stream") != null) {
                    String findStartTime = debugInfo.get("find-stream");
                    Log.d("LiveVideoChatlfj0914", "find-Stream time =" + findStartTime + " , createpts = " + createPts);
                    long findPts = (long) Double.parseDouble(findStartTime) + createPts;
                    logStrs.add(format.format(new Date(findPts)) + getString(R.string.log_request_stream_success));
                }
                if (debugInfo.get("open-stream") != null) {
                    String openStartTime = debugInfo.get("open-stream");
                    Log.d("LiveVideoChatlfj0914", "open-Stream time =" + openStartTime + " , createpts = " + createPts);
                    long openPts = (long) Double.parseDouble(openStartTime) + createPts;
                    logStrs.add(format.format(new Date(openPts)) + getString(R.string.log_start_open_stream));
                }
                logStrs.add(format.format(new Date()) + getString(R.string.log_first_frame_played));

            }
        });

        // A toast is shown, the paused flag and play icon are set, and the player is stopped, so
        // the next surface tap calls startPlay.
        mPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
            @Override
            public void onError(int i, String s) {
                Toast.makeText(getApplicationContext(), "获取直播源失败，请重试!", Toast.LENGTH_SHORT).show();
                playStatus = false;
                ivplayStatus.setVisibility(View.VISIBLE);
                stop();
            }
        });

        mPlayer.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "onCompleted--- ");
            }
        });
        mPlayer.setSeekCompleteListener(new MediaPlayer.MediaPlayerSeekCompleteListener() {
            @Override
            public void onSeekCompleted() {
                logStrs.add(format.format(new Date()) + getString(R.string.log_seek_completed));
            }
        });
        mPlayer.setStopedListener(new MediaPlayer.MediaPlayerStopedListener() {
            @Override
            public void onStopped() {
                logStrs.add(format.format(new Date()) + getString(R.string.log_play_stopped));
            }
        });
        mPlayer.setBufferingUpdateListener(new MediaPlayer.MediaPlayerBufferingUpdateListener() {
            @Override
            public void onBufferingUpdateListener(int percent) {
                Log.d(TAG, "onBufferingUpdateListener--- " + percent);
            }
        });
        // 可以用来调试
        mPlayer.enableNativeLog();
    }

    /**
     * Prepares the player from the current mLiveUrl and starts playback.
     */
    private void start() {
        if (mPlayer != null) {
            mPlayer.prepareAndPlay(mLiveUrl);
        }
    }

    private void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    private void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    private void resume() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    /**
     * Stops the player, then releases it; the field still points to the destroyed player
     * afterwards.
     */
    private void destroyPlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
    }

    /**
     * Stopping before starting makes playback always begin from prepare, including when a new URL
     * has just been set.
     */
    private void replay() {
        stop();
        start();
    }

    /**
     * Pauses playback whenever the screen is no longer visible, for example when the push settings
     * screen opens.
     */
    @Override
    protected void onStop() {
        super.onStop();
        savePlayerState();
    }

    /**
     * Exceptions from the player are printed so that onStop always completes.
     */
    private void savePlayerState() {
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The cleanup steps share one try block, so an exception skips the steps after it. The
     * receiver is unregistered outside that block and is always attempted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (netWatchdog != null) {
                netWatchdog.stopWatch();
            }
            stop();
            destroyPlayer();
            CleanLeakUtils.fixInputMethodManagerLeak(this);
            mWebSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocalReceiver != null) {
            unregisterReceiver(mLocalReceiver);
        }
    }

    /**
     * handBack is set here so a socket close caused by leaving produces no failure toast. The
     * screen slides out to the right.
     */
    @Override
    public void finish() {
        super.finish();
        handBack = true;
        overridePendingTransition(0, R.anim.push_right_out);
    }

    /**
     * In landscape, Back first returns to the portrait layout; only in portrait does it leave the
     * screen.
     */
    @Override
    public void onBackPressed() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
            changeScreenSize();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the current speaker bar with the given name, or hides it when isShow is false.
     */
    private void setSpeakerUi(boolean isShow, String username) {
        if (!isShow) {
            llCurSpeaker.setVisibility(View.GONE);
        } else {
            llCurSpeaker.setVisibility(View.VISIBLE);
            mTvSpeaker.setText(username);
        }
    }

    /**
     * Each image picked under request 188 is uploaded separately by its compressed path, so three
     * images give three uploads and three messages.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (ListUtil.isNotEmpty(selectList)) {
                        for (LocalMedia media : selectList) {
                            uploadAndSendImage(media.getCompressPath());
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    // 上传图片 成功后 发消息
    private void uploadAndSendImage(String compressPath) {
        // Uploads one image as a multipart request, then posts it as an image opinion with the
        // returned server path.
        Toast.makeText(this, "文件正在上传...", Toast.LENGTH_SHORT).show();
        List<String> files = new ArrayList<>(Arrays.asList(compressPath));
        SmartHttpClient
                .newBuilder()
                .url(apIDomain + URL_UPLOAD_FILE)
                .file()
                .addfiles(files)
                .addParam("file_type", "image")
                .addParam("module", "hotspot")
                .cookie("Cookie", AppWebViewCookieUtils.readCookie(this))
                .build()
                .enqueue(new BaseCallBack<FileUploadResult>() {

                    @Override
                    public void onSuccess(FileUploadResult result) {
                        // error_code 4 gets the re-login tip. Any other non-success shows the
                        // server's error text, or a generic failure when the body is null.
                        if (result != null && result.getError_code() == 4) {
                            HToast.showShort(R.string.errTipRelogin);
                        } else {
                            if (result != null && result.isSucc()) {
                                Timber.i("上传图片结果：result=" + JSON.toJSONString(result));
                                // The image goes out as an opinion with empty text and no
                                // question, so sendOpinion classifies it as type 2.
                                sendOpinion(null, "", result.path);
                            } else {
                                Toast.makeText(LiveVideoChatActivity.this, result == null ? "文件上传失败" : result.getError_msg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(int code) {
                        Toast.makeText(LiveVideoChatActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Toast.makeText(LiveVideoChatActivity.this, "文件上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 发表观点。/ 发送图片时 questEntity=null , remotePath不为null
     */
    private void sendOpinion(LiveQuestEntity questEntity, String content, String remotePath) {
        // 1：回复，2：发图，0：发文字
        OpinionParam param = new OpinionParam(questEntity != null ? 1 : !TextUtils.isEmpty(remotePath) ? 2 : 0);
        param.setHotspot_id(hotsport_id);
        param.setContent(content);
        if (param.message_type == 1) {//回复
            param.setQuestion_id(questEntity.getQuestion_id() + "");
            param.setImg_url(null);
        } else if (param.message_type == 2) {//发图
            param.setImg_url(remotePath);
            param.setQuestion_id("");
        }
        // The object's fields are flattened into POST form parameters.
        SmartHttpClient
                .newBuilder()
                .url(apIDomain + "hotspot/v1/submitOpinion")
                .post()
                .cookie("Cookie", AppWebViewCookieUtils.readCookie(this))
                .addParams(ClassToMap.objectToMap(param))
                .build()
                .enqueue(new BaseCallBack<BaseResult>() {

                    @Override
                    public void onSuccess(BaseResult result) {
                        if(result.getError_code() == 4) {
                            HToast.showShort(R.string.errTipRelogin);
                        } else {
                            SendMsgBean joinBean = new SendMsgBean();
                            joinBean.setEventName("_send_message");
                            SendMsgChildBean sendMsg = new SendMsgChildBean();
                            sendMsg.setHotspot_id(hotsport_id);
                            sendMsg.setQuestion_id(param.getQuestion_id());
                            // Non-replies send chatlog id 0.
                            sendMsg.setChatLog_id(questEntity == null ? 0 : questEntity.getChatlog_id());
                            sendMsg.setUser_role(mUserRole);
                            sendMsg.setMessage_type(param.message_type);
                            sendMsg.setMessage(param.getContent());
                            sendMsg.img_url = param.getImg_url();
                            sendMsg.setSocketId(mySocketId);
                            joinBean.setData(sendMsg);
                            String outJson = JSON.toJSONString(joinBean);
                            Timber.i("ws outjson==" + outJson);
                            sendOnSocket(outJson);

                            // After success the input is cleared and reply mode ends. Peers are
                            // told this user stopped typing, so the speaking flag resets for the
                            // next message.
                            etInputContent.setText("");
                            mReplyToQuestion = null;
                            ToastView.showToast("提交成功");
                            KeyBroadTools.closeKeybord(etInputContent, LiveVideoChatActivity.this);
                            sendSpeakTxtMsg(false);
                            mProfeesorTxtSpeaking = false;
                        }
                    }

                    // Server error codes are only logged, so the input and reply mode are left
                    // unchanged.
                    @Override
                    public void onError(int code) {
                        Timber.i("code==" + code);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastView.showToast("提交失败");
                    }
                });
    }

    /**
     * Copies a chat frame into a LiveQuestEntity for the chat fragment. A negative top-level
     * message_type falls back to the body's type: -1 with a body type of 2 gives 2. With no body
     * only the chatlog id is set.
     */
    private void saveWsChatMsg(WsChatResult chatResult) {
        if (chatResult != null) {
            LiveQuestEntity qe = new LiveQuestEntity();
            qe.setChatlog_id(chatResult.chatLog_id);
            WsChatBodyData body = chatResult.getData();
            if (body != null) {
                qe.setMessage_type(chatResult.message_type < 0 ? body.getMessage_type() : chatResult.message_type);
                qe.setMessage(body.getMessage());
                qe.setAsker_company(body.getAsker_company());
                qe.setAsker_identity(body.getAsker_identity());
                qe.setAsker_name(body.getAsker_name());
                qe.setCompany(body.getCompany());
                qe.setHead_photo(body.getHead_photo());
                qe.setQuestion(body.getQuestion());
                qe.setQuestion_id(body.getQuestion_id());
                qe.setIdentity(body.getIdentity());
                qe.setImg_url(body.getImg_url());
                qe.setUser_id((int) body.getUser_id());
                qe.setUser_name(body.getUser_name());
                qe.setTo_user(body.getTo_user());
            }
            // Frames that arrive before initFragment has run are dropped.
            if (mFragment != null) {
                LiveChatFragment fl = (LiveChatFragment) mFragment;
                fl.saveNewChat(qe);
            }
        }
    }

    /**
     * Swaps the expert strip for the video area and plays the URL from the frame. A frame without
     * data passes "", which hides the video area again.
     */
    private void onWsBeginLive(String msgStr) {
        mRlProfessiorRoot.setVisibility(View.GONE);
        rlVideoRoot.setVisibility(View.VISIBLE);
        WsBaseResult<WsVideoOnBodyData> videoResult = new Gson().fromJson(msgStr,
                new TypeToken<WsBaseResult<WsVideoOnBodyData>>() {
                }.getType());
        setUpAliPlayerView(videoResult.getData() != null ? videoResult.getData().getLiveUrl() : "");
    }

    /**
     * Stops playback and hides the video area through setUpAliPlayerView(""), then shows the
     * expert strip again.
     */
    private void onWsEndLive(String msgStr) {
        mRlProfessiorRoot.setVisibility(View.VISIBLE);
        rlVideoRoot.setVisibility(View.GONE);
        stop();
        setUpAliPlayerView("");
    }

    /**
     * Transparent dividers used only as horizontal spacing between expert items.
     */
    private RecyclerView.ItemDecoration createProfessorDividers() {
        return new VerticalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.decoration_height_10)
                .build();
    }

    // 按照前端传入推流地址为准,如果没有，会有提示。
    private boolean startSendLiveVideoRecord(String pushUrl) {
        boolean isShowLiveCha = false;
        if (!RoleUtil.isJournalist(mUserRole)) {
            if (TextUtils.isEmpty(pushUrl)) {
                HToast.showShort("推流地址为空，无法发起直播");
            } else {
                Intent intent = new Intent();
                intent.putExtra("pushUrl", pushUrl);
                intent.setClass(this, VideoSettingActivity.class);
                startActivity(intent);
                isShowLiveCha = true;
            }
        }
        return isShowLiveCha;
    }

    /*
 * 有回播地址则隐藏 发言区域
 *
 */
    private void showLiveReview(String reviewVideo) {
        // A replay URL means the event is over: the replay link replaces the input bar, and the
        // URL is stored as the link's tag for onClick.
        boolean isShowReview = !TextUtils.isEmpty(reviewVideo);
        if (isShowReview) {
            rlVideoReplay.setVisibility(View.VISIBLE);
            rlBottomBar.setVisibility(View.GONE);
            bottomShadowLine.setVisibility(View.GONE);
            mTvVideoReplay.setOnClickListener(this);
            mTvVideoReplay.setTag(reviewVideo);
        } else {
            rlVideoReplay.setVisibility(View.GONE);
            rlBottomBar.setVisibility(View.VISIBLE);
            bottomShadowLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turning the mute on hides the input bar and its shadow, closes the keyboard and any open
     * media panel. Turning it off only shows the bar and shadow again.
     */
    private void setForbidSpeak(boolean isForbidson) {
        if (isForbidson) {
            rlBottomBar.setVisibility(View.GONE);
            KeyBroadTools.closeKeybord(etInputContent, this);
            bottomShadowLine.setVisibility(View.GONE);
            if (rlSelectMedia.getVisibility() == View.VISIBLE) {
                rlSelectMedia.setVisibility(View.GONE);
            }
        } else {
            rlBottomBar.setVisibility(View.VISIBLE);
            bottomShadowLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示发言图标
     *
     * @param userIdStr
     * @param isTextMsg true:显示文字；false：显示视频
     */
    private void showSpeakingIcon(String userIdStr, boolean isTextMsg) {
        // A null id becomes 0, and a non-numeric id is printed and ignored. The adapter is cast to
        // ProfessionorAdater, which setProfessorDatas installs.
        try {
            if (userIdStr == null) {
                userIdStr = "0";
            }
            ((ProfessionorAdater) mProfessorAdapter).addSpeaker(Long.valueOf(userIdStr), isTextMsg);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same id handling as showSpeakingIcon, but it removes the expert's speaking mark.
     */
    private void hideSpeakingIcon(String userIdStr) {
        try {
            if (userIdStr == null) {
                userIdStr = "0";
            }
            ((ProfessionorAdater) mProfessorAdapter).removeSpeaker(Long.valueOf(userIdStr));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /** Sends a frame to the room, or drops it while the socket is not open. */
    private void sendOnSocket(String json) {
        if (mWebSocket != null && mWebSocket.isOpen()) {
            mWebSocket.send(json);
        }
    }

    /**
     * Tells the room that this user's video push started or stopped. LiveLocalBroadcastRecevier
     * triggers it when the push screen reports a change.
     */
    private void sendLiveMsg(boolean isLive) {
        WsBaseResult<WsProfessorLiveData> outMsg = new WsBaseResult<>();
        outMsg.setEventName(isLive ? "__thinker_live" : "__thinker_notlive");
        WsProfessorLiveData data_t = new WsProfessorLiveData(mySocketId,
                hotsport_id + "", user_id + "");
        outMsg.setData(data_t);
        Timber.i("out msg,sendLiveMsg called;发送的消息名字为：" + outMsg.getEventName());
        sendOnSocket(JSON.toJSONString(outMsg));
    }

    /**
     * Only non-journalists announce their typing state; for journalists nothing is sent.
     */
    private void sendSpeakTxtMsg(boolean isSpeaking) {
        if (!RoleUtil.isJournalist(mUserRole)) {
            WsBaseResult<WsProfessorLiveData> outMsg = new WsBaseResult<>();
            outMsg.setEventName(isSpeaking ? "__thinker_input" : "__thinker_notinput");
            WsProfessorLiveData data_t = new WsProfessorLiveData(mySocketId,
                    hotsport_id + "", user_id + "");
            outMsg.setData(data_t);
            Timber.i("out msg,sendSpeakTxtMsg called");
            sendOnSocket(JSON.toJSONString(outMsg));
        }
    }

    /**
     * Watches the input box. Emptying it leaves reply mode, and for non-journalists each edge
     * between empty and non-empty sends one typing message. Typing "a" sends "__thinker_input"
     * once, more letters send nothing, and clearing the box sends "__thinker_notinput".
     */
    class QestTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int len = s.length();
            // Deleting the whole "@name:" prefix therefore cancels the reply as well.
            if (mReplyToQuestion != null && len <= 0) {
                mReplyToQuestion = null;//取消回复状态，变为普通模式
            }
            //非记者，更新text发言图标
            if (!RoleUtil.isJournalist(mUserRole)) {
                Object obj = new Object();
                synchronized (obj) {
                    if (!mProfeesorTxtSpeaking && len > 0) {//改为发言状态
                        sendSpeakTxtMsg(true);
                        mProfeesorTxtSpeaking = true;
                    }
                    if (mProfeesorTxtSpeaking && len == 0) {//改为空闲状态
                        sendSpeakTxtMsg(false);
                        mProfeesorTxtSpeaking = false;
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Turns the push screen's broadcast into a live or not-live frame on the socket; a missing
     * "isBegin" extra counts as not live.
     */
    class LiveLocalBroadcastRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (PUSH_BROADCAST_NAME.equals(action)) {
                boolean isBegin = intent.getBooleanExtra("isBegin", false);
                sendLiveMsg(isBegin);
                Timber.i("专家开始直播的广播已接收到，并处理完毕");
            }
        }
    }
}
