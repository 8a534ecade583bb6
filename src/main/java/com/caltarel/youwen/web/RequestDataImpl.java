/*
 * Builds the app's POST requests to named backend REST actions and returns the parsed result
 * objects. Each request method fills a fresh RequestMethodEntity with a query-style parameter
 * string, the class to parse into, an action path, a default time, a cache name and the POST flag.
 * It then hands that entity to RequestHttpDataUnits.getHttpData and returns whatever comes back.
 * Callers reach one shared object through getInstance. Register, login and start-up requests also
 * append the device, location and session fields built by methodParamsaddTo. How each method forms
 * its cache name decides which calls end up with equal names.
 */
package com.caltarel.youwen.web;

import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.AnsListEntity;
import com.caltarel.youwen.bean.CallPhoneListEntity;
import com.caltarel.youwen.bean.EditMyLableParentListEntity;
import com.caltarel.youwen.bean.EveryDaySignEntity;
import com.caltarel.youwen.bean.GroupChatListUserEntity;
import com.caltarel.youwen.bean.InvitationInfoEntity;
import com.caltarel.youwen.bean.PushOnOffEntity;
import com.caltarel.youwen.bean.RequestFriendsEntity;
import com.caltarel.youwen.bean.TabLableEntity;
import com.caltarel.youwen.bean.UserLoginEntity;
import com.caltarel.youwen.bean.WAgainAskEntity;
import com.caltarel.youwen.bean.WAnswerDetailEntity;
import com.caltarel.youwen.bean.WCityEntity;
import com.caltarel.youwen.bean.WCommentListEntity;
import com.caltarel.youwen.bean.WGoAnswerListEntity;
import com.caltarel.youwen.bean.WInvitedToSucceedEntity;
import com.caltarel.youwen.bean.WMainParentEntity;
import com.caltarel.youwen.bean.WMyCenterInfoEntity;
import com.caltarel.youwen.bean.WNotificationsEntity;
import com.caltarel.youwen.bean.WRequestDetailEntity;
import com.caltarel.youwen.bean.WRequestResultEntity;
import com.caltarel.youwen.bean.WScheduleListEntity;
import com.caltarel.youwen.bean.WStartAppEntity;
import com.caltarel.youwen.bean.WTaInfoUserEntity;
import com.caltarel.youwen.bean.WUserCenterAnswerEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.update.UpdateApkVerinfo;
import com.caltarel.youwen.util.PackageUtil;
import com.caltarel.youwen.util.PhoneUtil;
import com.caltarel.youwen.util.UrlEnCoderUnits;

/**
 * Holds no state besides the shared instance. Every request method builds its own local
 * RequestMethodEntity, so concurrent calls share nothing inside this class except the globals read
 * by methodParamsaddTo.
 */
public class RequestDataImpl {
	/**
	 * Created eagerly when the class is initialized, so getInstance never returns null and every
	 * caller receives this same object.
	 */
	static RequestDataImpl requestDataImpl=new RequestDataImpl();
	/**
	 * The lock only covers reading the already-built field. The request methods themselves are not
	 * synchronized, so holding this instance does not serialize network calls.
	 */
	public static synchronized RequestDataImpl getInstance(){
		
		return requestDataImpl;
	}
	//获取首页信息
	public WMainParentEntity getHomeMain(int page,String exclusion,boolean isrefresh){
		RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
		// Page size is fixed at 10 and the page number goes out as pn. Example: page 2 with
		// exclusion "5,6" gives max_size=10&pn=2&exclusion=5,6.
		String params="max_size=10&pn="+page+"&exclusion="+exclusion;//请求的数据
		requestMethodEntity.setClassEntity(WMainParentEntity.class);//返回类的实体名称
		requestMethodEntity.setParam(params);//请求的参数
		// isrefresh picks the info action for a fresh load and the more action for later pages.
		// Both actions use the same parameter layout.
		requestMethodEntity.setActionName(isrefresh?"rest/home/v1/info":"rest/home/v1/more");//请求的方法名称
		requestMethodEntity.setDefaultTime(2);//缓存多长时间x秒
		// The cache name is the params alone, without the action. A refresh call and a more call
		// with equal page and exclusion therefore produce the same name.
		requestMethodEntity.setCacheName(params);//存缓存文件的名称
		requestMethodEntity.setDopost(true);//请求的方式是否是post方式
		return RequestHttpDataUnits.getHttpData(requestMethodEntity);
	}
	/**
	 * 获取验证码
	*/
	public WRequestResultEntity getRegisterGetCode(String phonenumber,String methodName){
		RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
		// The caller chooses the action, so this one builder serves any phone-only action. The
		// cache name joins params and action, so two actions for the same phone get different
		// names.
		String params="phone="+phonenumber;//请求的数据
		requestMethodEntity.setClassEntity(WRequestResultEntity.class);//返回类的实体名称
		requestMethodEntity.setParam(params);//请求的参数
		requestMethodEntity.setActionName(methodName);//请求的方法名称
		requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
		requestMethodEntity.setCacheName(params+requestMethodEntity.getActionName());//存缓存文件的名称
		requestMethodEntity.setDopost(true);//请求的方式是否是post方式
		return RequestHttpDataUnits.getHttpData(requestMethodEntity);
	}
	
