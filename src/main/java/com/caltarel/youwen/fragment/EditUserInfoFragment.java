/*
 * Shows a user's profile, lets the user edit each field through dialogs or child activities, and
 * saves the changes. Values are loaded from the passed-in WMyCenterInfoUserEntity, and each edit
 * is written back into that same entity. Name, company and title changes are found by comparing
 * the entity with snapshots taken at load time. Every other edit instead sets the hasUpdate flag.
 * Photos upload as soon as they are picked, while submit() sends the whole entity through
 * SetInfoAction, and the host learns the outcome through IExecuteListener.
 */
package com.caltarel.youwen.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chinainternetthings.action.BaseAction;
import com.chinainternetthings.help.ImageLoaderUtil;
import com.chinainternetthings.view.UIAlertView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.SetInfoAction;
import com.caltarel.youwen.activity.SelectCityActivity;
import com.caltarel.youwen.activity.SelectPicActivity;
import com.caltarel.youwen.activity.WEditPersonalDescActivity;
import com.caltarel.youwen.activity.WPersonAddLableActivity;
import com.caltarel.youwen.activity.WebViewActivity;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.EditUserBusyEntity;
import com.caltarel.youwen.bean.GeneralChildListEntity;
import com.caltarel.youwen.bean.WMyCenterInfoUserEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.dialogview.GeneralViewDialog;
import com.caltarel.youwen.dialogview.InitViewDataUnits;
import com.caltarel.youwen.dialogview.UpdateUserInfoDialog;
import com.caltarel.youwen.dialogview.WranDialog;
import com.caltarel.youwen.dialogview.WranGiveUpUpdateDialog;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.util.DensityUtil;
import com.caltarel.youwen.util.ListOrStringDoHandel;
import com.caltarel.youwen.util.StringDoHandelUnits;
import com.caltarel.youwen.util.YouAskLog;
import com.caltarel.youwen.web.GsonTools;
import com.caltarel.youwen.widget.CircleImageView;
import com.caltarel.youwen.widget.ToastView;
import com.caltarel.youwen.inter.comm.RequestCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import net.caltarel.youwen.fragmentmanager.SkipToActivity;

public class EditUserInfoFragment extends Fragment implements View.OnClickListener,UpdateUserInfoDialog.IUpdateValuesListener,WranGiveUpUpdateDialog.IGiveUpListener,GeneralViewDialog.IGeneralBackListener
{
	/** 修改个人描述*/
	public static final int PERSONAL_DESC_CODE = 999;

	/** 头像层 */
	private RelativeLayout rluserheadlayout=null ;
	
	/**
	 * Calendar row; tapping it opens the busy-time editor, whose result comes back under
	 * RequestCode.EDIT_BUSY.
	 */
	private RelativeLayout rlrili=null;
	
	/**
	 * Shows the skill labels after ListOrStringDoHandel formats them.
	 */
	private TextView tvshowlable=null;
	
	/** 传过来的用户信息*/
	private WMyCenterInfoUserEntity wMyCenterInfoUserEntity=null;
	
	/** 公司 */
	private TextView tvUserComp=null;
	
	/** 职务 */
	private TextView tvUserTitle=null;
	
	/** 资料是否已保存成功 */
	private boolean executeStatus=false;
	
	/**
	 * Shows progress and result messages for saving and uploading; its stopAnim callback is how a
	 * clean save reaches executeListener.
	 */
	private UIAlertView alertView;
	
	/** 数据保存 */
	private SetInfoAction setInfoAction=null;
	
	/**
	 * Host callback; it may be null, so every call on it is guarded.
	 */
	private IExecuteListener executeListener=null;
	
	/** 修改资料窗口 */
	private UpdateUserInfoDialog updateUserInfoDialog = null;
	
	/** 昵称 */
	private String name = "";
	
	/** 公司 */
	private String company = "";
	
	/** 职务  */
	private String identity = "";
	/** 用户昵称 */
	private RelativeLayout rleditName;
	/** 公司 */
	private RelativeLayout rleditCompany;
	/** 职务 */
	private RelativeLayout rleditUserTitle;
	
	/** 性别 */
	private RelativeLayout rleditSex;
	/** 地区 */
	private RelativeLayout rleditCity;
	/** 用户标签 */
	private RelativeLayout rleditLable;
	
