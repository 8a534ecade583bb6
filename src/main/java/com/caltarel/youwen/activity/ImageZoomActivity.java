/*
 * Shows the image file named by the filePath extra, with its name as title and its byte size and
 * pixel dimensions as info text, and returns those dimensions to the caller. The back button ends
 * with result CANCLE; confirm ends with IMAGESUCCESS plus the width and height measured by the
 * last UpdateUI call. ImageMatrix can rewrite the file through ImageDispose using the current
 * degree, scale and reverseflag, then reload it.
 */
package com.caltarel.youwen.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinainternetthings.view.UIAlertView;
import com.caltarel.youwen.R;
import com.caltarel.youwen.help.CacheFileUtils;
import com.caltarel.youwen.help.ImageDispose;

import java.io.File;

public class ImageZoomActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Result codes passed to setResult, which the calling activity compares against resultCode.
	 */
	public static final int IMAGESUCCESS = 10001;
	public static final int CANCLE = 10002;
	float scale = 1.0f;
	float degree = 0.0f;
	int reverseflag = 0;
	float ScaleDefault;
	private ImageView headImg;
	private ImageButton IB_LogoImg;
	private ImageButton IB_Setup;
	TextView TV_Title;
	private UIAlertView alertView;
	TextView TV_Info;
	File mfile;
	String strFormat_ImageZoom;
	private long delayMillis;
	private int imgWidth;
	private int imgHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagezoom);
		TV_Title = (TextView) findViewById(R.id.TV_Title);
		alertView =  (UIAlertView) findViewById(R.id.alertView);
		TV_Info =  (TextView) findViewById(R.id.TV_Info);
		IB_LogoImg = (ImageButton) findViewById(R.id.IB_LogoImg);
		IB_LogoImg.setOnClickListener(this);
		headImg = (ImageView) findViewById(R.id.img);
		IB_Setup = (ImageButton) findViewById(R.id.IB_Function);
		IB_Setup.setOnClickListener(this);

		Bundle bundle = getIntent().getExtras();
		// Without a non-empty filePath nothing loads, mfile stays null, and imgWidth and imgHeight
		// stay 0, which confirm would then return.
		if (bundle != null && !TextUtils.isEmpty(bundle.getString("filePath"))) {
			mfile = new File(bundle.getString("filePath"));
			TV_Title.setText(mfile.getName());
			UpdateUI(mfile);
		}
	}

	/**
	 * 用getBitmapFromFile获得Bitmap后，用toMatrix处理图片
	 *
	 */
	private void ImageMatrix() {
		// 如果角度是0也不翻转也不缩放图片 更新UI
		if (degree == 0.0f && reverseflag == 0 && scale == 1.0f) {
			UpdateUI(mfile);
			return;
		}
		// toMatrix处理图片 如果成功更新UI
		Bitmap bm = ImageDispose.getBitmapFromFile(mfile, 720, 1280);
		Bitmap bmp = ImageDispose.toMatrix(bm, degree, scale, reverseflag);
		// The source bitmap is recycled once the transformed copy exists, releasing its pixel
		// memory before encoding.
		bm.recycle();
		System.gc();
		if (CacheFileUtils.SaveFile(mfile, ImageDispose.Bitmap2Bytes(bmp)) == true) {
			UpdateUI(mfile);
		}
		bmp.recycle();
		System.gc();
	}

	/**
	 * 更新图片浏览UI
	 *
	 * @param f
	 */
	@SuppressWarnings("deprecation")
	private void UpdateUI(File f) {
		if (null != f) {
			if (CacheFileUtils.isImageFile(f.getName())) {
				try {
					Bitmap bitmap = BitmapFactory.decodeFile(f
							.getAbsolutePath());
					// These sizes are what confirm reports; if decoding fails the previous values
					// remain and only the stack trace is printed.
					imgHeight = bitmap.getHeight();
					imgWidth = bitmap.getWidth();
					headImg.setImageBitmap(bitmap);
					// Format_Size receives the byte length as a string; the text reads as size
					// followed by [width x height].
					TV_Info.setText(CacheFileUtils.Format_Size(String.valueOf(f
							.length())) + " [" +  imgWidth + " x " +  imgHeight + "]");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.IB_LogoImg: // 返回
				setResult(CANCLE);
				finishactivity(this);
				break;

			case R.id.IB_Function: // 确认
				Intent intent = new Intent();
				intent.putExtra("width",imgWidth);
				intent.putExtra("height",imgHeight);
				setResult(IMAGESUCCESS, intent);
				finishactivity(this);
				break;
			default :
				break;
		}
	}

	private void disableView() {
		// Resets flip and rotation, then shows the success alert 1500 ms later through a Handler
		// on the current thread.
		reverseflag = 0;
		degree = 0.0f;
		Handler mHandler = new Handler();
		mHandler.postDelayed( new Runnable() {
			@Override
			public void run() {
				alertView.show(
						R.drawable.request_success,
						"完成する");
			}
		}, 1500);
	}
}
