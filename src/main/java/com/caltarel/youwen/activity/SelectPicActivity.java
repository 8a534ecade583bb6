/*
 * Shows an overlay where the user takes a photo or picks one from the gallery, then passes the
 * image on. Camera and gallery results come back in onActivityResult. There the image is scaled,
 * corrected for rotation, recompressed into a cache file and opened in YouAskImageActivity under
 * REQULT_CODE. When that screen returns SELECT_PIC_RESULT_CODE, CROP_TYPE decides whether
 * GetSysMedia starts a crop into cropFilePath or the path is returned at once. Results go back
 * with REQULT_CODE as the result code and the path in the "filePath" extra. mFilePath carries the
 * camera's target path from handleTackPicture to onActivityResult.
 */
package com.caltarel.youwen.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.chinainternetthings.media.BitmapRotateUtil;
import com.caltarel.youwen.units.FileCache;
import com.caltarel.youwen.R;
import com.caltarel.youwen.util.BitmapScaleUtil;
import com.caltarel.youwen.util.GetSysMedia;
import com.yuntongxun.ecdemo.common.utils.DemoUtils;
import com.yuntongxun.ecdemo.common.utils.FileAccessor;
import com.yuntongxun.ecdemo.common.utils.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * 选择图片或拍照上传
 */