	/**
	 * Returns a string that begins with &, so callers can append it straight after their own last
	 * field. Every value is read at call time, so each request carries the current location,
	 * screen size, login feature and user id.
	 */
	public String methodParamsaddTo()
	{
		// app_market is always 1, and device_os gets the literal prefix "Android " before the OS
		// string. None of these values pass through UrlEnCoderUnits here; they are concatenated as
		// returned.
		String commentparams="&latitude="+MainApplication.getInstance().getLatitude()+"&longitude="+MainApplication.getInstance().getLongitude()+"&device_id="+PhoneUtil.getIMEI(MainApplication.application)+"&device_model="+PhoneUtil.getPhoneModel()+"&device_os=Android "+PhoneUtil.getPhoneOs()+"&app_market="+1+"&app_version="+PackageUtil.getPackageVersion()+"&gt_client_id="+SharedPreferencesDao.getClickToken(MainApplication.application)+"&login_feature="+SharedPreferencesDao.getLogin_Feature(MainApplication.getInstance())+"&screen_width="+MainApplication.getInstance().getScreenWidth()+"&screen_height="+MainApplication.getInstance().getScreenHeight()+"&user_id="+ MainApplication.getInstance().getUserId_2();
		return commentparams;
		
		
	}
	/**
	 * 注册
	*/
	public UserLoginEntity getRegister(String phonenumber,String code,String pwd,String invited_code){
		RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
		// The device and session fields from methodParamsaddTo follow invited_code. Because the
		// cache name is built from params, those fields also become part of the cache name.
		String params="phone="+phonenumber+"&code="+code+"&password="+pwd+"&invited_code="+invited_code+methodParamsaddTo();
		requestMethodEntity.setClassEntity(UserLoginEntity.class);//返回类的实体名称
		requestMethodEntity.setParam(params);//请求的参数
		requestMethodEntity.setActionName("rest/login/v1/register");//注册
		requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
		requestMethodEntity.setCacheName(params+requestMethodEntity.getActionName());//存缓存文件的名称
		requestMethodEntity.setDopost(true);//请求的方式是否是post方式
		return RequestHttpDataUnits.getHttpData(requestMethodEntity);
	}
	
	/** 
	* 设置用户信息
	*/
	public UserLoginEntity setUserEntity(String params){
		
		// The caller supplies the entire parameter string, so any encoding must already be
		// applied. The same string serves as the params and as the first part of the cache name.
		RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
		requestMethodEntity.setClassEntity(UserLoginEntity.class);//返回类的实体名称
		requestMethodEntity.setParam(params);//请求的参数
		requestMethodEntity.setActionName("rest/login/v1/setUserInfo");//设置用户信息
		requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
		requestMethodEntity.setCacheName(params+requestMethodEntity.getActionName());//存缓存文件的名称
		requestMethodEntity.setDopost(true);//请求的方式是否是post方式
		return RequestHttpDataUnits.getHttpData(requestMethodEntity);
	}
	/**
	 *  登录
	*/
	
