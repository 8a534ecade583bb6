/*
 * Splash screen that sends the app's start-up request, stores the settings the server returns, and
 * then opens either the home screen or the first-run guide. onCreate reads any push payload and
 * client protocol it was given and sets up the push and share helpers. It then calls autoLogin,
 * except on a launch that has never succeeded and has no network, where it shows the error dialog
 * instead. autoLogin's callback records success in LOAD_SUCCESS_STATUS, mirrored in hasLancher.
 * Only when that value is 1 does it post a delayed message to handler, which picks the next screen
 * and finishes this activity.
 */
package com.caltarel.youwen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.igexin.sdk.PushManager;
import com.caltarel.chat.model.RLChatModelUnits;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.StartAppAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.Clientprotocol;
import com.caltarel.youwen.bean.PushEntity;
import com.caltarel.youwen.bean.UserChildEntity;
import com.caltarel.youwen.bean.WStartAppEntity;
import com.caltarel.youwen.dialogview.InitErrorDialog;
import com.caltarel.youwen.file.SharedPreferencesBase;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.help.UmengShareUtil;
import com.caltarel.youwen.util.LoginPushUnits;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.widget.ToastView;

public class StartPageActivity
  extends BaseActivity
{
  /**
   * Runs once the splash delay ends and ignores the message content. With the guide flag set it
   * opens the home screen and may stack FirstActivity on top; otherwise it opens the guide.
   * Returning false lets the Handler's own handleMessage run as well.
   */
  Handler handler = new Handler(new Handler.Callback()
  {
    public boolean handleMessage(Message msg)
    {
      // Set before navigating so that the forced-offline branch in UserOperBroadcastReceiver can
      // tell whether the app has been opened.
      MainApplication.getInstance().setHasOpenApp(true);
      boolean flag = SharedPreferencesDao.getNewHandLead(StartPageActivity.this);
      if (flag)
      {
        MainHomeActivity.launcher(StartPageActivity.this, 0);
        // Deep links are followed only after a successful start-up response; a null response or a
        // non-zero error code drops both payloads.
        if ((StartPageActivity.this.wStartAppEntity != null) && (StartPageActivity.this.wStartAppEntity.getError_code() == 0) && ((StartPageActivity.this.pushEntity != null) || (StartPageActivity.this.clientprotocol != null)))
        {
          boolean opened = false;
          if (StartPageActivity.this.pushEntity != null)
          {
            int userId = StartPageActivity.this.pushEntity.getUser_id();
            UserChildEntity userChildEntity = MainApplication.getInstance().getUserModel();
            // With nobody logged in this stays 0, so a push aimed at a specific user id is skipped
            // and only an id of 0 matches.
            int currentUserId = 0;
            if (userChildEntity != null)
              currentUserId = userChildEntity.getId();
            // Only open the push target if it is addressed to everyone or to the logged-in user
            if ((userId == 0) || (userId == currentUserId))
            {
              Intent intent = new Intent();
              intent.setClass(StartPageActivity.this, FirstActivity.class);
              intent.putExtra("pushentity", StartPageActivity.this.pushEntity);
              intent.putExtra("clientprotocol", StartPageActivity.this.clientprotocol);
              StartPageActivity.this.startActivity(intent);
              opened = true;
            }
          }
          // Falls back to the client protocol alone when there was no push, or when the push was
          // for another user.
          if ((!opened) && (StartPageActivity.this.clientprotocol != null))
          {
            Intent intent = new Intent();
            intent.setClass(StartPageActivity.this, FirstActivity.class);
            intent.putExtra("clientprotocol", StartPageActivity.this.clientprotocol);
            StartPageActivity.this.startActivity(intent);
          }
        }
      }
      else
      {
        // flag is always false in this branch, so true is saved: the guide shows on this launch
        // only, and later launches go to the home screen.
        if (flag)
          flag = false;
        else
          flag = true;
        SharedPreferencesDao.saveNewHandLead(StartPageActivity.this, flag);
        NewHandLeadActivity.launcher(StartPageActivity.this, false);
      }
      // Finishing removes the splash from the back stack, whichever screen was opened.
      StartPageActivity.this.finish();
      return false;
    }
  });
  /**
   * 1 once any start-up request has ever succeeded (persisted as LOAD_SUCCESS_STATUS), else 0; it
   * decides whether a failure shows the error dialog or is passed over.
   */
  private int hasLancher = 0;
  private InitErrorDialog initErrorDialog = null;
  private Clientprotocol clientprotocol = null;
  private RelativeLayout rllayout = null;
  private PushEntity pushEntity = null;
  private StartAppAction startAppAction = null;
  private TextView tvAnsCount;
  private TextView tvSPCount;
  private WStartAppEntity wStartAppEntity = null;

  /**
   * Packs the optional push payload and client protocol under the same keys that onCreate reads
   * back; either may be null.
   */
  public static void launcher(Context context, PushEntity pushEntity, Clientprotocol clientprotocol)
  {
    Bundle bundle = new Bundle();
    bundle.putSerializable("pushentity", pushEntity);
    bundle.putSerializable("clientprotocol", clientprotocol);
    launcher(context, StartPageActivity.class, bundle);
  }

  /**
   * Sends the start-up request, whose result arrives in onPostExecute. The error dialog's retry
   * calls this again, creating a fresh action and listener each time.
   */
  public void autoLogin()
  {
    this.startAppAction = new StartAppAction(this);
    this.startAppAction.setTaskListener(new BaseAction.TaskListener()
    {
      // Null data is handled like an error response: the dialog appears only on a launch that has
      // never succeeded.
      public void onPostExecute()
      {
        StartPageActivity.this.wStartAppEntity = ((WStartAppEntity)StartPageActivity.this.startAppAction.getData());
        if (StartPageActivity.this.wStartAppEntity != null)
        {
          if (StartPageActivity.this.wStartAppEntity.getError_code() == 0)
          {
            // Saving 1 and reading it back sets hasLancher to 1, which is what lets the delayed
            // navigation below run on a first successful launch.
            SharedPreferencesBase.getInstance(StartPageActivity.this).saveParams("LOAD_SUCCESS_STATUS", 1);
            StartPageActivity.this.hasLancher = SharedPreferencesBase.getInstance(StartPageActivity.this).getIntParams("LOAD_SUCCESS_STATUS", 0);
            LoginPushUnits.notifity();
            StartPageActivity.this.tvAnsCount.setText(StartPageActivity.this.wStartAppEntity.getToday_answer_count() + "");
            StartPageActivity.this.tvSPCount.setText(StartPageActivity.this.wStartAppEntity.getVerified_user_count() + "");
            SharedPreferencesDao.saveAboutHtml(StartPageActivity.this, StartPageActivity.this.wStartAppEntity.getAbout_youwen_url());
            SharedPreferencesDao.saveUserverificationUrl(StartPageActivity.this, StartPageActivity.this.wStartAppEntity.getUser_verification_url());
            SharedPreferencesDao.saveUser_registration_agreement(StartPageActivity.this, StartPageActivity.this.wStartAppEntity.getUser_registration_agreement());
            SharedPreferencesBase.getInstance(StartPageActivity.this).saveParams("answer_reward_min_amount", Float.valueOf(StartPageActivity.this.wStartAppEntity.getAnswer_reward_min_amount()));
            SharedPreferencesBase.getInstance(StartPageActivity.this).saveParams("answer_reward_max_amount", Float.valueOf(StartPageActivity.this.wStartAppEntity.getAnswer_reward_max_amount()));
            SharedPreferencesBase.getInstance(StartPageActivity.this).saveParams("service_number", StartPageActivity.this.wStartAppEntity.getService_number());
            RLChatModelUnits.getInsUnits(StartPageActivity.this).login();
            SharedPreferencesBase.getInstance(StartPageActivity.this).saveParams("answer_reward_description_url", StartPageActivity.this.wStartAppEntity.getAnswer_reward_description_url());
            SharedPreferencesBase.getInstance(StartPageActivity.this).saveParams("answer_reward_description", StartPageActivity.this.wStartAppEntity.getAnswer_reward_description());
            SharedPreferencesBase.getInstance(StartPageActivity.this).saveParams("max_question_length", StartPageActivity.this.wStartAppEntity.getMax_question_length());
            SharedPreferencesBase.getInstance(StartPageActivity.this).saveParams("max_answer_length", StartPageActivity.this.wStartAppEntity.getMax_answer_length());
            SharedPreferencesBase.getInstance(StartPageActivity.this).saveParams("max_comment_length", StartPageActivity.this.wStartAppEntity.getMax_comment_length());
            YouAskLog.printLogMsg("登录初始化成功");
          }
          else
          {
            YouAskLog.printLogMsg("登录初始化失败,错误信息:" + StartPageActivity.this.wStartAppEntity.getError_msg());
            // A launch that has succeeded before does not block on this failure and still moves on
            // after the delay.
            if (StartPageActivity.this.hasLancher == 0)
              StartPageActivity.this.initErrorDialog.show();
          }
        }
        else if (StartPageActivity.this.hasLancher == 0)
          StartPageActivity.this.initErrorDialog.show();
        // Once the app has loaded successfully at least once, continue after the splash delay
        if (StartPageActivity.this.hasLancher == 1)
          StartPageActivity.this.handler.postDelayed(new Runnable()
          {
            public void run()
            {
              StartPageActivity.this.handler.sendEmptyMessage(0);
            }
          }
          , 2000L);
      }

      public void onPreExecute()
      {
      }
    });
    this.startAppAction.startApp();
  }

  // The back key is ignored on the splash screen
  public boolean onKeyBack(int keyCode, KeyEvent event)
  {
    return true;
  }

  /**
   * The error dialog and its listener are set up before any path that can show it. The count views
   * are looked up before autoLogin's callback writes into them.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.start_activity);
    MainApplication.getInstance().setActivity(this);
    this.initErrorDialog = InitErrorDialog.getIns(this);
    this.initErrorDialog.initView();
    this.initErrorDialog.setiClickListener(new InitErrorDialog.IClickListener()
      {
      // Retries only when there is network; the dialog is dismissed after the request starts, and
      // a failed retry on a never-succeeded launch shows it again.
      public void reConnection()
        {
        if (MainApplication.getInstance().isHasNetWork())
        {
          StartPageActivity.this.autoLogin();
          StartPageActivity.this.initErrorDialog.dialog.dismiss();
        }
        else
        {
          ToastView.showToast("请检查当前网络是否可用");
        }
      }
      // Terminates through the application object and closes the splash without opening another
      // screen.
      public void exit()
      {
        MainApplication.application.onTerminate();
        StartPageActivity.this.finish();
      }
    });
    // Both extras are null when the activity is started without these keys, and handleMessage then
    // skips deep linking.
    this.pushEntity = ((PushEntity)getIntent().getSerializableExtra("pushentity"));
    this.clientprotocol = ((Clientprotocol)getIntent().getSerializableExtra("clientprotocol"));
    this.rllayout = ((RelativeLayout)findViewById(R.id.rllayout));
    this.tvAnsCount = ((TextView)findViewById(R.id.tvAnsCount));
    this.tvSPCount = ((TextView)findViewById(R.id.tvSPCount));
    PushManager.getInstance().initialize(this);
    UmengShareUtil.getStance(this).initLogin();
    this.rllayout.setVisibility(View.GONE);
    this.hasLancher = SharedPreferencesBase.getInstance(this).getIntParams("LOAD_SUCCESS_STATUS", 0);
    YouAskLog.printMsg("hasLancher:" + this.hasLancher);
    // On a launch that has never succeeded, no network means no request is sent and the dialog's
    // retry is the only way forward; after an earlier success the request is always sent.
    if (this.hasLancher == 0)
    {
      if (MainApplication.getInstance().isHasNetWork())
        autoLogin();
      else
        this.initErrorDialog.show();
    }
    else
      autoLogin();
  }
}