public class SelectPicActivity extends Activity implements
		android.view.View.OnClickListener {

	private static final int CAMERA_REQUEST_CODE = 20000;
	/* 请求码 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int RESULT_REQUEST_CODE = 2;
	public static final int REQUEST_CODE_TAKE_PICTURE = 3;
	public static final int REQUEST_CODE_LOAD_IMAGE = 4;
	public static final int REQUEST_CODE_IMAGE_CROP = 5;
	/**
	 * Used as the request code by launcher and when opening YouAskImageActivity. It is also passed
	 * to setResult as the result code.
	 */
	public static int REQULT_CODE = 99;
	public static int SELECT_PIC_RESULT_CODE = 2000;
	public final int IMAGE_PROCESS = 10001;

	/**
	 * Crop destination: set before a crop is started and returned in "filePath" when the crop
	 * result arrives.
	 */
	private String cropFilePath;
	private LinearLayout layout;
	private GetSysMedia getSysMedia;
	private Button btn_take_photo, btn_pick_photo, btn_cancel;
	private static final String IMAGE_FILE_NAME = "faceImage.jpg";
	/**
	 * In turn the camera's output path, the resolved gallery path, and then the cache file written
	 * by the quality reset.
	 */
	private String mFilePath;
	/**
	 * Values 1 and 2 select one of the two GetSysMedia crop calls; any other value skips cropping.
	 */
	private int CROP_TYPE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_picpopup_activity);
		// Defaults to 1, so a launch without the extra still crops.
		CROP_TYPE = getIntent().getIntExtra("CROP_TYPE", 1);
		btn_take_photo = (Button) this.findViewById(R.id.btn_take_photo);
		btn_pick_photo = (Button) this.findViewById(R.id.btn_pick_photo);
		btn_cancel = (Button) this.findViewById(R.id.btn_cancel);
		getSysMedia = new GetSysMedia(this);

		layout = (LinearLayout) findViewById(R.id.pop_layout);
		// An empty click listener makes the panel consume its own touches, so they never reach
		// onTouchEvent, which closes the activity.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		btn_cancel.setOnClickListener(this);
		btn_pick_photo.setOnClickListener(this);
		btn_take_photo.setOnClickListener(this);
	}

	public static void launcher(Activity activity, int CROP_TYPE) {
		Intent intent = new Intent(activity, SelectPicActivity.class);
		intent.putExtra("CROP_TYPE", CROP_TYPE);
		activity.startActivityForResult(intent, REQULT_CODE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch no view consumes, such as one outside the panel, closes the picker without
		// setting a result.
		finish();
		return true;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 拍照上传
		case R.id.btn_take_photo:
			handleTackPicture();
			break;
		// 图片库选择图片
		case R.id.btn_pick_photo:
			handleSelectImageIntent();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Branches on the request code: the YouAskImageActivity result (REQULT_CODE), the 50000 branch
	 * that returns cropFilePath, and camera or gallery results.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQULT_CODE){
			if (resultCode != Activity.RESULT_CANCELED) {
				if (resultCode == SELECT_PIC_RESULT_CODE) {
					// The image confirmed in YouAskImageActivity arrives as the "filePath" extra.
					String filePath = data.getStringExtra("filePath");
					if (CROP_TYPE == 1
							|| CROP_TYPE == 2) {
						cropFilePath = FileCache.getIns().createCacheFilePath()
								+ "crop.jpg";
						try {
							String _filePath = "file://" + filePath;
							if (CROP_TYPE == 1) {
								getSysMedia.findCutPic(this, _filePath, Uri
										.fromFile(new File(cropFilePath)));
							} else if (CROP_TYPE == 2) {
								getSysMedia.findCutPicImageaccording(this,
										_filePath, Uri.fromFile(new File(
												cropFilePath)));
							}
						} catch (Exception e) {
							// If the crop cannot be started, the uncropped path is returned
							// instead.
							e.printStackTrace();
							data.putExtra("filePath", filePath);
							setResult(REQULT_CODE, data);
							finish();
						}
					} else {
						// With a CROP_TYPE other than 1 or 2, the picked path is returned
						// unchanged.
						data.putExtra("filePath", filePath);
						setResult(REQULT_CODE, data);
						finish();
					}
				}
				switch (requestCode) {
				case 2:
					if (data != null) {
						data.putExtra("filePath", cropFilePath);
						setResult(REQULT_CODE, data);
						finish();
					}
					break;
				default:
					break;
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}else if(requestCode == 50000){
			// A null data intent leaves the activity open with no result.
			if (data != null) {
				data.putExtra("filePath", cropFilePath);
				setResult(REQULT_CODE, data);
				finish();
			}
		}else{
			// For request code 42, only a null data intent stops processing, whatever the result
			// code. Every other code needs RESULT_OK.
			if (requestCode == 42) {
				if (data == null) {
					return;
				}
			} else if (resultCode != Activity.RESULT_OK) {
				LogUtil.d("onActivityResult: bail due to resultCode=" + resultCode);
				return;
			}
			String msg = FileAccessor.IMESSAGE_IMAGE;
			Bitmap bitmap = null;
			File imgFile = null;
			if (requestCode == REQUEST_CODE_TAKE_PICTURE || requestCode == REQUEST_CODE_LOAD_IMAGE) {
	            if (requestCode == REQUEST_CODE_LOAD_IMAGE) {
	                // Gallery results carry no file path until it is resolved from the intent.
	                // Camera results reuse the mFilePath set in handleTackPicture.
	                mFilePath = DemoUtils.resolvePhotoFromIntent(this, data, msg);
	            }

	            // An empty path ends processing here, with no result and no preview.
	            if (TextUtils.isEmpty(mFilePath)) {
	                return;
	            }
	            
	            try {
	                bitmap = getSysMedia.scaleBitmap(mFilePath);
	                String srcFilePath = mFilePath;
					if (!TextUtils.isEmpty(mFilePath)) {
						// From here mFilePath names a fresh cache file rather than the source
						// image. Quality reset works on that path; rotation is read from the source.
						mFilePath = FileCache.getIns().createCacheFilePath() + ".jpg";
						try {
							imgFile = new File(mFilePath);
							imgFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
	                if(bitmap != null) {
	                	 // Rotation is read from the original file. The corrected bitmap is then
	                	 // written at reduced quality into the new cache file.
	                	 bitmap = BitmapRotateUtil.checkBitmapAngleToAdjust(srcFilePath, bitmap);
	                	 // 校正后的图片，需要相应的进行质量压缩
	                     BitmapScaleUtil.resetBitmapQuality(bitmap, mFilePath);
	                }
	                
	           		// Opens the cache file in the preview screen, which later returns here under
	           		// REQULT_CODE.
	           		YouAskImageActivity.launcher(this, imgFile.getAbsolutePath(), REQULT_CODE);
	            } catch (Exception e) {
	                // Any failure while scaling, writing or launching ends processing without a
	                // result.
	                e.printStackTrace();
	                return;
	            }
	        }	
		}
	}

	private void handleTackPicture() {
		// 判断是否挂载了SD卡
		if (!FileAccessor.isExistExternalStore()) {
			// Without external storage the camera is not started, and the user sees no message.
			return;
		}
		
		Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
		// The output URI tells the camera app where to write the photo. mFilePath keeps that path
		// because the photo is read from this file, not from the returned intent.
		File photo = FileAccessor.getTackPicFilePath();
		if (photo != null) {
			Uri uri = Uri.fromFile(photo);
			if (uri != null) {
				i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			}
			mFilePath = photo.getAbsolutePath();
		}
        
		startActivityForResult(i, REQUEST_CODE_TAKE_PICTURE);
	}
	
	private void handleSelectImageIntent() {
		// The content URI of the picked image is resolved later, in onActivityResult.
		Intent i = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(i, REQUEST_CODE_LOAD_IMAGE);
	}

}