	/**
	 * Set by edits that the snapshot check cannot see: city, photos, labels, busy time, sex and
	 * description. Once true, submit() always saves and cancle() always asks before discarding.
	 */
	private boolean hasUpdate=false ;
	
	private TextView tvSexValue=null;
	
	/** 用户头像 */
	private CircleImageView vivheadview;
	
	private TextView tvUserName;
	private TextView tvAddress;
	
	private WranGiveUpUpdateDialog wranGiveUpUpdateDialog=null;
	
	private TextView tvlabintroValues=null;
	
	
	private RelativeLayout rluserintrolayout;
	
	
	private WranDialog wranDialog=null ;
	private GeneralViewDialog generalViewDialog=null;
	/** 形象照 */
	private ImageView ivintroimg=null;
	/**
	 * Leaves the entity null; cancle() then does nothing and isVerifie()/isVerifieNoIng() return
	 * false.
	 */
	public EditUserInfoFragment() {

	}

	/**
	 * Keeps the caller's entity reference, so every setter below changes the caller's object
	 * directly.
	 */
	public EditUserInfoFragment(WMyCenterInfoUserEntity wMyCenterInfoUserEntity) {
		this.wMyCenterInfoUserEntity=wMyCenterInfoUserEntity;
	}
	
	  public IExecuteListener getExecuteListener() {
		return executeListener;
	}

	public void setExecuteListener(IExecuteListener executeListener) {
		this.executeListener = executeListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; view lookups wait for onActivityCreated, when getView() is
		// set.
		View view = inflater.inflate(R.layout.editusercenter_layout, null);
		return view ;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run first, because initValuesToView writes into the views it finds.
		initView();
		initValuesToView();
	}
		
	public void initView()
	{
		// Sex picker filled with InitViewDataUnits.initSex(); a choice comes back through
		// backoper().
		generalViewDialog  =  GeneralViewDialog.getIns(getActivity()); 
	      generalViewDialog.setGeneralBackListener(this);
	      generalViewDialog.initView();
	      generalViewDialog.buildData(InitViewDataUnits.getIns().initSex());
	      
	      wranDialog  =  WranDialog.getIns(getActivity());
		  wranDialog.initView();
		  wranDialog.setValues(2);
		  wranDialog.setWranListener(new WranDialog.IWranListener() {
			
			@Override
			public void gainIntegral() {
			}

			@Override
			public void goAuthentication() {
			}

			// Closing this dialog ends the page; it is shown only after a save that returned a
			// prompt message.
			@Override
			public void closeDialog() {
					//取消当前页面
				   if(executeListener!=null)
				   {
				       executeListener.executeSuccess();
				   }
			}});
		alertView = (UIAlertView) getView().findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {

			@Override
			public void stopAnim() {
				// executeStatus is true only after a save with no prompt message, so only that
				// case finishes the page when the alert animation stops.
				if (executeStatus) {
					    if(executeListener!=null)
			               executeListener.executeSuccess();
				}
			}
		});
		
	     ivintroimg=  (ImageView) getView().findViewById(R.id.ivintroimg);
	     RelativeLayout.LayoutParams paramsLayoutParams =(RelativeLayout.LayoutParams) ivintroimg.getLayoutParams();
	     // The banner starts at a 5:3 width-to-height ratio, e.g. a 1080-px-wide screen gives 1080
	     // / 5 * 3 = 648 px high. initValuesToView may resize it later if the photo's size is
	     // known.
	     paramsLayoutParams.height = (int)(MainApplication.getInstance().getScreenWidth() / 5 * 3);
	     paramsLayoutParams.width = MainApplication.getInstance().getScreenWidth();
	     ivintroimg.setLayoutParams(paramsLayoutParams);
	     ivintroimg.setOnClickListener(this); 
		//用户简介层
		rluserintrolayout  =  (RelativeLayout) getView().findViewById(R.id.rluserintrolayout);
		rluserintrolayout.setOnClickListener(this);
		
		tvlabintroValues  = (TextView) getView().findViewById(R.id.tvlabintroValues);
		
		tvSexValue = (TextView) getView().findViewById(R.id.tvSexValue);
		 
