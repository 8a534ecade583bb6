/*
 * Serves as the process-wide singleton, reached through the static application and mainApplication
 * fields or getInstance, and holds shared state: the logged-in user, network flags, location,
 * caches and chat data. onCreate sets the statics first, then initialises the chat manager, the
 * payment helper, the JSON cache, network status and a location request, the image loader and flow
 * mode. Location is requested by posting message 1 to the handler. The first successful AMap fix
 * stores position and address and stops updates, while TimeCalcThread posts message 0 after 60
 * seconds to stop them if no fix arrived.
 */
package com.caltarel.youwen.application;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.caltarel.bridge.BridgePackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;
import com.chinainternetthings.utils.App;
import com.caltarel.youwen.bean.UserChildEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.help.LoginHelper;
import com.caltarel.youwen.help.ScreenSizeHelper;
import com.caltarel.youwen.help.WeiXinPayUnits;
import com.caltarel.youwen.network.NetWork;
import com.caltarel.youwen.util.ACache;
import com.caltarel.youwen.util.FilePathUtil;
import com.caltarel.youwen.util.YouAskLog;
import com.yuntongxun.ecdemo.common.CCPAppManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 程序入口
 */
public class MainApplication extends App implements AMapLocationListener, ReactApplication {
	/**
	 * Timeout timer for the location request: it sleeps 60 seconds and then, if hasLocation is
	 * still false, posts message 0 so the handler calls deactivate. An interrupt from a successful
	 * fix ends the sleep early, and because hasLocation is already true by then, nothing is
	 * posted.
	 */
	public class TimeCalcThread extends Thread {
		@Override
		public void run() {
			super.run();
			try {
				sleep(60 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!hasLocation) {
				handler.sendEmptyMessage(0);
			}
		}
	}

	public ACache getaCache() {
		return aCache;
	}

	public void setaCache(ACache aCache) {
		this.aCache = aCache;
	}

	/**
	 * Assigned in onCreate; until then it is null, so getInstance called earlier returns null.
	 */
	public static MainApplication application;
	/** React Native 端的叫法，与 application 是同一个实例 */
	public static MainApplication mainApplication;

	/** 桥接模块从 JS 端调用时经 MainSetReactApp 交来的 React 上下文 */
	private ReactApplicationContext reactApplicationContext;

	/**
	 * Developer support is switched off, and the package list registers the standard React Native
	 * package plus BridgePackage.
	 */
	private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
		@Override
		public boolean getUseDeveloperSupport() {
			return false;
		}

		@Override
		protected List<ReactPackage> getPackages() {
			return Arrays.<ReactPackage>asList(new MainReactPackage(), new BridgePackage());
		}
	};

	@Override
	public ReactNativeHost getReactNativeHost() {
		return mReactNativeHost;
	}

	/**
	 * Stays null until setReactApplicationContext is called.
	 */
	public ReactApplicationContext getReactApplicationContext() {
		return reactApplicationContext;
	}

	public void setReactApplicationContext(ReactApplicationContext reactApplicationContext) {
		this.reactApplicationContext = reactApplicationContext;
	}

	/**
	 * Filled by loadApplicationContent and setNetWorkType; initFlowMode does not read this field
	 * but queries NetWork again.
	 */
	private String netWorkType = "";
	/**
	 * True only when the connection is not wifi and the stored picture-mode preference equals 1;
	 * recomputed by initFlowMode.
	 */
	private boolean flowMode;

	private Typeface tf;

	private UserChildEntity userModel;

	private boolean hasNetWork;

	/**
	 * Both stay 0 until a successful fix or a setter changes them.
	 */
	private double latitude = 0;
	private double longitude = 0;
	private String defaultCity = "北京";

	public String getDefaultCity() {
		return defaultCity;
	}

	public void setDefaultCity(String defaultCity) {
		this.defaultCity = defaultCity;
	}

	/** 是否需要刷新 */
	private boolean needrefresh = false;

	private boolean refreshUI = false;

	public boolean isShow = false;

	private LocationManagerProxy mAMapLocationManager;

	private String province = "";

	private String city = "";

	private String address = "";
	/* 首页的展示类型 */
	private String mainIndexShowType = "";

	private HasLocationListener hasLocationListener = null;

	public HasLocationListener getHasLocationListener() {
		return hasLocationListener;
	}

	public void setHasLocationListener(HasLocationListener hasLocationListener) {
		this.hasLocationListener = hasLocationListener;
	}

	public String getMainIndexShowType() {
		return mainIndexShowType;
	}

	public void setMainIndexShowType(String localShowType) {
		mainIndexShowType = localShowType;
	}

