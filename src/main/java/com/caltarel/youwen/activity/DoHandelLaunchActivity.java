/*
 * Routes an incoming launch, from a push payload or a link, to the screen it refers to. onCreate
 * reads a PushEntity and a Clientprotocol from the extras; a data Uri, if present, replaces the
 * Clientprotocol with one built from its type, id and userName query parameters. If the
 * application reports it is already open, the push type or link type picks a SkipToActivity
 * target. Otherwise, or when neither payload exists, the payloads go to StartPageActivity. Every
 * branch ends in finish, so this activity never stays on screen.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.Clientprotocol;
import com.caltarel.youwen.bean.PushEntity;
import com.caltarel.youwen.help.LoginHelper;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

public class DoHandelLaunchActivity extends Activity{

	private Bundle bundle = null;
	private Clientprotocol clientpro = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bundle = getIntent().getExtras();
		PushEntity pushEntity = readExtra(bundle, "pushentity", PushEntity.class);
		clientpro = readExtra(bundle, "clientprotocol", Clientprotocol.class);
		Uri uri = getIntent().getData();
		// A Uri takes priority over any clientprotocol extra because it overwrites clientpro, and
		// it also sets the application's client-protocol status flag.
		if (uri != null) {
			String type = uri.getQueryParameter("type");
			String id = uri.getQueryParameter("id");
			String userName = uri.getQueryParameter("userName");
			MainApplication.getInstance().setClientProStatus(true);
			clientpro = new Clientprotocol();
			clientpro.setType(type);
			clientpro.setId(id);
			clientpro.setUserName(userName);
		}
		if (pushEntity != null || clientpro != null) {
			if (MainApplication.getInstance().isHasOpenApp()) {
				// A push payload wins when both are present; the link branch runs only when
				// pushEntity is null.
				if (pushEntity != null) {
					int type = pushEntity.getType();
					if (type == 9) {
						// Type 9 opens OtherBuildActivity only when the push's user id equals the
						// current user id, which is parsed from a string with Integer.parseInt.
						if (pushEntity.getUser_id() == Integer.parseInt(MainApplication.getInstance().getUserId_2())) {
							OtherBuildActivity.launcher(DoHandelLaunchActivity.this);
						}
					} else if (type == 3) {
						SkipToActivity.skipToAnswer(DoHandelLaunchActivity.this, pushEntity.getCreate_user_name(), pushEntity.getAnswer_id() + "");
					} else if (type == 1) {
						SkipToActivity.skipToByType("邀请函", 60028, DoHandelLaunchActivity.this);
					} else if (type == 8) {
						SkipToActivity.skipToByTypeNoti("打赏", 60029, DoHandelLaunchActivity.this, 7);
					} else if (type == 100) {
						// launch chatActivity
						ChatActivity.launcher(DoHandelLaunchActivity.this);
					} else if (type == 6 || type == 7) {
						SkipToActivity.skipToByTypeNoti("系统通知", 60029, DoHandelLaunchActivity.this, 0);
					} else if (type == 2 || type == 4) {
						SkipToActivity.skipToQuestion(DoHandelLaunchActivity.this, pushEntity.getCreate_user_name(), pushEntity.getQuestion_id() + "");
					}
				} else if (clientpro != null) {
					String typeName = clientpro.getType();
					if ("answer".equals(typeName)) {
						SkipToActivity.skipToAnswer(DoHandelLaunchActivity.this, clientpro.getUserName(), clientpro.getId() + "");
					} else if ("question".equals(typeName)) {
						// 问题
						SkipToActivity.skipToQuestion(DoHandelLaunchActivity.this, clientpro.getUserName(), clientpro.getId());
					} else if ("user".equals(typeName)) {
						// The user page opens only if LoginHelper.login returns true; a
						// non-numeric id makes Integer.valueOf throw, the catch absorbs it, and
						// the activity still finishes.
						try {
							if (LoginHelper.login(DoHandelLaunchActivity.this, true)) {
								SkipToActivity.skipToUserMainPageByType("TA的主页", 60014, DoHandelLaunchActivity.this, Integer.valueOf(clientpro.getId()), 0);
							}
						} catch (Exception e) {

						}
					}
				}
			} else {
				StartPageActivity.launcher(DoHandelLaunchActivity.this, pushEntity, clientpro);
			}
			finish();
		} else {
			// Both are already null in this branch, so the start page gets no payload.
			clientpro = null;
			pushEntity = null;
			StartPageActivity.launcher(DoHandelLaunchActivity.this, pushEntity, clientpro);
			finish();
		}
	}

	/**
	 * Returns the extra under key only when it is an instance of type; a null bundle, a missing
	 * key, a value of another class or a RuntimeException while reading each give null.
	 */
	private static <T> T readExtra(Bundle bundle, String key, Class<T> type) {
		if (bundle == null) {
			return null;
		}
		try {
			Object value = bundle.getSerializable(key);
			return type.isInstance(value) ? type.cast(value) : null;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