		//====================详细信息编辑===============//
		/** 用户昵称 */
		  rleditName = (RelativeLayout) getView().findViewById(R.id.rleditName);
			/** 地区更新*/
		  rleditCity= (RelativeLayout) getView().findViewById(R.id.rleditCity);
		/** 公司 */
		  rleditCompany=(RelativeLayout) getView().findViewById(R.id.rleditCompany);
		/** 职务 */
		  rleditUserTitle=(RelativeLayout) getView().findViewById(R.id.rleditUserTitle);
		  /** 用户标签简介*/
		  rleditLable  =(RelativeLayout) getView().findViewById(R.id.rleditLable);
		  /** 性别 */
		  rleditSex  =(RelativeLayout) getView().findViewById(R.id.rleditSex);
		  rleditSex.setOnClickListener(this);
		  rleditName.setOnClickListener(this);
		  rleditCity.setOnClickListener(this);
		  rleditCompany.setOnClickListener(this);
		  rleditUserTitle.setOnClickListener(this);
		  rleditLable.setOnClickListener(this);
		  
		  wranGiveUpUpdateDialog = WranGiveUpUpdateDialog.getIns(getActivity());
		  wranGiveUpUpdateDialog.initView();
		  wranGiveUpUpdateDialog.setUpListener(this);
		  
	      updateUserInfoDialog = UpdateUserInfoDialog.getIns(getActivity());
	      updateUserInfoDialog.initView();
	      updateUserInfoDialog.setUpdateValuesListener(this);
	      
		/** 职务 */
		tvUserTitle =(TextView) getView().findViewById(R.id.tvUserTitle);
		/** 公司 */
		tvUserComp = (TextView) getView().findViewById(R.id.tvUserComp);
		/** 用户标签 */
		tvshowlable  = (TextView) getView().findViewById(R.id.tvshowlable);
		//============日历==========//
		rlrili=  (RelativeLayout) getView().findViewById(R.id.rlrili);
		rlrili.setOnClickListener(this);
		//=========头像 ========//
		rluserheadlayout = (RelativeLayout) getView().findViewById(R.id.rluserheadlayout);
		rluserheadlayout.setOnClickListener(this);
		vivheadview = (CircleImageView) getView().findViewById(R.id.vivheadview);
		
		tvUserName = (TextView) getView().findViewById(R.id.tvUserName);
	    tvAddress = (TextView) getView().findViewById(R.id.tvAddress);
		
