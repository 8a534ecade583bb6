/*
 * Forwards the launch to DoHandelLaunchActivity and finishes. PushEntity and Clientprotocol
 * extras, read with a type-checked helper, are copied onto the new intent only when at least one
 * is present.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caltarel.youwen.bean.Clientprotocol;
import com.caltarel.youwen.bean.PushEntity;

public class FirstActivity extends Activity {

	Bundle bundle = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushEntity pushEntity = null;
		Clientprotocol clientprotocol = null;
		bundle = getIntent().getExtras();
		pushEntity = readExtra(bundle, "pushentity", PushEntity.class);
		clientprotocol = readExtra(bundle, "clientprotocol", Clientprotocol.class);
		Intent intent = new Intent(FirstActivity.this, DoHandelLaunchActivity.class);
		// Both keys are put even if one value is null; the receiver's isInstance check reads a
		// null entry back as null.
		if (pushEntity!=null || clientprotocol!=null) {
			intent.putExtra("pushentity", pushEntity);
			intent.putExtra("clientprotocol", clientprotocol);
		}
		startActivity(intent);
		finish();
	}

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
