/*
 * Hosts a WapInFragment that shows the url from the launching intent, and handles two page-script
 * requests: closing the screen and adding a friend through the NIM FriendService. wapLauncher
 * builds the intent. onCreate passes the url to the fragment as linkUrl and sets the script
 * handler before committing the fragment. The Back key first walks the web history and closes the
 * activity only when no history is left.
 */
package com.netease.nim.demo.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyEditDialog;
import com.netease.nim.uikit.common.util.ActivityList;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

public class WebViewActivity extends FragmentActivity {
    private WapInFragment wapFragment = null;
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youask_webview_app_activity);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        ActivityList.addActivity(this);

        wapFragment = new WapInFragment();
        Bundle bundle=new Bundle();
        bundle.putString("linkUrl",url);
        wapFragment.setArguments(bundle);

        // Set before the commit, so the handler is in place before the page can load and call it.
        wapFragment.setWebViewJsInterface(new WebViewJsInterface() {
            @Override
            public void addFriend(String account) {
                // Page requests always add directly, with no verification message.
                doAddFriend(null, true ,account);
            }

            @Override
            public void closeMe() {
                finish();
            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mainFrameLayout, wapFragment)
                .commit();
    }

    /**
     * Does nothing for a null or empty url, so no blank screen is opened; title may be null.
     */
    public static void wapLauncher(Context packageContext, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(packageContext, WebViewActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            packageContext.startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is always consumed: it steps back in the page history when possible, otherwise it
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wapFragment.getLocalWebView().canGoBack())
                wapFragment.getLocalWebView().goBack();
            else
                finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the fragment, whose override does nothing with them.
        wapFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replacing the page stops any audio or video still playing in it once the activity is
        // destroyed.
        wapFragment.stopMedia();
    }
    private void onAddFriendByVerify(final String account) {
        final EasyEditDialog requestDialog = new EasyEditDialog(this);
        requestDialog.setEditTextMaxLength(32); // 最大上限32字符
        requestDialog.setTitle(getString(R.string.add_friend_verify_tip));
        requestDialog.addNegativeButtonListener(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDialog.dismiss();
            }
        });

        requestDialog.addPositiveButtonListener(R.string.send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDialog.dismiss();
                String msg = requestDialog.getEditMessage();
                doAddFriend(msg, false ,account);
            }
        });
        requestDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        requestDialog.show();
    }

    /**
     * 添加好友
     */
    private void doAddFriend(String msg ,final boolean addDirectly ,String account) {
        // Fails early with a toast when offline, before the account is checked.
        if (!NetworkUtil.isNetAvailable(WebViewActivity.this)) {
            Toast.makeText(WebViewActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty account and the logged-in user's own account both fall to the else branch, so
        // both show the cannot-add-yourself toast.
        if(!TextUtils.isEmpty(account) && !account.equals(DemoCache.getAccount())) {
            // addDirectly picks the add mode and decides which success toast is shown below.
            final VerifyType verifyType = addDirectly ? VerifyType.DIRECT_ADD : VerifyType.VERIFY_REQUEST;
            // The progress dialog is dismissed in each of the three callback paths.
            DialogMaker.showProgressDialog(WebViewActivity.this, "", true);
            NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, verifyType, msg)).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    DialogMaker.dismissProgressDialog();
                    if (VerifyType.DIRECT_ADD == verifyType) {
                        Toast.makeText(WebViewActivity.this, "添加好友成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(WebViewActivity.this, "添加好友请求发送成功", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int code) {
                    DialogMaker.dismissProgressDialog();
                    // Code 408 shows the same offline message as the check above; any other code
                    // is shown raw, e.g. on failed:500.
                    if (code == 408) {
                        Toast.makeText(WebViewActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(WebViewActivity.this, "on failed:" + code, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(WebViewActivity.this, "on exception:" + exception, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(WebViewActivity.this, "不能加自己为好友", Toast.LENGTH_SHORT).show();
        }
    }

}