	public UserLoginEntity getLogin(String phonenumber,String pwd,String weixin_open_id,String weibo_open_id,String access_token,String code)
	 {
		RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
		// Every login field is always sent, code first, whichever way the user logs in. A null
		// argument becomes the text null through Java string concatenation. The fields from
		// methodParamsaddTo are appended last.
		String params="code="+code+"&phone="+phonenumber+"&password="+pwd+"&weixin_open_id="+weixin_open_id+"&weibo_open_id="+weibo_open_id+"&access_token="+access_token+methodParamsaddTo();
		requestMethodEntity.setClassEntity(UserLoginEntity.class);//返回类的实体名称
		requestMethodEntity.setParam(params);//请求的参数
		requestMethodEntity.setActionName("rest/login/v1/goLogin");//登录
		requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
		requestMethodEntity.setCacheName(params+requestMethodEntity.getActionName());//存缓存文件的名称
		requestMethodEntity.setDopost(true);//请求的方式是否是post方式
		return RequestHttpDataUnits.getHttpData(requestMethodEntity);
	}
	
	public EveryDaySignEntity setSign(){
		RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
		// The empty params mean the action name alone forms the cache name below.
		String params="";
		requestMethodEntity.setClassEntity(EveryDaySignEntity.class);//返回类的实体名称
		requestMethodEntity.setParam(params);//请求的参数
		requestMethodEntity.setActionName("rest/home/v1/sign");//每日签到
		requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
		requestMethodEntity.setCacheName(requestMethodEntity.getActionName());//存缓存文件的名称
		requestMethodEntity.setDopost(true);//请求的方式是否是post方式
		// The result of getHttpData is cast to EveryDaySignEntity, which matches the class set
		// through setClassEntity above.
		EveryDaySignEntity  daySignEntity=(EveryDaySignEntity ) RequestHttpDataUnits.getHttpData(requestMethodEntity); 
		// Both branches of the conditional yield the same value, so the method returns the cast
		// result unchanged, null included.
		return daySignEntity==null?null:daySignEntity;
	}
	/**
	 * 获取邀请信息，actionName为请求的方法名称
	 */
	public InvitationInfoEntity getInvitationInfo(String actionName,String max_size,String exclusion)
	 {
		
		// Here max_size is a String from the caller, unlike the fixed 10 in getHomeMain. There is
		// no page field; only max_size and exclusion are sent. The action comes from the caller,
		// and the cache name pairs these params with it.
		String params="max_size="+max_size+"&exclusion="+exclusion;
		RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
		requestMethodEntity.setClassEntity(InvitationInfoEntity.class);//返回类的实体名称
		requestMethodEntity.setParam(params);//请求的参数
		requestMethodEntity.setActionName(actionName);
		requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
		requestMethodEntity.setCacheName(params+requestMethodEntity.getActionName());//存缓存文件的名称
		requestMethodEntity.setDopost(true);//请求的方式是否是post方式
		return RequestHttpDataUnits.getHttpData(requestMethodEntity);
	}
	
