/*
 * Base screen for swiping through a list of full-size pictures. onCreate inflates a shared layout,
 * wires the views, pager, adapter and four slide animations, then hands control to the subclass
 * hook oninIt, which adds header and footer views and may call setAdapter. setAdapter reads
 * annotated field names from the first item's class into fieldMap, which then drives both the
 * image-path key given to the adapter and the caption lookup in setShowNum. Page changes update
 * the counter and caption and are forwarded to the abstract page hooks, while taps on a picture
 * toggle the header and bottom bars through the animations.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.app.annotation.AnnotationFieldHelp;
import com.app.annotation.FieldHelp;
import com.caltarel.youwen.adapter.PricuterBrowserAdapter;
import com.chinainternetthings.view.UIAlertView;
import com.photo.ui.PhotoEntity;
import com.photo.view.EventViewPager;
import com.caltarel.youwen.R;

import java.util.HashMap;
import java.util.List;

/**
 * 大图浏览抽象类
 */
public abstract class PhotoBrowserBaseActivity<T> extends Activity {

	protected RelativeLayout onTouchLayout;
	protected LinearLayout llbottominfo;
	protected LinearLayout llheadcontrol;
	protected LinearLayout llbottomcontrol;
	protected LinearLayout llBottomLayout;
	protected RelativeLayout rlbottominfotitle;
	protected RelativeLayout rlCententContent;

	private Animation animTopOut;
	private Animation animTopIn;
	private Animation animbottomOut;
	private Animation animBottomIn;
	/**
	 * Target state of the bars, flipped on each tap before the matching animation starts and read
	 * by AnimListener to decide visibility.
	 */
	private boolean isShowTitle = true;
	protected UIAlertView alertView;

	protected EventViewPager pictureBrowseViewPager;

	private PricuterBrowserAdapter picuterBrowserAdapter;// 大图浏览adapter



	/**
	 * Taps animate the bars only when this is true; initWidget turns it on, so a subclass must
	 * call setHasAnimTitle(false) from oninIt or later to turn it off.
	 */
	private boolean hasAnimTitle = false;// 是否动态隐藏标题
	protected TextView tvPageContent;
	protected TextView tvPageNum;
	protected TextView tvPagetitle;
	private Scroller scroller;