		setInfoAction  = new SetInfoAction(getActivity());
		setInfoAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				alertView.showProgress("正在修改资料中...");
			}
			
			@Override
			public void onPostExecute() {
				// A null result is treated as a failed update.
				WRequestResultEntity wRequestResultEntity  = (WRequestResultEntity)setInfoAction.getData();
				if(wRequestResultEntity!=null){					
					if(wRequestResultEntity.getError_code()==0)
					{
						if(TextUtils.isEmpty(wRequestResultEntity.getPrompt_msg()))
						{
							executeStatus=true;
							alertView.show(R.drawable.request_success,"更新资料成功");
						}else
						{
							// With a prompt message, executeStatus stays false, so closing
							// wranDialog ends the page instead of the alert animation.
							alertView.show(R.drawable.request_success,"更新资料成功");
							alertView.show(R.drawable.request_success,wRequestResultEntity.getPrompt_msg());
							wranDialog.show();
						}
					}else
					{
						// Shows the server's error message if it is not empty, otherwise a default
						// failure text.
						alertView.show(R.drawable.network_error,TextUtils.isEmpty(StringDoHandelUnits.doString(wRequestResultEntity.getError_msg()))
								?"更新资料失败":StringDoHandelUnits.doString(wRequestResultEntity.getError_msg()));
					}
				}else{
					alertView.show(R.drawable.network_error,"更新资料失败");
				}
			}
		});
	}
	
	
	/**
	 * name, company and identity still hold their load-time values, because updataCallBack changes
	 * only the entity. Any difference, or hasUpdate, therefore triggers a save; otherwise the host
	 * is told nothing changed. The entity getters are not null-normalised here, so a null field
	 * compares unequal.
	 */
	public void submit() {
	   if (name.equals(wMyCenterInfoUserEntity.getName()) && 
			  company.equals(wMyCenterInfoUserEntity.getCompany()) &&
			  identity.equals(wMyCenterInfoUserEntity.getIdentity())&&!hasUpdate){
		   if(executeListener!=null)
		        executeListener.nodateChange();
	     } else {
	        setInfoAction.executeUserInfo(wMyCenterInfoUserEntity);
	     }
	}
	
	
	/**
	 * Same check as submit(), but null or empty entity fields count as "", matching the snapshots.
	 * Unsaved edits open the discard dialog, whose confirmation arrives in griveUpOper().
	 */
	public void cancle()
	{
		if(wMyCenterInfoUserEntity!=null)
		{
			if (name.equals(TextUtils.isEmpty(wMyCenterInfoUserEntity.getName())?"":wMyCenterInfoUserEntity.getName()) && 
					  company.equals(TextUtils.isEmpty(wMyCenterInfoUserEntity.getCompany())?"":wMyCenterInfoUserEntity.getCompany()) &&
					  identity.equals(TextUtils.isEmpty(wMyCenterInfoUserEntity.getIdentity())?"":wMyCenterInfoUserEntity.getIdentity())&&!hasUpdate){
				   if(executeListener!=null)
				        executeListener.nodateChange();
			     } else {
			    	 wranGiveUpUpdateDialog.show();
			     }
		}
	}
	/**
	 * Photo target shared by onClick, onActivityResult and the upload callbacks: 1 is the head
	 * photo, 2 is the figure photo. It is read again when the upload response arrives, so a later
	 * tap changes where that response is stored.
	 */
	private int CROP_TYPE = 1;
	@Override
	public void onClick(View v) {
		int checkId=v.getId();
		if(checkId==R.id.rluserheadlayout)
		{
		   CROP_TYPE=1;
		 SelectPicActivity.launcher(getActivity(), CROP_TYPE);
		}else if(checkId==R.id.rlrili)
		{
		    // Passes the current busy list; the edited list comes back under
		    // RequestCode.EDIT_BUSY.
		    SkipToActivity.skipToByType("设置防打扰时间", 60009, getActivity(),wMyCenterInfoUserEntity.getBusy(),RequestCode.EDIT_BUSY);
			
		}else if(checkId==R.id.rleditLable)
		{
			WPersonAddLableActivity.launcher(getActivity(),wMyCenterInfoUserEntity.getSkill_fields());
		}else if(checkId==R.id.rldaguo
				||checkId==R.id.rlcainalu
				||checkId==R.id.llsouyao)
		{
			
		}else if(checkId == R.id.rleditCity)
		{
			Intent intent = new Intent(getActivity(),SelectCityActivity.class);
			intent.putExtra("title", "选择城市");
			// Started from the fragment, so the result arrives in this fragment's
			// onActivityResult.
			startActivityForResult(intent,RequestCode.CHOOSE_CITY_REQUESTCODE);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
		}else if(checkId==R.id.rleditCompany)
		{
			// Company and title can be edited only by a verified user who is not under review; the
			// dialog's type code (2 or 3) comes back in updataCallBack.
			if(isVerifie())updateUserInfoDialog.showByType(wMyCenterInfoUserEntity.getCompany(),2);
		}else if(checkId==R.id.rleditUserTitle)
		{
			if(isVerifie())updateUserInfoDialog.showByType(wMyCenterInfoUserEntity.getIdentity(),3);
		}else if(checkId==R.id.rleditName)
		{
			// The nickname needs no verification check.
			updateUserInfoDialog.showByType(wMyCenterInfoUserEntity.getName(),1);
		}else if(checkId==R.id.rleditSex)
		{
			generalViewDialog.show();
		}else if(checkId==R.id.rluserintrolayout)
		{
			// Description and figure photo need verification, but a pending review does not block
			// them.
			if(isVerifieNoIng())WEditPersonalDescActivity.launcher(getActivity(),wMyCenterInfoUserEntity.getPersonal_desc(),PERSONAL_DESC_CODE);
		}else if(checkId==R.id.ivintroimg)
		{
		    if(isVerifieNoIng())
		    {
			    CROP_TYPE=2;
			    SelectPicActivity.launcher(getActivity(), CROP_TYPE);
		    }
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any exception in a branch is logged, and the rest of that branch is skipped.
		try {
			if(requestCode==RequestCode.CHOOSE_CITY_REQUESTCODE && data!=null)
			{
				String  cityName = data.getStringExtra("name");
				// The city has no snapshot, so hasUpdate records the change.
				wMyCenterInfoUserEntity.setCity(cityName);
				hasUpdate=true;
				tvAddress.setText(cityName);
			}else if(requestCode==SelectPicActivity.REQULT_CODE && data!=null)
			{
				Bundle extras = data.getExtras();
				if (extras != null) {
				 String path = data.getStringExtra("filePath");
                 //这个参数是确定是否仅仅为图片申请空间用于获取图片的属性
                 BitmapFactory.Options options = new BitmapFactory.Options();
                 options.inJustDecodeBounds = true;
                 ByteArrayOutputStream out = new ByteArrayOutputStream();
                 try{
                 // The bitmap is read from the file path the picker returned, and that same path
                 // is uploaded below.
                 Uri uri = Uri.fromFile(new File(path));
	             Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
	             bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
	             out.flush();
	             out.close();
	             
	            if(CROP_TYPE == 1)
	            {
	    	        vivheadview.setImageBitmap(bitmap);
	            }else if(CROP_TYPE == 2)
	            {
	            	int h, w;
	    			// 剪切图片显示大小
	    			w = bitmap.getWidth();
	    			h = bitmap.getHeight();
	    			
	    			RelativeLayout.LayoutParams paramsLayoutParams =(RelativeLayout.LayoutParams) ivintroimg.getLayoutParams();
	    			// The figure view is sized to screen width less 20dp, keeping the photo's
	    			// aspect ratio. For example, on a 1080-px screen where 20dp is 60 px, fac =
	    			// 1020, and an 800x600 photo gives 1020 * 600 / 800 = 765 px high.
	    			int fac = MainApplication.getInstance().getScreenWidth() - DensityUtil.dip2px(getActivity(), 20.0F);
	    			paramsLayoutParams.height = fac * h / w;
	    			paramsLayoutParams.width = fac;
	    			ivintroimg.setLayoutParams(paramsLayoutParams);
	    			
	    		    ivintroimg.setImageBitmap(bitmap);
	    		    ivintroimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
	            }
	            hasUpdate=true;
	            upLoadPicture(path);
                
             }catch (Exception e) {  
               System.out.println(e.toString());  
               // A decoding failure shows an alert; it skips hasUpdate and the upload.
               alertView.show(R.drawable.network_error, "图片处理失败");
             }  
			   }
			} else if(requestCode==RequestCode.EDIT_LABLE && data!=null)
			{
				String lables  = data.getStringExtra("lables");
				// A blank label string clears the labels instead of storing whitespace.
				if(!TextUtils.isEmpty(lables.trim()))
				{
				    wMyCenterInfoUserEntity.setSkill_fields(lables);
				    tvshowlable.setText(ListOrStringDoHandel.doLableToString(lables));
				}else
				{
					wMyCenterInfoUserEntity.setSkill_fields("");
					tvshowlable.setText("");
				}
				hasUpdate=true;
			 }else if(requestCode == RequestCode.EDIT_BUSY) {  
				 // Result code 200 means new busy data was sent. If parsing fails, busys stays
				 // null and is still stored, while busyString keeps the raw text.
				 if(resultCode==200)
				 {
					 String str  =data.getStringExtra("values");	
					 ArrayList<EditUserBusyEntity> busys = null ;
					 try{
					      busys = (ArrayList<EditUserBusyEntity>) JSON.parseArray(str, EditUserBusyEntity.class);
					 }catch(Exception e)
					 {
						 
					 }
					 wMyCenterInfoUserEntity.setBusy(busys);
					 YouAskLog.printLogMsg("档期设置时间:"+str);
					 wMyCenterInfoUserEntity.setBusyString(str);
				 }else
				 {
					 // Any other result keeps the current busy list and regenerates busyString
					 // from it as JSON.
					 wMyCenterInfoUserEntity.setBusyString(JSON.toJSONString(wMyCenterInfoUserEntity.getBusy()));
				 }
				 
				 hasUpdate=true;
		      }else if(requestCode==PERSONAL_DESC_CODE)
		      {
		    	  if(data!=null)
		    	  {
		    		 // Only a result carrying data counts as an edit.
		    		 hasUpdate=true;
		    		 String personal_desc = data.getStringExtra("callValue");
		    		 tvlabintroValues.setText(personal_desc);
		    		 wMyCenterInfoUserEntity.setPersonal_desc(personal_desc);
		    	  }
		      }
		} catch (Exception e) {
			Log.e("YOUASK", "onActivityResult", e);
		}
	}
	
   /**
    * Posts the file as multipart form data, with file_type "image", as soon as a photo is picked.
    * The uploaded path is stored in the entity only when the response parses with error_code 0.
    */
   public void upLoadPicture(String path)
   {
	   RequestParams params = new RequestParams();
		  params.addBodyParameter("file_type", "image");
		  params.addBodyParameter("file", new File(path));
		  HttpUtils http = new HttpUtils();
		  http.send(HttpRequest.HttpMethod.POST,"http://app.sample.example/rest/common/v1/fileUpload",  
					    params,  
					    new RequestCallBack<String>() {

							@Override
							public void onStart() {
								// Progress text depends on CROP_TYPE, as does the entity field set
								// on success.
								alertView.showProgress(CROP_TYPE==1?"上传头像中...":"上传形象照中...");
							}

							@Override
							public void onLoading(long total, long current, boolean isUploading) {
				             }

				             @Override
				             public void onSuccess(ResponseInfo<String> responseInfo) {
				                 Log.e("YOUASK","responseInfo:"+responseInfo.result);
				                 String result = (String) responseInfo.result;
				                 // A response that fails to parse gives null and is shown as an
				                 // upload failure.
				                 WRequestResultEntity requestResultEntity  = GsonTools.getObject(result, WRequestResultEntity.class);
				                 if(requestResultEntity!=null && requestResultEntity.getError_code()==0){
				                	 if(CROP_TYPE == 1 )
				                	 {
				                	     wMyCenterInfoUserEntity.setHead_photo_path(requestResultEntity.getPath());
				                	 }else
				                	 {
				                		 wMyCenterInfoUserEntity.setFigure_photo_path(requestResultEntity.getPath()); 
				                	 }
				                	 alertView.show(R.drawable.request_success, "上传成功");
				                 }else {
									alertView.show(R.drawable.network_error, "上传失败");
								}
				                 
				             }


				             @Override
				             public void onFailure(HttpException error, String msg) {
				                 Log.e("YOUASK",msg);
				                 alertView.show(R.drawable.network_error, "上传失败");
				             }
				});
   }
	
	
	
	
	/**
	 * 初始化值到界面
	 */
	public void initValuesToView()
	{
		// Resizes the figure view only when both stored dimensions are non-zero, which avoids
		// dividing by a zero width. The height is stored height * fac / stored width; e.g. fac
		// 1020 with a 600x800 photo gives 765.
		if(wMyCenterInfoUserEntity!=null && wMyCenterInfoUserEntity.getFigure_photo_height()!=0 && wMyCenterInfoUserEntity.getFigure_photo_width()!=0)
		{
			RelativeLayout.LayoutParams paramsLayoutParams =(RelativeLayout.LayoutParams) ivintroimg.getLayoutParams();
			int fac = MainApplication.getInstance().getScreenWidth() - DensityUtil.dip2px(getActivity(), 20.0F);
			paramsLayoutParams.height = wMyCenterInfoUserEntity.getFigure_photo_height() * fac / wMyCenterInfoUserEntity.getFigure_photo_width();
			paramsLayoutParams.width = fac;
			ivintroimg.setLayoutParams(paramsLayoutParams);
		}
	    ImageLoaderUtil.display(ivintroimg, wMyCenterInfoUserEntity.getFigure_photo(),R.drawable.big_default_bglittle);
		// Load-time snapshots for the change check in submit() and cancle(); nulls become "" so
		// equals() on them never throws.
		name = wMyCenterInfoUserEntity.getName();
		company = wMyCenterInfoUserEntity.getCompany();
		identity = wMyCenterInfoUserEntity.getIdentity();
		name=name==null?"":name;
		company=company==null?"":company;
		identity=identity==null?"":identity;
		tvUserName.setText(wMyCenterInfoUserEntity.getName());
		tvAddress.setText(wMyCenterInfoUserEntity.getCity());
		tvshowlable.setText(ListOrStringDoHandel.doLableToString(wMyCenterInfoUserEntity.getSkill_fields()));
		ImageLoaderUtil.display(vivheadview, wMyCenterInfoUserEntity.getHead_photo(),R.drawable.list_item_default_bg);
		tvUserComp.setText(wMyCenterInfoUserEntity.getCompany());
		tvUserTitle.setText(wMyCenterInfoUserEntity.getIdentity());
		// Sex 1 shows as male; any other value shows as female.
		tvSexValue.setText(wMyCenterInfoUserEntity.getSex()==1?"男":"女");
		tvlabintroValues.setText(wMyCenterInfoUserEntity.getPersonal_desc());
	}
	
	
	
	@Override
	public void updataCallBack(String values,int type) {
	    if(type==1)
	    {
	    	tvUserName.setText(values);
	    	wMyCenterInfoUserEntity.setName(values);
	    }else if(type==2){
	    	tvUserComp.setText(values);
	    	wMyCenterInfoUserEntity.setCompany(values);
	    }else if(type==3){
	    	tvUserTitle.setText(values);
	    	wMyCenterInfoUserEntity.setIdentity(values);
	    }
	    
	}
	
	/**
	 * Host callbacks: executeSuccess after a save has finished, nodateChange when there is nothing
	 * to save or the edits were discarded.
	 */
	public static interface IExecuteListener
	{
		//当前执行了其他操作，需要刷新列表
		public void executeSuccess();
		//当前没有执行任何操作。
		public void nodateChange();
	}

	@Override
	public void griveUpOper() {
			if(executeListener!=null)
			executeListener.nodateChange();
	}

	@Override
	public void backoper(int position, int type,
			GeneralChildListEntity generalEntity) {
		hasUpdate=true;
		// Stores 1 for male and 2 otherwise, matching how initValuesToView displays it.
		wMyCenterInfoUserEntity.setSex(generalEntity.getTitle().toString().equals("男")?1:2);
		tvSexValue.setText(generalEntity.getTitle());
		generalViewDialog.dialog.dismiss();
	}

	/**
	 * Returns true only when an entity exists and verifying is not 1; under review, it shows a
	 * toast and returns false.
	 */
	public boolean isverifying()
	{
		boolean value =false;
	  if(wMyCenterInfoUserEntity!=null)
	  {
		   if(wMyCenterInfoUserEntity.getVerifying()==1)
		   {
			   ToastView.showToast("您的资料正在审核中");
		   }else
		   {
			   value  = true;
		   }
	  }
	   return value;
	}
	
	/**
	 * A user whose verified_type is not 1 is sent to the verification web page, with the user id
	 * added to the stored URL, and gets false. A verified user also has to pass isverifying(); a
	 * null entity gives false.
	 */
	public boolean isVerifie()
	{
		boolean value =true;
	  if(wMyCenterInfoUserEntity!=null)
	  {
		   if(wMyCenterInfoUserEntity.getVerified_type()!=1)
		   {
			   String url = SharedPreferencesDao.getUserverificationUrl(getActivity())+ "?id=" + MainApplication.getInstance().getUserId_2();
			   WebViewActivity.wapLauncher(getActivity(), "用户认证", url, 0);
			   return false;
		   }else
		   {
			   if(isverifying())
			   {
			     value = true;
			   }else
			   {
				   return false;
			   }
		   }
	  }else
	  {
		  return false;
	  }
	   return value;
	}
	/**
	 * Like isVerifie() but without the review check, so a verified user passes even while a review
	 * is pending.
	 */
	public boolean isVerifieNoIng()
	{
		boolean value =true;
	  if(wMyCenterInfoUserEntity!=null)
	  {
		   if(wMyCenterInfoUserEntity.getVerified_type()!=1)
		   {
			   String url = SharedPreferencesDao.getUserverificationUrl(getActivity())+ "?id=" + MainApplication.getInstance().getUserId_2();
			   WebViewActivity.wapLauncher(getActivity(), "用户认证", url, 0);
			   return false;
		   }else
		   {
			    value = true;
		   }
	  }else
	  {
		  return false;
	  }
		  
	   return value;
	}
}