	public interface HasLocationListener {
		public void haslocation();
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// The Android LocationListener callbacks do nothing beyond this log line; fixes are
		// handled in the AMapLocation overload below.
		YouAskLog.printDefaultLogMsg("");
	}

	/**
	 * 定位监听
	 * 
	 **/
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		try {
			// Only a non-null location whose AMap error code is 0 is used; any exception thrown
			// while reading it is caught and ignored, so the callback simply returns.
			if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
				// hasLocation is set before the timer is interrupted, so when the woken timer
				// checks the flag it does not also post the stop message.
				hasLocation = true;
				timeCalcThread.interrupt();
				latitude = amapLocation.getLatitude();
				longitude = amapLocation.getLongitude();
				province = amapLocation.getProvince();
				city = amapLocation.getCity();
				// When no province comes back, the city is used for it as well; for example
				// province "" and city "上海" leave both as "上海".
				if (TextUtils.isEmpty(province)) {
					province = city;
				}
				Bundle locBundle = amapLocation.getExtras();
				if (locBundle != null) {
					// The readable address comes from the extras bundle's "desc" entry; if there
					// is no bundle, the previous address is kept.
					address = locBundle.getString("desc");
				}
				// This runs only after a successful fix, so only the first such fix is taken and
				// updates stop.
				deactivate();
			}
		} catch (Exception e) {

		}
	}

	private String currentChatUId = "";

	/**
	 * 活动管理
	 */
	private ArrayList<Activity> activities = new ArrayList<Activity>();

	public String getCurrentChatUId() {
		return currentChatUId;
	}

	public void setCurrentChatUId(String currentChatUId) {
		this.currentChatUId = currentChatUId;
	}

	/* 保存头像临时缓存 */
	private HashMap<String, Bitmap> chatUserImages = new HashMap<String, Bitmap>();

	/**
	 * Returns the live map, so entries added by a caller are visible to every other holder.
	 */
	public HashMap<String, Bitmap> getChatUserImages() {
		return chatUserImages;
	}

	public void setChatUserImages(HashMap<String, Bitmap> chatUserImages) {
		this.chatUserImages = chatUserImages;
	}

	public boolean isClientProStatus() {
		return clientProStatus;
	}

	public void setClientProStatus(boolean clientProStatus) {
		this.clientProStatus = clientProStatus;
	}

	private Activity activity = null;

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public boolean isFlowMode() {
		return flowMode;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The statics are assigned first because the payment init below and initFlowMode both pass
		// application, which would still be null otherwise.
		application = this;
		mainApplication = this;
		// 初始化CCPAppManager
		CCPAppManager.setContext(this);

		// 初始化微信支付
		WeiXinPayUnits.getIns().init(application);

		aCache = ACache.get(new File(FilePathUtil.CACHE_JSON_DIR));

		// 加载系统参数
		loadApplicationContent();

		super.initImageLoader(new File(FilePathUtil.CACHE_IMG_DIR));

		initFlowMode();

	}

	/**
	 * 获取全局管理的字体
	 */
	public Typeface getTextFont() {
		return tf;
	}

	/**
	 * 在此方法中加载系统需要用到的信息
	 * 
	 */
	public void loadApplicationContent() {
		// 加载网络状态
		hasNetWork = NetWork.getNetworkStatus();
		netWorkType = NetWork.isWifiOr2GNetWork();
		// The 60-second timer is started just before the location request, so a request that never
		// yields a fix is still shut down.
		timeCalcThread = new TimeCalcThread();
		timeCalcThread.start();
		enableMyLocation();
	}

	/**
	 * 请求定位
	 * */
	public void enableMyLocation() {
		// 设置定位监听
		if (mAMapLocationManager == null) {
			// Nothing is posted while a manager exists; message 1 makes the handler create the
			// manager and register this class for updates.
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * 设置网络状态
	 * */
	public void setHasNetWork(boolean hasNetWork) {
		this.hasNetWork = hasNetWork;
	}

	/**
	 * 关闭定位监听
	 * */
	public void deactivate() {
		// Unregisters this listener and destroys the proxy, then clears the field so a later
		// enableMyLocation can start a fresh request.
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destory();
		}
		mAMapLocationManager = null;
	}

	/**
	 * 获取网络连接状态
	 * */
	public boolean isHasNetWork() {
		return hasNetWork;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// The open, location and open-count flags go back to false and needrefresh becomes true
		// before all activities are finished through LoginHelper.
		hasOpenApp = false;
		hasLocation = false;
		needrefresh = true;
		calcOpenCountStatus = false;
		LoginHelper.finishAllActivity();
		System.gc();
	}

	/**
	 * 取得MainApplication实例
	 */
	public static MainApplication getInstance() {
		return application;
	}

	public String getNetWorkType() {
		return netWorkType;
	}

	public void setNetWorkType(String netWorkType) {
		this.netWorkType = netWorkType;
		// Changing the network type recomputes flowMode right away.
		initFlowMode();
	}

	/**
	 * 刷新流量模式
	 * */
	public void initFlowMode() {
		// Wifi always turns flow mode off; on any other type the picture-mode preference decides,
		// with 1 meaning on. A mobile connection with preference 1 gives true, and with preference
		// 0 gives false.
		if (NetWork.isWifiOr2GNetWork().equals("wifi")) {
			flowMode = false;
		} else {
			if (SharedPreferencesDao.getPicModel(application) == 1) {// 开
				flowMode = true;
			} else {// 关
				flowMode = false;
			}
		}
	}

	/**
	 * 获取用户的id
	 */
	public String getUserId_2() {
		// Returns the id as text, or "0" when no user model is set or its id text is empty; a user
		// with id 42 gives "42".
		String userIdReturn = "0";
		if (getUserModel() != null) {
			String userTempId = getUserModel().getId() + "";
			if (TextUtils.isEmpty(userTempId)) {
				userIdReturn = "0";
			} else {
				userIdReturn = getUserModel().getId() + "";
			}
		} else {
			userIdReturn = "0";
		}
		return userIdReturn;
	}

	/**
	 * 获取用户的对象
	 * 
	 * @return
	 */
	public UserChildEntity getUserModel() {
		return userModel;
	}

	/**
	 * 设置用户对象
	 */
	public void setUserModel(UserChildEntity userModel) {
		this.userModel = userModel;
	}

	/**
	 * 程序启动时默认为false
	 */
	private boolean hasOpenApp;

	private boolean clientProStatus = false;

	/**
	 * 标记是否已经启动了应用
	 * 
	 * @return
	 */
	public boolean isHasOpenApp() {
		return hasOpenApp;
	}

	public void setHasOpenApp(boolean hasOpenApp) {
		this.hasOpenApp = hasOpenApp;
	}

	/**
	 * 获取屏幕的宽度
	 */
	public int getScreenWidth() {
		DisplayMetrics dm = ScreenSizeHelper.getDisplayMetrics(application);
		return dm.widthPixels;
	}

	/**
	 * 获取屏幕的高度
	 */
	public int getScreenHeight() {
		DisplayMetrics dm = ScreenSizeHelper.getDisplayMetrics(application);
		return dm.heightPixels;
	}

	/**
	 * 获取省份
	 * 
	 * @return
	 */
	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		// Falls back to defaultCity ("北京" unless setDefaultCity changed it) when no city has been
		// located or set.
		return TextUtils.isEmpty(city) ? defaultCity : city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * 获取地址
	 * 
	 * @return
	 */
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	private Activity mainhomeActivity = null;

	public Activity getMainhomeActivity() {
		return mainhomeActivity;
	}

	public void setMainhomeActivity(Activity mainhomeActivity) {
		this.mainhomeActivity = mainhomeActivity;
	}

	public boolean isRefreshUI() {
		return refreshUI;
	}

	public void setRefreshUI(boolean refershUI) {
		this.refreshUI = refershUI;
	}

	/**
	 * 设置是否统计打开次数
	 */
	private boolean calcOpenCountStatus = false;

	/**
	 * Set by the first successful fix and cleared by onTerminate; the timer reads it to decide
	 * whether to stop the request.
	 */
	private boolean hasLocation = false;

	/* 缓存工具类 */
	private ACache aCache = null;
	/**
	 * Replaced by a new thread on each loadApplicationContent call and interrupted by a successful
	 * fix.
	 */
	private TimeCalcThread timeCalcThread = null;

	public boolean isCalcOpenCountStatus() {
		return calcOpenCountStatus;
	}

	public void setCalcOpenCountStatus(boolean calcOpenCountStatus) {
		this.calcOpenCountStatus = calcOpenCountStatus;
	}

	/**
	 * Message 1 creates the AMap proxy and asks for "lbs" updates, with a 5000 ms minimum time, a
	 * 10 m minimum distance and this class as the listener; message 0 stops updates through
	 * deactivate. Returning false means the Handler's own handleMessage also runs afterwards.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				mAMapLocationManager = LocationManagerProxy.getInstance(MainApplication.this);
				mAMapLocationManager.requestLocationUpdates("lbs", 5000, 10, MainApplication.this);
			} else if (msg.what == 0) {
				deactivate();
			}
			return false;
		}
	});

	/**
	 * Returns the live list, so changes made by a caller are seen by every other holder.
	 */
	public ArrayList<Activity> getActivities() {
		return activities;
	}

	public void setActivities(ArrayList<Activity> activities) {
		this.activities = activities;
	}
}