	/**
	 * Maps annotation keys such as SERVER_DOMAIN and PIC_MEMO to field names of the item class;
	 * null until setAdapter receives a non-empty list.
	 */
	protected HashMap<String, String> fieldMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_browse_activity);
		// initWidget must run before oninIt, because the subclass hook adds views into the
		// containers and may call setAdapter, and both need the fields and adapter set here.
		initWidget();
		oninIt();
		llBottomLayout.setBackgroundResource(R.drawable.zgws_content_bg);
		llheadcontrol.setBackgroundResource(R.drawable.zgws_content_bg);
	}

	/**
	 * 初始化控件
	 */
	private void initWidget() {
		llbottominfo = (LinearLayout) findViewById(R.id.llbottominfo);
		llheadcontrol = (LinearLayout) findViewById(R.id.llheadcontrol);
		llbottomcontrol = (LinearLayout) findViewById(R.id.llbottomcontrol);
		onTouchLayout = (RelativeLayout) findViewById(R.id.onTouchLayout);
		llBottomLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
		rlbottominfotitle = (RelativeLayout) findViewById(R.id.rlbottominfotitle);
		rlCententContent = (RelativeLayout) findViewById(R.id.rlCententContent);
		alertView = (UIAlertView) findViewById(R.id.alertView);

		pictureBrowseViewPager = (EventViewPager) findViewById(R.id.prictureBrowseViewPager);
		onTouchLayout.setVisibility(View.VISIBLE);

		// 当图片资料移动时回调方法
		pictureBrowseViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// Refreshes the counter and caption before the subclass hook sees the new
						// position.
						setShowNum(position);
						onTouchLayout.setVisibility(View.VISIBLE);
						PhotoBrowserBaseActivity.this.onPageSelected(position);
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
						onTouchLayout.setVisibility(View.VISIBLE);
						PhotoBrowserBaseActivity.this.onPageScrolled(position,
								positionOffset, positionOffsetPixels);
					}

					@Override
					public void onPageScrollStateChanged(int state) {
						onTouchLayout.setVisibility(View.VISIBLE);
						PhotoBrowserBaseActivity.this
								.onPageScrollStateChanged(state);
					}
				});

		picuterBrowserAdapter = new PricuterBrowserAdapter(this);

		// 点击图片事件监听
		picuterBrowserAdapter
				.setTouchImageViewListener(new PricuterBrowserAdapter.TouchImageViewListener() {

					@Override
					public void onTouchLisener() {
						// Each tap flips the target state first; AnimListener then makes the bars
						// visible at the start of an in-animation and sets them GONE only after an
						// out-animation ends, so the slide-out stays on screen.
						if (hasAnimTitle) {
							isShowTitle = !isShowTitle;
							if (!isShowTitle) {
								if (llheadcontrol != null) {
									llheadcontrol
											.startAnimation(animTopOut);
								}
								llBottomLayout
										.startAnimation(animbottomOut);
							} else {
								if (llheadcontrol != null) {
									llheadcontrol
											.startAnimation(animTopIn);
								}
								llBottomLayout
										.startAnimation(animBottomIn);
							}
						}
					}
				});

		// The adapter asks for images and their release through these callbacks, which forward to
		// the abstract loadImageBitmap and recycleBitmap(String), so each subclass picks its own
		// loader.
		picuterBrowserAdapter.setLifecycleListener(new PricuterBrowserAdapter.ILifecycleListener() {

			@Override
			public void loadImage(String imagePath, ImageView imageView) {
				loadImageBitmap(imagePath, imageView);
			}

			@Override
			public void cycleBitmap(String postion) {
				recycleBitmap(postion);
			}
		});
		pictureBrowseViewPager.setAdapter(picuterBrowserAdapter);// 设置adapter

		// ////////**************设置动画效果******************/////////////
		// 点击显示图片动画效果
		animTopOut = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_out);
		// Each animation gets its own AnimListener, but all of them act on isShowTitle rather than
		// on which animation fired.
		animTopOut.setAnimationListener(new AnimListener());
		animbottomOut = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_out);
		animbottomOut.setAnimationListener(new AnimListener());
		animTopIn = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_in);
		animTopIn.setAnimationListener(new AnimListener());
		animBottomIn = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_in);
		animBottomIn.setAnimationListener(new AnimListener());
		tvPageContent = (TextView) findViewById(R.id.tvPageContent);
		// The scrolling movement method plus a Scroller let a caption longer than its view be
		// scrolled.
		tvPageContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		scroller = new Scroller(this);
		tvPageContent.setScroller(scroller);
		tvPageNum = (TextView) findViewById(R.id.tvPageNum);
		tvPagetitle = (TextView) findViewById(R.id.tvPagetitle);

		setHasAnimTitle(true);
	}

	// 图片回收到第三张图片时的回收
	public void recycleBitmap(int postion) {
		// Checks the item three places left and the item three places right of postion; each is
		// released only if isRecycle finds no nearer item showing the same image path.
		if (postion > 2) {
			// For postion 5 the candidate is item 2, compared against items 3 and 4, since
			// isRecycle scans from currentNum up to but not including postion.
			int currentNum = postion - 3;
			String imgPath = isRecycle(currentNum, currentNum + 1, postion);
			if (!TextUtils.isEmpty(imgPath)) {
				picuterBrowserAdapter.recycleAdapterBitmap(imgPath);
			}
		}
		// The right-hand check is bounded by the adapter's item count.
		if (postion + 3 < picuterBrowserAdapter.getCount()) {
			// For postion 1 in a list of 10 the candidate is item 4, compared against items 1 and
			// 2; the scan stops before currentNum - 1, so item 3 is not checked.
			int currentNum = postion + 3;
			String imgPath = isRecycle(currentNum, postion, currentNum - 1);
			if (!TextUtils.isEmpty(imgPath)) {
				picuterBrowserAdapter.recycleAdapterBitmap(imgPath);
			}
		}
	}

	/**
	 * 判断y要回收图片和滑动图片是否一致
	 * 
	 * @param recycle要回收的图片位置
	 * @param currentNum
	 *            滑动到图片位置
	 * @param i
	 * @return
	 */
	public String isRecycle(int recycle, int currentNum, int i) {
		// Returns the image path of item recycle, or an empty string when any item in [currentNum,
		// i) has the same path, so a picture still shown nearby is kept; an empty range returns
		// the path unchanged.
		String fieldKey=picuterBrowserAdapter.getFieldKey();
		Object object = picuterBrowserAdapter.getItem(recycle);
		String recycleimagePath = FieldHelp.getValueByField(object, fieldKey);
		for (int j = currentNum; j < i; j++) {

			Object objectIndex = picuterBrowserAdapter.getItem(j);
			String imagePathIndex = FieldHelp.getValueByField(objectIndex, fieldKey);
			// equals is called on the candidate's path, so that field value must not be null.
			if (recycleimagePath.equals(imagePathIndex)) {
				recycleimagePath = "";
				break;
			}
		}
		return recycleimagePath;
	}

	/**
	 * 标题栏显示/隐藏动画监听
	 */
	public class AnimListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
			// Only in-animations act here: the bars have to be visible before sliding in,
			// otherwise a GONE view would animate unseen.
			if (isShowTitle) {
				if (llheadcontrol != null) {
					llheadcontrol.setVisibility(View.VISIBLE);
				}
				llBottomLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Only out-animations act here; hiding after the end keeps the bars visible during the
			// slide-out and stops them taking taps afterwards.
			if (!isShowTitle) {
				if (llheadcontrol != null) {
					llheadcontrol.setVisibility(View.GONE);
				}
				llBottomLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置当前图片位置
	 * 
	 * @param postion当前位置
	 */
	private void setShowNum(final int postion) {

		// The counter is 1-based, so position 2 of 10 reads "3/10"; with an empty adapter nothing
		// is changed.
		int count = picuterBrowserAdapter.getCount();
		// Exceptions, for example when fieldMap is still null, are caught and dropped, which can
		// leave the counter updated but the caption unchanged.
		try {
            if (count > 0) {
            	tvPageNum.setText((postion + 1) + "/" + count);
            	Object object=picuterBrowserAdapter.getItem(postion);
            	
            if (object != null) {
            	// The caption comes from the field mapped to PIC_MEMO; an empty value or the
            	// literal text "null" clears it, and any other value is rendered as HTML after
            	// eight non-breaking spaces of indent.
            	String intro=FieldHelp.getValueByField(object, fieldMap.get("PIC_MEMO"));
		
				if(!TextUtils.isEmpty(intro)&&!"null".equals(intro)){
					tvPageContent.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+intro));
				}else{
					tvPageContent.setText("");
				}
				// Resets the caption to its top so a new page does not open mid-text; the Scroller
				// call is posted so it runs after the view has handled the new text.
				tvPageContent.scrollTo(0, 0);
				tvPageContent.post(new Runnable() {
					@Override public void run() {
						scroller.startScroll(0, scroller.getCurrY(), 0, scroller.getCurrY()); 
						} 
					}); 
            } 
          } 
        } catch (Exception e) {

        }
    }

	/**
	 * 设置图片资料adapter
	 * 
	 * @param alPhotos
	 */
	protected void setAdapter(List<T> alPhotos) {
		// Null or empty lists are ignored, leaving the pager as it was.
		if (alPhotos != null && alPhotos.size() > 0) {
			onTouchLayout.setVisibility(View.VISIBLE);
			pictureBrowseViewPager.setVisibility(View.VISIBLE);
			Object object=alPhotos.get(0);
			String name=object.getClass().getSimpleName();
			// Field names come from the annotations on the first element's class alone, so every
			// item is read as if it had that class's fields.
			fieldMap=AnnotationFieldHelp.getFieldByAnnotation(alPhotos.get(0).getClass());
			String imagePathKey =fieldMap.get("SERVER_DOMAIN");
			// The field mapped to SERVER_DOMAIN becomes the adapter's key for reading each item's
			// image path, the same key isRecycle reads back through getFieldKey.
			picuterBrowserAdapter.setFieldKey(imagePathKey);
			picuterBrowserAdapter.setData(alPhotos);
			// setShowNum is called directly so the first page's counter and caption appear without
			// waiting for a page change.
			setShowNum(0);
			llBottomLayout.setVisibility(View.VISIBLE);
		}
	}



	/**
	 * 回收图片
	 * 
	 * @param imageUrl
	 *            图片URL
	 */
	protected abstract void recycleBitmap(String imageUrl);

	/**
	 * 显示图片
	 * 
	 * @param imageUrl
	 *            ,图片Url地址
	 * @param imageView
	 *            显示图片控制器
	 */
	protected abstract void loadImageBitmap(String imageUrl, ImageView imageView);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks the adapter to release its bitmaps once the screen is destroyed.
		picuterBrowserAdapter.recycleAdapterBitmap();
	}

	// 显示每个activity 的头布局
	protected void addViewheadview(View view) {
		// Header views fill the width and wrap their height; this needs llheadcontrol from
		// initWidget, so call it from oninIt or later.
		llheadcontrol.addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	// 显示每个activity 的底布局
	protected void addViewfootview(View view) {
		llbottomcontrol.addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 添加要显示控件
	 * 
	 * @param view
	 */
	protected void addContentExternalView(View view) {
		rlCententContent.setVisibility(View.VISIBLE);
		rlCententContent.addView(view);

	}

	/**
	 * Returns null when the lookup or the cast to PhotoEntity throws, since the exception is
	 * swallowed.
	 */
	protected PhotoEntity getPhotoEntity(int p) {
		PhotoEntity photoEntity = null;
		try {
			photoEntity = (PhotoEntity) picuterBrowserAdapter.getItem(p);
		} catch (Exception e) {
		}
		return photoEntity;
	}

	public void setHasAnimTitle(boolean hasAnimTitle) {
		this.hasAnimTitle = hasAnimTitle;
	}

	/**
	 * 显示大图地址
	 * 
	 * @param imgPath
	 *            ，大图地址
	 */
	public void showImage(String imgPath) {

		// Finds the pager's views tagged with the path plus "_default" and "_img", hides the
		// placeholder and shows the picture; a view that is not found is skipped.
		View DefaultImg = (ImageView) pictureBrowseViewPager.findViewWithTag(imgPath
				+ "_default");
		View ivPicBrowser = pictureBrowseViewPager.findViewWithTag(imgPath
				+ "_img");
		if (DefaultImg != null) {
			DefaultImg.setVisibility(View.GONE);
		}
		if (ivPicBrowser != null) {
			ivPicBrowser.setVisibility(View.VISIBLE);
		}

	}

	protected abstract void onPageScrollStateChanged(int state);

	protected abstract void onPageSelected(int position);

	protected abstract void oninIt();

	protected abstract void onPageScrolled(int position,
			float positionOffset, int positionOffsetPixels);
}