	//获取回答信息
		public AnsListEntity getAnsAnsMeList(){
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			// With no parameters, the cache name is just the action path.
			String params="";//请求的数据
			requestMethodEntity.setClassEntity(AnsListEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/home/v1/getAnswerInfo");
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
	//获取问题详情及回答列表
	public WRequestDetailEntity getRequestDetail(String question_id,int page,String exclusion,boolean isrefresh){
		RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
		// Uses the same paging layout as getHomeMain, a fixed 10 with the page as pn, and adds
		// question_id last. Example: question 7, page 1, exclusion empty gives
		// max_size=10&pn=1&exclusion=&question_id=7.
		String params="max_size=10&pn="+page+"&exclusion="+exclusion+"&question_id="+question_id;//请求的数据
		requestMethodEntity.setClassEntity(WRequestDetailEntity.class);//返回类的实体名称
		requestMethodEntity.setParam(params);//请求的参数
		// isrefresh chooses between the info action and the getAnswerList action for this
		// question.
		requestMethodEntity.setActionName(isrefresh?"rest/question/v1/info":"rest/question/v1/getAnswerList");
		requestMethodEntity.setDefaultTime(3);//缓存多长时间x秒
		// The cache name is the params only. Because question_id is part of them, different
		// questions get different names.
		requestMethodEntity.setCacheName(params);//存缓存文件的名称
		requestMethodEntity.setDopost(true);//请求的方式是否是post方式
		return RequestHttpDataUnits.getHttpData(requestMethodEntity);
	}
	
	//主题分类列表  field_name utf-8编码
	public TabLableEntity getRequestDetail(String tabname,int maxsize,int page,boolean refresh,String exclusion){
		RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
		// This overload is told apart from the other getRequestDetail by its parameter list, and
		// it returns TabLableEntity. tabname is URL-encoded before it becomes field_name, and
		// paging uses page rather than pn. Example: maxsize 10 and page 1 give
		// field_name=...&max_size=10&page=1&exclusion=....
		String params="field_name="+UrlEnCoderUnits.stringToEnCoder(tabname)+"&max_size="+maxsize+"&page="+page+"&exclusion="+exclusion;//请求的数据
		requestMethodEntity.setClassEntity(TabLableEntity.class);//返回类的实体名称
		requestMethodEntity.setParam(params);//请求的参数
		// refresh selects info for a first load and more for further pages, mirroring getHomeMain.
		requestMethodEntity.setActionName(refresh?"rest/field/v1/info":"rest/field/v1/more");
		requestMethodEntity.setDefaultTime(10);//缓存多长时间x秒
		requestMethodEntity.setCacheName(params);//存缓存文件的名称
		requestMethodEntity.setDopost(true);//请求的方式是否是post方式
		return RequestHttpDataUnits.getHttpData(requestMethodEntity);
	}
	
	//获取回答详情
		public WAnswerDetailEntity getAnswerDetail(String answer_id){
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			// The cache name is just answer_id=..., so it differs per answer but does not include
			// the action.
			String params="answer_id="+answer_id;//请求的数据
			requestMethodEntity.setClassEntity(WAnswerDetailEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/answer/v1/info");
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			requestMethodEntity.setCacheName(params);//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		
		
		
		//获取问题的schedule列表
		public WScheduleListEntity getWScheduleList(String question_id){
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			// Only question_id is sent. The cache name equals the params, one per question.
			String params="question_id="+question_id;//请求的数据
			requestMethodEntity.setClassEntity(WScheduleListEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/question/v1/getScheduleList");
			requestMethodEntity.setDefaultTime(10);//缓存多长时间x秒
			requestMethodEntity.setCacheName(params);//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		
		//邀请提醒 rest/question/v1/remind
		public WRequestResultEntity getRemind(String invitation_id){
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			// One field, invitation_id, forms both the params and the cache name.
			String params="invitation_id="+invitation_id;//请求的数据
			requestMethodEntity.setClassEntity(WRequestResultEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/question/v1/remind");
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			requestMethodEntity.setCacheName(params);//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		//闹铃时间
	public WRequestResultEntity setAfterTime(String invitation_id,int schedule_seconds){
		RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
		// invitation_id and the integer schedule_seconds are sent as given, with no encoding.
		String params="invitation_id="+invitation_id+"&schedule_seconds="+schedule_seconds;//请求的数据
		requestMethodEntity.setClassEntity(WRequestResultEntity.class);//返回类的实体名称
		requestMethodEntity.setParam(params);//请求的参数
		requestMethodEntity.setActionName("rest/home/v1/schedule");
		requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
		// (int)(Math.random()*1000) yields a number from 0 to 999. For example,
		// invitation_id=3&schedule_seconds=600 followed by 417 becomes the cache name.
		requestMethodEntity.setCacheName(params+(int)(Math.random()*1000)+"");//存缓存文件的名称，加随机数避免命中缓存
		requestMethodEntity.setDopost(true);//请求的方式是否是post方式
		return RequestHttpDataUnits.getHttpData(requestMethodEntity);
	}
	//提交回答
	
	public WRequestResultEntity setSubmitAnswer(String question_id,String content,String images,int anonymous,int answer_id){
		RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
		// Only content is URL-encoded. images is sent exactly as the caller passes it, while
		// anonymous and answer_id are ints turned into decimal text.
		String params="question_id="+question_id+"&content="+UrlEnCoderUnits.stringToEnCoder(content)+"&images="+images+"&anonymous="+anonymous+"&answer_id="+answer_id;//请求的数据
		requestMethodEntity.setClassEntity(WRequestResultEntity.class);//返回类的实体名称
		requestMethodEntity.setParam(params);//请求的参数
		requestMethodEntity.setActionName("rest/question/v1/submitAnswer");
		requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
		requestMethodEntity.setCacheName(params);//存缓存文件的名称
		requestMethodEntity.setDopost(true);//请求的方式是否是post方式
		return RequestHttpDataUnits.getHttpData(requestMethodEntity);
	}
	//加星
	public WRequestResultEntity setStarQuestion(String question_id,int star_flag){
		RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
		// star_flag goes out as an int. The cache name is the params, so it also changes with the
		// flag value.
		String params="question_id="+question_id+"&star_flag="+star_flag;//请求的数据
		requestMethodEntity.setClassEntity(WRequestResultEntity.class);//返回类的实体名称
		requestMethodEntity.setParam(params);//请求的参数
		requestMethodEntity.setActionName("rest/question/v1/starQuestion");
		requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
		requestMethodEntity.setCacheName(params);//存缓存文件的名称
		requestMethodEntity.setDopost(true);//请求的方式是否是post方式
		return RequestHttpDataUnits.getHttpData(requestMethodEntity);
	}
	
	//通用请求，methodName为请求的方法名称
	public WRequestResultEntity requestCommon(String params,String methodName){
		// A generic call for actions that only report a result. The caller supplies the complete
		// parameter string and the action path.
		RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
		requestMethodEntity.setClassEntity(WRequestResultEntity.class);//返回类的实体名称
		requestMethodEntity.setParam(params);//请求的参数
		requestMethodEntity.setActionName(methodName);//请求的方法名称
		requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
		// Math.random() appends a double such as 0.4821..., so the cache name differs on
		// practically every call even when the params repeat.
		requestMethodEntity.setCacheName(methodName+Math.random());//存缓存文件的名称
		requestMethodEntity.setDopost(true);//请求的方式是否是post方式
		return RequestHttpDataUnits.getHttpData(requestMethodEntity);
	}
	
	//获取答案评论列表
		public WCommentListEntity getCommentList(String answer_id,String max_size,String exclusion){
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			// No page field is sent, only answer_id, max_size and exclusion. The cache name equals
			// these params.
			String params="answer_id="+answer_id+"&max_size="+max_size+"&exclusion="+exclusion;//请求的数据
			requestMethodEntity.setClassEntity(WCommentListEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/answer/v1/getCommentList");
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			requestMethodEntity.setCacheName(params);//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		//发现接口
		public WGoAnswerListEntity getGoAnswerList(String filter,String max_size,String exclusion,int page){
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			// filter goes out as given, and page is appended last. The cache name is the full
			// params, so each filter and page gets its own name.
			String params="filter="+filter+"&max_size="+max_size+"&exclusion="+exclusion+"&page="+page;//请求的数据
			requestMethodEntity.setClassEntity(WGoAnswerListEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/find/v1/info");
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			requestMethodEntity.setCacheName(params);//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		//获取关注列表/rest/common/v1/getFocusList
		public RequestFriendsEntity getFocusList(){
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			// There are no parameters, so the cache name below is the action path alone.
			String params="";//请求的 数据
			requestMethodEntity.setClassEntity(RequestFriendsEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/common/v1/getFocusList");
			requestMethodEntity.setDefaultTime(10);//缓存多长时间x秒
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		
		//提交问题
		public WInvitedToSucceedEntity submitQuestion(String content,String description,String images,String invite_users,String reward_score,String fields){
			
			// content and description are URL-encoded. images, invite_users, reward_score and
			// fields go out as the caller formats them.
			String params = "content="+UrlEnCoderUnits.stringToEnCoder(content)+"&description="+UrlEnCoderUnits.stringToEnCoder(description)+"&images="+images+"&invite_users="+invite_users+"&reward_score="+reward_score+"&fields="+fields;
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			requestMethodEntity.setClassEntity(WInvitedToSucceedEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/ask/v1/submit");
			// Cached for 10 seconds, under the params and the action name.
			requestMethodEntity.setDefaultTime(10);//缓存多长时间x秒
			requestMethodEntity.setCacheName(params+requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
			
		}
		/**
		 *  我的
		*/
		
		public WMyCenterInfoEntity getMyInfo(){
			// There are no parameters. The cache name below receives a random suffix instead.
			String params="";//请求的 数据
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			requestMethodEntity.setClassEntity(WMyCenterInfoEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/personal/v1/myInfo");//我的信息
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			// Math.random() makes each call's cache name distinct, even though the params are
			// always empty.
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName()+Math.random());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		
		/**
		 * 获取用户的提出问题列表rest/personal/v1/getQuestionList
		 */
		public WUserCenterAnswerEntity getQuestionList(String user_id,String max_size,String exclusion,int page){
			
			// The cache name below is the action path alone, so every user_id, page and exclusion
			// value maps to the same name.
			String params="user_id="+user_id+"&max_size="+max_size+"&exclusion="+exclusion+"&page="+page;
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			requestMethodEntity.setClassEntity(WUserCenterAnswerEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/personal/v1/getQuestionList");//用户的提出问题列表
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		/**
		 * 获取用户的列表，actionName为请求的方法名称
			 */
			public WUserCenterAnswerEntity getAnswerList(String user_id,String max_size,String exclusion,int page,String actionName){
				
				// The parameter layout matches getQuestionList, but the caller passes the action.
				// This lets one builder serve several per-user lists that all parse into
				// WUserCenterAnswerEntity.
				String params="user_id="+user_id+"&max_size="+max_size+"&exclusion="+exclusion+"&page="+page;
				RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
				requestMethodEntity.setClassEntity(WUserCenterAnswerEntity.class);//返回类的实体名称
				requestMethodEntity.setParam(params);//请求的参数
				requestMethodEntity.setActionName(actionName);//请求的方法名称
				requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
				// As in getQuestionList, only the action path names the cache, so different users
				// and pages share it.
				requestMethodEntity.setCacheName(requestMethodEntity.getActionName());//存缓存文件的名称
				requestMethodEntity.setDopost(true);//请求的方式是否是post方式
				return RequestHttpDataUnits.getHttpData(requestMethodEntity);
			}
		/**
		 * 我的关注列表
		 */
		public RequestFriendsEntity getmyFocusInfo(String focus_direction){
			// focus_direction is sent as given. The cache name is the action path only, so every
			// direction shares one name.
			String params="focus_direction="+focus_direction;//请求的 数据
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			requestMethodEntity.setClassEntity(RequestFriendsEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/personal/v1/myFocusInfo");//我的关注列表信息
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		/**
		 * 他人信息
		 */
		public WTaInfoUserEntity getTaInfo(String user_id)
		{
			String params="user_id="+user_id;//请求的 数据
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			requestMethodEntity.setClassEntity(WTaInfoUserEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/personal/v1/taInfo");//他人信息
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			// The cache name is the action followed by the params, for example
			// rest/personal/v1/taInfouser_id=42, so each user gets a separate name.
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName()+requestMethodEntity.getParam());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		/**
		*获取通知列表
	*/
		public WNotificationsEntity getNotificationList(String max_size,String exclusion,int page,int type)
		{
			// type and page are ints turned into text. The cache name is the action path alone,
			// whatever the type or page.
			String params="max_size="+max_size+"&exclusion="+exclusion+"&page="+page+"&type="+type;//请求的 数据
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			requestMethodEntity.setClassEntity(WNotificationsEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/message/v1/getNotificationList");//通知列表
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		
		/**
		 * 获取城市列表/rest/common/v1/getCityList
		 */
		public WCityEntity getCityList(){
			String params="";//请求的 数据
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			requestMethodEntity.setClassEntity(WCityEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/common/v1/getCityList");//城市列表
			// 3600 is the largest default time set anywhere in this class; every other method uses
			// 10 or less.
			requestMethodEntity.setDefaultTime(3600);//缓存多长时间x秒
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		/**
		 * 获取主题分类列表 rest/common/v1/getFieldInfo
		 */
		public EditMyLableParentListEntity getFieldInfo(){
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			String params="";//请求的 数据
			requestMethodEntity.setClassEntity(EditMyLableParentListEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/common/v1/getFieldInfo");//主题分类返回list
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			// The literal suffix filed makes this cache name differ from the bare action path used
			// elsewhere.
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName()+"filed");//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		
		
		//获取追问评论列表
		public WAgainAskEntity getMessageCommentList(String max_size,String exclusion){
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			// This is the same max_size and exclusion pair as getInvitationInfo, but the action
			// here is fixed.
			String params="max_size="+max_size+"&exclusion="+exclusion;//请求的数据
			requestMethodEntity.setClassEntity(WAgainAskEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/message/v1/getChaseNotificationList");
			// Cached for 5 seconds, under the params and the action name.
			requestMethodEntity.setDefaultTime(5);//缓存多长时间x秒
			requestMethodEntity.setCacheName(params+requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		
		
		//获取共同关注的用户
		public  RequestFriendsEntity getsameFocusUser(String user_id){
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			// user_id is sent as given. The cache name is the action path only, so every user
			// shares it.
			String params="user_id="+user_id;//请求的数据
			requestMethodEntity.setClassEntity(RequestFriendsEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/personal/v1/sameFocusUser");
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		/**
		 * 搜索好友
		 */
		public  RequestFriendsEntity searchUsers(String keyword,int max_size,String exclusion){
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			// keyword is the only encoded field here. max_size is an int, while exclusion is
			// passed through untouched.
			String params="keyword="+UrlEnCoderUnits.stringToEnCoder(keyword)+"&max_size="+max_size+"&exclusion="+exclusion;//请求的数据
			requestMethodEntity.setClassEntity(RequestFriendsEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/common/v1/searchUsers");//搜索好友
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		
		/**
		 * 获取升级信息
		*/
		
		public UpdateApkVerinfo checkAppUpdate(String device_os,String app_version)
		{
			// device_os and app_version come from the caller rather than from methodParamsaddTo,
			// so no other device fields are attached.
			String params="device_os="+device_os+"&app_version="+app_version;//请求的 数据
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			requestMethodEntity.setClassEntity(UpdateApkVerinfo.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/common/v1/checkAppUpdate");//升级信息
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			// The cache name is the action path alone, independent of the version being checked.
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		/**
		 * 获取推送开关
		*/
		public PushOnOffEntity getPushOnOff(){
			// There are no parameters. The action path forms the cache name below.
			String params="";//请求的 数据
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			requestMethodEntity.setClassEntity(PushOnOffEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/setup/v1/getPushOnOff");//推送开关
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		
		/**
		 * 启动APP
		*/
		public WStartAppEntity getAccess(String user_id,String password)
		{
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			
			// The stored flag is read before params are built, so its current value is what gets
			// sent as first_launch.
			int  first_launcher= SharedPreferencesDao.getfirst_launcher(MainApplication.getInstance());//1为首次启动
			// When the flag was 1, it is saved as 0 right after this line and before getHttpData
			// runs. The reset therefore happens whether or not the request succeeds, and every
			// later call sends first_launch=0.
			String params="user_id="+user_id+"&password="+password+"&first_launch="+first_launcher+methodParamsaddTo();//请求的 数据
			//首次启动上报后记为非首次
			if(first_launcher==1)
			SharedPreferencesDao.savefirst_launcher(MainApplication.getInstance(), 0);
			requestMethodEntity.setClassEntity(WStartAppEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/common/v1/access");//手机程序启动接口
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			// The cache name is the params plus the action, so it changes with the user, password,
			// location and device fields.
			requestMethodEntity.setCacheName(params+requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		
		
		/**
		 * 打电话列表
		 */
		public CallPhoneListEntity getCallPhoneListEntity(int max_size,String exclusion,int page)
		{
			// The params hold max_size, exclusion and page in that order. The cache name below
			// ignores them and uses only the action path.
			String params="max_size="+max_size+"&exclusion="+exclusion+"&page="+page;
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			requestMethodEntity.setClassEntity(CallPhoneListEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/chat/v1/getVoiceCallList");//Voice 语音
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
		/**
		 * 获取群成员列表
		 */
		public GroupChatListUserEntity getGroupChatListUserEntity(String ytx_voip_accounts)
		{
			// ytx_voip_accounts is sent exactly as passed. The cache name is the action path
			// alone, so every account list shares one name.
			String params="ytx_voip_accounts="+ytx_voip_accounts;
			RequestMethodEntity requestMethodEntity =new RequestMethodEntity();//请求的实体
			requestMethodEntity.setClassEntity(GroupChatListUserEntity.class);//返回类的实体名称
			requestMethodEntity.setParam(params);//请求的参数
			requestMethodEntity.setActionName("rest/chat/v1/getUserList");//群成员列表
			requestMethodEntity.setDefaultTime(0);//缓存多长时间x秒
			requestMethodEntity.setCacheName(requestMethodEntity.getActionName());//存缓存文件的名称
			requestMethodEntity.setDopost(true);//请求的方式是否是post方式
			return RequestHttpDataUnits.getHttpData(requestMethodEntity);
		}
	
	
	
}
