/*
 * Implements press-twice-to-exit. A first call shows a toast, sets the flag and returns false. A
 * timer clears the flag after 2000 ms, and a second call inside that window returns true.
 */
package com.caltarel.youwen.help;

import com.caltarel.youwen.widget.ToastView;

import java.util.Timer;
import java.util.TimerTask;

public class ExitAppEvent {
    static boolean isExit = false;

    public static boolean exit() {
        if (!isExit) {
            isExit = true;
            ToastView.showToast("再按一次退出");
            final Timer timer = new Timer();
            // The timer's own thread resets the flag and then cancels the timer, so each window
            // ends cleanly.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    timer.cancel();
                }
            }, 2000);
            return false;
        } else {
            isExit = true;
            return true;
        }
    }
}
