/*
 * Shows the image file passed in by launcher and returns the same path when the user confirms.
 * Both buttons go through onClick, which always finishes and sets a result only for the use
 * button, so a cancel reaches the caller as RESULT_CANCELED.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.caltarel.youwen.R;

/**
 * 照片预览：显示拍照或相册选出的图片（filePath），“使用”以 SELECT_PIC_RESULT_CODE
 * 把 filePath 交回 SelectPicActivity，“取消”不带结果关闭。
 */
public class YouAskImageActivity extends BaseActivity implements View.OnClickListener {

	private String filePath;

	/**
	 * The caller chooses requestCode and matches it in its own onActivityResult.
	 */
	public static void launcher(Activity activity, String filePath, int requestCode) {
		Intent intent = new Intent(activity, YouAskImageActivity.class);
		intent.putExtra("filePath", filePath);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_you_ask_image);
		filePath = getIntent().getStringExtra("filePath");
		ImageView ivImage = (ImageView) findViewById(R.id.ivImage);
		// decodeFile loads the image at full size and returns null when the path cannot be
		// decoded, which leaves the view empty.
		ivImage.setImageBitmap(BitmapFactory.decodeFile(filePath));
		findViewById(R.id.tvCancle).setOnClickListener(this);
		findViewById(R.id.tvUse).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tvUse) {
			Intent data = new Intent();
			data.putExtra("filePath", filePath);
			// Confirmation is marked by the custom code SELECT_PIC_RESULT_CODE, not RESULT_OK, so
			// callers must check for that code.
			setResult(SelectPicActivity.SELECT_PIC_RESULT_CODE, data);
		}
		finishactivity(this);
	}
}
