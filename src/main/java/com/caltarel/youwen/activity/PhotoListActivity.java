/*
 * Full-screen viewer for one Photo passed in the launching intent, built on the pager base class.
 * oninIt adds a header with back and right buttons and a footer with download and collect buttons,
 * then feeds the single photo to setAdapter. Pictures load through the Universal Image Loader
 * singleton, and the footer appears only once a load completes. The download button fetches the
 * current picture through YouAskDownloadImgAction, whose listener locks the buttons during the
 * task and, on success, registers the saved file with the media store and asks the scanner to
 * index it.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.annotation.FieldHelp;
import com.chinainternetthings.action.BaseAction;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.YouAskDownloadImgAction;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.Photo;
import com.caltarel.youwen.file.FileRwUtil;
import com.caltarel.youwen.util.FilePathUtil;
import com.caltarel.youwen.widget.PageGestureEvent;
import com.caltarel.youwen.widget.ToastView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class PhotoListActivity extends PhotoBrowserBaseActivity implements
		View.OnClickListener {

	/**
	 * Backing list handed to setAdapter; it holds only the Photo from the intent, and onClick
	 * indexes it by the pager's current item.
	 */
	private List<Object> alDetailImgEntities = new ArrayList<Object>();

	/** 大图浏览购买和下载View */
	private ImageView btnDownLoad = null;
	private ImageButton btnCollect;

	private String docId = "";
	private View footView;
	private TextView btnBack;
	private TextView btnRight;

	private int index = 0;
	private PageGestureEvent pageGestureEvent;
	private YouAskDownloadImgAction downloadImgAction;
	/**
	 * URL of the picture being downloaded, kept so onPostExecute can rebuild the saved file path
	 * and name after the action finishes.
	 */
	private String downImgUrl;

	/**
	 * Text written to the title view on each scroll-state change.
	 */
	String topic = "";

	@Override
	protected void loadImageBitmap(final String imageUrl, ImageView imageView) {

		ImageLoader.getInstance().displayImage(imageUrl, imageView,

		new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				// On success the placeholder is swapped for the picture and the footer with the
				// download button becomes visible; failures leave the footer hidden.
				showImage(imageUrl);
				footView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}

		});
	}

	@Override
	protected void recycleBitmap(String imageUrl) {

	}

	@Override
	protected void onPageScrollStateChanged(int state) {
		String title = (String) pictureBrowseViewPager.getAdapter()
				.getPageTitle(state);
		tvPagetitle.setText(topic);
	}

	@Override
	protected void onPageSelected(int position) {
	}

	@Override
	protected void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back plays the slide-out transition in place of the default one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void oninIt() {
		View headView = LayoutInflater.from(this).inflate(
				R.layout.subject_photo_top_layout, null);
		addViewheadview(headView);

		btnBack = (TextView) findViewById(R.id.ibtnBack);
		btnBack.setOnClickListener(this);
		btnRight = (TextView) findViewById(R.id.ibtnRight);
		btnRight.setOnClickListener(this);
		// The right header button is hidden here, yet disableView and enableView still toggle its
		// clickability.
		btnRight.setVisibility(View.GONE);

		footView = LayoutInflater.from(this).inflate(
				R.layout.subject_photo_bottom_layout, null);
		addViewfootview(footView);

		btnDownLoad = (ImageView) footView.findViewById(R.id.ibtnDownload);
		btnDownLoad.setOnClickListener(this);
		btnCollect = (ImageButton) footView.findViewById(R.id.ibtnCollection);
		btnCollect.setOnClickListener(this);
		// The footer stays hidden until loadImageBitmap reports a completed load.
		footView.setVisibility(View.GONE);

		Photo photo = (Photo) getIntent().getSerializableExtra("entity");
		if (photo != null) {
			alDetailImgEntities.clear();
			alDetailImgEntities.add(photo);
			// With one entity the pager has a single page, so index 0 is the only valid current
			// item.
			setAdapter(alDetailImgEntities);
			pictureBrowseViewPager.setCurrentItem(index);
		}

		pageGestureEvent = new PageGestureEvent(this);
		pageGestureEvent.setGestureTouchView(pictureBrowseViewPager,
				new PageGestureEvent.GestureOrientationListener() {

					@Override
					public void orientation(boolean isLeft) {
						// A right swipe (isLeft false) on the first page closes the screen; other
						// swipes are left to the pager.
						if (!isLeft) {
							if (pictureBrowseViewPager.getCurrentItem() == 0) {
								finish();
								overridePendingTransition(0,
										R.anim.push_right_out);
							}

						}
					}
				});

		downloadImgAction = new YouAskDownloadImgAction(this);
		downloadImgAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				// Buttons are locked for the whole download and unlocked in onPostExecute whether
				// or not it succeeded.
				disableView();
			}

			@Override
			public void onPostExecute() {
				// The action's data is read as a Boolean save result; null skips every message and
				// only re-enables the buttons.
				Object object = downloadImgAction.getData();
				if (object != null) {
					boolean save = (Boolean) object;
					if (save) {// 保存成功后将bitmap通知文件选管理器
						try {
							// Rebuilds the saved file path from the download cache folder and the
							// URL's file name, which must match where the action wrote the file.
							String filePathString = FilePathUtil.DOWNLOAD_PIC_CACHE
									+ FileRwUtil.getFileName(downImgUrl);
							ContentValues values = new ContentValues();
							ContentResolver resolver = getContentResolver();
							values.put(MediaStore.Images.Media.DATA, filePathString);
							// Title and display name are the MD5-based name of the URL, so
							// repeated downloads of one URL get the same name.
							values.put(MediaStore.Images.Media.TITLE, new Md5FileNameGenerator()
									.generate(downImgUrl));
							values.put(MediaStore.Images.Media.DISPLAY_NAME,
											new Md5FileNameGenerator()
													.generate(downImgUrl));
							// DATE_TAKEN is in milliseconds, while DATE_ADDED and DATE_MODIFIED
							// are in seconds, hence the division by 1000.
							values.put(MediaStore.Images.Media.DATE_TAKEN,
									System.currentTimeMillis());
							values.put(MediaStore.Images.Media.DATE_ADDED,
									System.currentTimeMillis() / 1000);
							values.put(MediaStore.Images.Media.DATE_MODIFIED,
									System.currentTimeMillis() / 1000);
							values.put(MediaStore.Images.Media.MIME_TYPE,
									"image/png");
							values.put(MediaStore.Images.Media.WIDTH, "");
							values.put(MediaStore.Images.Media.HEIGHT, "");
							Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											values);
							// If the direct insert gives no URI, insertImage copies the file into
							// the store by path; it throws FileNotFoundException when the file is
							// missing, which is caught below.
							if (uri == null) {
								final String filePath = MediaStore.Images.Media
										.insertImage(getContentResolver(),
												filePathString,
												new Md5FileNameGenerator()
														.generate(downImgUrl),
												"");
								uri = Uri.parse(filePath);
							}
							// Asks the media scanner to index the entry so gallery apps see the
							// picture.
							sendBroadcast(new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
							alertView.show(R.drawable.request_success, R.string.success_save_photo);
						} catch (FileNotFoundException e) {
							alertView.show(R.drawable.network_error, R.string.error_save_photo);
							e.printStackTrace();
						} catch (Exception e) {
							alertView.show(R.drawable.network_error, R.string.error_save_photo);
							e.printStackTrace();
						}
					} else {
						alertView.show(R.drawable.network_error, R.string.error_save_photo);
					}
				}
				enableView();
			}
		});

	}

	/**
	 * The context must be an Activity, since it is cast to one to set the slide-in transition.
	 */
	public static void launcher(Context context, Photo photo) {
		Intent intent = new Intent(context, PhotoListActivity.class);
		intent.putExtra("entity", photo);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 
	 * 不可以操作界面
	 * 
	 * 
	 */
	public void disableView() {
		btnDownLoad.setClickable(false);
		btnCollect.setClickable(false);
		btnBack.setClickable(false);
		btnRight.setClickable(false);

	}

	/**
	 * 
	 * 可以操作界面
	 * 
	 * 
	 */
	public void enableView() {

		btnDownLoad.setClickable(true);
		btnCollect.setClickable(true);
		btnBack.setClickable(true);
		btnRight.setClickable(true);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnDownload: // 下载
			// Downloads need external storage and a network connection; if either is missing, a
			// toast is shown instead.
			if (FileRwUtil.sdcardState()) {
				if (alDetailImgEntities != null) {

					int current = pictureBrowseViewPager.getCurrentItem();
					Object obj = alDetailImgEntities.get(current);
					if (MainApplication.application.isHasNetWork()) {
						disableView();
						// The URL is read from the field mapped to SERVER_DOMAIN, the same key the
						// base class gives the adapter for image paths.
						downImgUrl = FieldHelp.getValueByField(obj, fieldMap.get("SERVER_DOMAIN").toString());
						downloadImgAction.download(downImgUrl);
					} else {
						ToastView.showToast(getResources().getString(
								R.string.network_error));
					}
				}
				break;
			} else {
				ToastView.showToast(getResources().getString(
						R.string.error_save_null_sdcard));
			}
			break;
		case R.id.ibtnBack:
			finish();
			overridePendingTransition(0, R.anim.push_right_out);
			break;
		default:
			break;
		}

	}
}
