/*
 * Reacts to session error codes carried in broadcasts: codes 4 and 2 log the user out, code 4 also
 * opens the login screen, and code 22 shows a forced-offline notice.
 */
package com.caltarel.youwen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.help.LoginHelper;
import com.caltarel.youwen.widget.ToastView;

public class UserOperBroadcastReceiver
  extends BroadcastReceiver
{
  public void onReceive(Context context, Intent intent)
  {
    if (intent != null)
    {
      // A missing extra defaults to 0, which matches no branch, so nothing happens.
      int errorCode = intent.getIntExtra("error_code", 0);
      if (errorCode == 4)
      {
        LoginHelper.loginOut(context);
        LoginActivity.launcher(MainApplication.getInstance().getActivity());
      }
      else if (errorCode == 22)
      {
        // Logged in elsewhere: force this session offline
        ToastView.showToast("账户在其他地方登陆，已被强制下线");
        // If the splash screen has not yet opened the app, only local user data is cleared and no
        // login screen is launched.
        if (MainApplication.getInstance().isHasOpenApp())
        {
          LoginHelper.loginOut(context);
          LoginActivity.launcher(MainApplication.getInstance().getActivity());
        }
        else
        {
          LoginHelper.clearUserData(context);
        }
      }
      else
      {
        if (errorCode == 2)
          LoginHelper.loginOut(context);
      }
    }
  }
}
