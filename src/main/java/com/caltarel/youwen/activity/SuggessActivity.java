/*
 * Feedback form that checks both fields are filled, sends the suggestion and contact details
 * through SuggestAction, and closes after a success notice. onClick validates through checkInput,
 * hides the keyboard and shows a progress indicator. The action's callback then either shows the
 * server's error or, on error code 0, waits one second through handle before showing the success
 * tip. submitSuccess is set only in handle, so only the success alert's end-of-animation callback
 * finishes the activity; error alerts leave the form open.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.view.UIAlertView;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.SuggestAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.help.KeyboardManager;

public class SuggessActivity
  extends BaseActivity
  implements View.OnClickListener
{
  /**
   * Delivered one second after a successful response. Setting submitSuccess before show means
   * stopAnim, which fires when this alert finishes, closes the screen.
   */
  Handler handle = new Handler()
  {
    public void handleMessage(Message msg)
    {
      super.handleMessage(msg);
      SuggessActivity.this.submitSuccess = true;
      SuggessActivity.this.alertView.show(R.drawable.request_success, SuggessActivity.this.tips);
    }
  };
  private UIAlertView alertView;
  private TextView btn_submit = null;
  private EditText etSuggess;
  private EditText etTypeValues = null;
  private boolean submitSuccess = false;
  private String tips = "";
  private KeyboardManager softKeyboardManager;
  private SuggestAction suggestAction;
  private TextView tvshowhascount = null;

  /**
   * context must be an Activity, because it is cast to one to apply the slide-in transition.
   */
  public static void launcher(Context context)
  {
    Intent intent = new Intent(context, SuggessActivity.class);
    context.startActivity(intent);
    ((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.suggess_submit_activity);
    showLeftButton("意见反馈", R.drawable.white_back_click);
    initWidget();
  }

  protected void onResume()
  {
    super.onResume();
  }

  /**
   * Checks the trimmed suggestion first, then the trimmed contact field, and reports only the
   * first empty one; it returns true only when both have text.
   */
  public boolean checkInput()
  {
    boolean flag;
    if (TextUtils.isEmpty(this.etSuggess.getText().toString().trim()))
    {
      this.alertView.show(R.drawable.network_error, "请输入您的建议和问题");
      flag = false;
    }
    else if (TextUtils.isEmpty(this.etTypeValues.getText().toString().trim()))
    {
      this.alertView.show(R.drawable.network_error, "请输入您的联系方式");
      flag = false;
    }
    else
    {
      flag = true;
    }
    return flag;
  }

  public void initWidget()
  {
    this.etTypeValues = ((EditText)findViewById(R.id.etTypeValues));
    this.btn_submit = ((TextView)findViewById(R.id.btn_submit));
    this.btn_submit.setOnClickListener(this);
    this.tvshowhascount = ((TextView)findViewById(R.id.tvshowhascount));
    this.alertView = ((UIAlertView)findViewById(R.id.alertView));
    this.alertView.setAnimListener(new UIAlertView.IAnimListener()
    {
      public void stopAnim()
      {
        // Close the screen once the success message has finished animating
        if (SuggessActivity.this.submitSuccess)
          SuggessActivity.this.finishactivity(SuggessActivity.this);
      }
    });
    this.etSuggess = ((EditText)findViewById(R.id.etSuggess));
    this.etSuggess.addTextChangedListener(new TextWatcher()
    {
      public void afterTextChanged(Editable s)
      {
        // The counter shows the untrimmed length against 200; for example, typing "hello" displays
        // 5/200.
        SuggessActivity.this.tvshowhascount.setText(s.length() + "/" + 200);
      }

      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence charSequence, int start, int before,  int count) {
      }
    });
    this.softKeyboardManager = KeyboardManager.getStance();
    this.suggestAction = new SuggestAction(this);
    this.suggestAction.setTaskListener(new BaseAction.TaskListener()
    {
      public void onPreExecute()
      {
      }

      public void onPostExecute()
      {
        // Null data only hides the progress alert, with no message, so submitSuccess stays false
        // and the form stays open.
        Object object = SuggessActivity.this.suggestAction.getData();
        if (object != null)
        {
          WRequestResultEntity submit = (WRequestResultEntity)object;
          if (submit.getError_code() == 0)
          {
            SuggessActivity.this.tips = "反馈成功";
            SuggessActivity.this.handle.sendEmptyMessageDelayed(0, 1000L);
          }
          else
          {
            SuggessActivity.this.alertView.show(R.drawable.network_error, submit.getError_msg());
          }
        }
        else
        {
          SuggessActivity.this.alertView.hiden();
        }
      }
    });
  }

  public void onClick(View v)
  {
    if (checkInput())
      if (MainApplication.application.isHasNetWork())
      {
        this.softKeyboardManager.hidenSoftKeyboard(this, this.etSuggess.getWindowToken());
        this.alertView.showProgress(R.string.status_sending);
        // The suggestion text is sent trimmed, while the contact value is sent exactly as typed.
        this.suggestAction.submitSugesstion(this.etSuggess.getText().toString().trim(), this.etTypeValues.getText().toString());
      }
      else
      {
        this.alertView.show(R.drawable.network_error, R.string.network_check);
      }
  }
}
