/**
 * Stand-in for the NetEase NIM SDK's NIMClient (the SDK needs NetEase's cloud and native code). Its
 * services keep their state in memory: login answers 302 (wrong account or token) unless a caller
 * (a test) has registered the account/token pair with acceptAccount, so no one is let in by
 * default; the unread count grows as a caller delivers incoming messages to the logged-in account;
 * friend requests of the logged-in account are kept. Answers reach their RequestCallback on the
 * main thread, as the SDK delivers them.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {

    /** The SDK's code for a wrong account or token. */
    private static final int CODE_BAD_LOGIN = 302;
    /** The SDK's code for a request that got no answer (here: no one is logged in). */
    private static final int CODE_TIMEOUT = 408;

    private static final Map<String, String> acceptedTokens = new HashMap<>();
    private static final List<AddFriendData> friendRequests = new ArrayList<>();
    private static String loggedInAccount;
    private static int unreadCount;

    private static final AuthService AUTH = new AuthService() {
        @Override
        public AbortableFuture<LoginInfo> login(final LoginInfo info) {
            return new Future<LoginInfo>() {
                @Override
                void answer(RequestCallback<LoginInfo> callback) {
                    boolean accepted;
                    synchronized (NIMClient.class) {
                        accepted = info.getToken() != null && info.getToken().equals(acceptedTokens.get(info.getAccount()));
                        if (accepted && !info.getAccount().equals(loggedInAccount)) {
                            unreadCount = 0;
                        }
                        loggedInAccount = accepted ? info.getAccount() : null;
                    }
                    if (accepted) {
                        callback.onSuccess(info);
                    } else {
                        callback.onFailed(CODE_BAD_LOGIN);
                    }
                }
            };
        }

        @Override
        public void logout() {
            synchronized (NIMClient.class) {
                loggedInAccount = null;
                unreadCount = 0;
            }
        }
    };

    private static final MsgService MSG = new MsgService() {
        @Override
        public int getTotalUnreadCount() {
            synchronized (NIMClient.class) {
                return unreadCount;
            }
        }
    };

    private static final FriendService FRIEND = new FriendService() {
        @Override
        public InvocationFuture<Void> addFriend(final AddFriendData data) {
            return new Future<Void>() {
                @Override
                void answer(RequestCallback<Void> callback) {
                    boolean sent;
                    synchronized (NIMClient.class) {
                        sent = loggedInAccount != null;
                        if (sent) {
                            friendRequests.add(data);
                        }
                    }
                    if (sent) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(CODE_TIMEOUT);
                    }
                }
            };
        }
    };

    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return clazz.cast(AUTH);
        } else if (clazz == MsgService.class) {
            return clazz.cast(MSG);
        } else if (clazz == FriendService.class) {
            return clazz.cast(FRIEND);
        }
        throw new IllegalArgumentException("no such NIM service here: " + clazz.getName());
    }

    /** Status bar notifications: nothing comes from NetEase's cloud here to notify of. */
    public static void toggleNotification(boolean on) {
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
    }

    /** For tests: lets the given account in with the given token (no account is let in otherwise). */
    public static synchronized void acceptAccount(String account, String token) {
        acceptedTokens.put(account, token);
    }

    /**
     * For tests: a message from fromAccount arrives for the logged-in account and counts as unread.
     * Returns the message, or null when no one is logged in to receive it.
     */
    public static synchronized IMMessage deliverIncomingMessage(final String fromAccount, final String content) {
        if (loggedInAccount == null) {
            return null;
        }
        unreadCount++;
        return new TextMessage(fromAccount, content);
    }

    /** Friend requests sent so far, oldest first. */
    public static synchronized List<AddFriendData> getFriendRequests() {
        return new ArrayList<>(friendRequests);
    }

    private static class TextMessage implements IMMessage {
        private final String fromAccount;
        private final String content;

        TextMessage(String fromAccount, String content) {
            this.fromAccount = fromAccount;
            this.content = content;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public String getContent() {
            return content;
        }
    }

    /** A request answered on the main thread once a callback is set, unless aborted first. */
    private abstract static class Future<T> implements AbortableFuture<T> {
        private volatile boolean aborted;

        abstract void answer(RequestCallback<T> callback);

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!aborted && callback != null) {
                        answer(callback);
                    }
                }
            });
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }
}
