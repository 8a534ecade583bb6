/*
 * Holds one live-session response as a plain data object built on BaseResult: four URL-like
 * strings (liveUrl, push_url, replay_url, rtc_ws_url), a single FQuestionBean, the current
 * UserBean, a list of QuestionListBean, a list of ReporterListBean, a HotSpotEntity, a thinker
 * list and a few int flags. Every member is a field with a getter and setter that store and return
 * values unchanged, with no checks, copying or derived values, so null goes in and comes out as
 * null. FQuestionBean, UserBean and HotSpotEntity are non-static inner classes, while
 * ReporterListBean is static and can be written to and rebuilt from an Android Parcel. No accessor
 * here depends on another having been called first.
 */
package com.caltarel.youwen.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltarel.youwen.bean.BaseResult;

import java.util.List;

/**
 * Nothing in this class overrides or calls into BaseResult, so the parent's fields and the fields
 * below sit side by side and are filled and read independently.
 */
public class ChatVideoBean extends BaseResult {

    /**
     * liveUrl, push_url, replay_url and rtc_ws_url are kept as plain Strings and are never parsed
     * or validated here, so code that opens one of them has to handle null or malformed values
     * itself.
     */
    private String liveUrl;

    private String push_url;

    private String replay_url;

    /**
     * A single FQuestionBean, unlike questionList, which can hold many; it stays null until
     * setFQuestion is called.
     */
    private FQuestionBean fQuestion;

    private UserBean user;

    /**
     * Both lists are held by reference: each getter returns the very List object that was set, so
     * changes made through a returned list are seen by every later caller, and a list that was
     * never set reads as null rather than as empty.
     */
    private List<QuestionListBean> questionList;

    private List<ReporterListBean> reporter_list;

    /**
     * Public as well as exposed through getHotspot and setHotspot, so other code can read or
     * replace it directly and skip the accessors.
     */
    public HotSpotEntity hotspot;

    /**
     * role has no initializer and is_host is set to 0 explicitly, so on a fresh instance both read
     * 0 until something assigns them.
     */
    private int role;
    private int is_host = 0;

    /**
     * Starts at 1, unlike role and is_host, which start at 0, so a fresh instance reports 1 unless
     * a value is assigned. Because it is public, it can also change without setEnable_text being
     * called.
     */
    public int enable_text = 1;

    /**
     * Protected rather than private, so subclasses and other classes in this package can reach it
     * without getThinker_list.
     */
    protected List<ProfessionorEntity> thinker_list;
    private String rtc_ws_url;

    public List<ProfessionorEntity> getThinker_list() {
        return thinker_list;
    }

    public int getEnable_text() {
        return enable_text;
    }

    public void setEnable_text(int enable_text) {
        this.enable_text = enable_text;
    }

    public void setThinker_list(List<ProfessionorEntity> thinker_list) {
        this.thinker_list = thinker_list;
    }

    public String getRtc_ws_url() {
        return rtc_ws_url;
    }

    public void setRtc_ws_url(String rtc_ws_url) {
        this.rtc_ws_url = rtc_ws_url;
    }

    public int getIs_host() {
        return is_host;
    }

    public void setIs_host(int is_host) {
        this.is_host = is_host;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public HotSpotEntity getHotspot() {
        return hotspot;
    }

    public void setHotspot(HotSpotEntity hotspot) {
        this.hotspot = hotspot;
    }

    /**
     * Returns the stored FQuestionBean itself rather than a copy, so edits made through the
     * returned object change this bean's featured question.
     */
    public FQuestionBean getFQuestion() {
        return fQuestion;
    }

    public void setFQuestion(FQuestionBean fQuestion) {
        this.fQuestion = fQuestion;
    }

    public UserBean getUser() {
        return user;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public List<ReporterListBean> getReporter_list() {
        return reporter_list;
    }

    public void setReporter_list(List<ReporterListBean> reporter_list) {
        this.reporter_list = reporter_list;
    }

    public String getReplay_url() {
        return replay_url;
    }

    public void setReplay_url(String replay_url) {
        this.replay_url = replay_url;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    /**
     * As a non-static inner class, each instance carries a hidden reference to a ChatVideoBean,
     * and in Java source it can only be created as outer.new FQuestionBean(). It has no explicit
     * constructor, so every field starts at 0 or null until its setter runs.
     */
    public class FQuestionBean {

        /**
         * id, hotspot_id and question_id are separate ints, and nothing here links them; in
         * particular, hotspot_id is never compared with the enclosing bean's hotspot id.
         */
        private int id;
        private int hotspot_id;
        private int question_id;
        /**
         * A raw int with no allowed values defined or checked in this class; any meaning given to
         * particular numbers comes from the code that reads it.
         */
        private int status;
        private String content;
        private String title;
        private String company;
        /**
         * Kept as an unparsed String, so sorting or formatting by time means parsing it first.
         */
        private String create_time;
        private String user_name;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getHotspot_id() {
            return hotspot_id;
        }

        public void setHotspot_id(int hotspot_id) {
            this.hotspot_id = hotspot_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }


    /**
     * A static nested class, so that its CREATOR is the static field that reading a parcel looks
     * for. FQuestionBean, UserBean and HotSpotEntity are inner classes, each bound to an enclosing
     * ChatVideoBean.
     */
    public static class ReporterListBean implements Parcelable{

        /**
         * These six fields are exactly the ones writeToParcel sends and CREATOR reads back. A new
         * field survives a trip through a Parcel only if it is added to both, at the same position
         * in each.
         */
        private int user_role;
        private int user_id;
        private String identity;
        private String real_name;
        private String company;
        private String head_photo;


        public int getUser_role() {
            return user_role;
        }

        public void setUser_role(int user_role) {
            this.user_role = user_role;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(String head_photo) {
            this.head_photo = head_photo;
        }


        /**
         * Returns 0 because the written data holds only ints and strings and no file descriptors,
         * which is the only content flag this method can report.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A Parcel stores values without names, so the reader must take them in this exact order:
         * two ints, then four strings. Swapping two writeString calls would, for example, put the
         * company into real_name when the bean is read back. Null strings are allowed, because
         * writeString records null and readString returns it as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // The flags argument is ignored, so the same bytes are written whatever flags the
            // caller passes.
            dest.writeInt(this.user_role);
            dest.writeInt(this.user_id);
            dest.writeString(this.identity);
            dest.writeString(this.real_name);
            dest.writeString(this.company);
            dest.writeString(this.head_photo);
        }

        /**
         * Rebuilds a bean by reading values back in the order they were written. For a reporter
         * written with user_role 2 and user_id 15, the first readInt returns 2 and the second
         * returns 15; reading them the other way round would swap the two without any error.
         */
        public static final Parcelable.Creator<ReporterListBean> CREATOR = new Parcelable.Creator<ReporterListBean>() {

            @Override
            public ReporterListBean createFromParcel(Parcel source) {

                // Built with the implicit no-argument constructor and filled through setters, so
                // the order of the reads below is the only thing tying each value to its field.
                ReporterListBean data = new ReporterListBean();
                data.setUser_role(source.readInt());
                data.setUser_id(source.readInt());
                data.setIdentity(source.readString());
                data.setReal_name(source.readString());
                data.setCompany(source.readString());
                data.setHead_photo(source.readString());

                return data;
            }

            // Gives the framework a typed ReporterListBean array of the requested length, with
            // every entry null, for reading arrays of this type.
            @Override
            public ReporterListBean[] newArray(int size) {
                return new ReporterListBean[size];
            }
        };
    }

    /**
     * Many fields here are typed Object rather than String or int, so a getter hands back whatever
     * was stored without a type, and readers must check for null and the runtime type before
     * casting. Like FQuestionBean, it is an inner class with no explicit constructor, so it needs
     * an enclosing ChatVideoBean to be created.
     */
    public class UserBean {

        private int id;
        private int medal;
        private int role;
        private String phone;
        private String password;
        /**
         * email is Object while phone is a String, so code that needs email as text has to check
         * and convert it, whereas phone can be used directly.
         */
        private Object email;
        private String nick_name;
        private String real_name;
        private String company;
        private String identity;
        /**
         * score, sex and city are ints and default to 0, so an unset value cannot be told apart
         * from a real 0.
         */
        private int score;
        private String head_photo;
        private int sex;
        /**
         * province and country are Object while city is an int, so the location levels come back
         * as different types and cannot be compared without conversion.
         */
        private Object province;
        private int city;
        private Object alias_array;
        /**
         * Raw ints whose allowed values are neither defined nor checked here; each setter accepts
         * any int.
         */
        private int show_phone;
        private int show_email;
        private Object promoted_by;
        private String figure_photo;
        private Object id_card_front_image;
        private Object id_card_back_image;
        private String personal_desc;
        private Object work_experience;
        private Object education_experience;
        private String contact_org;
        /**
         * nim_accid and nim_token, like the ytx_ fields below, are stored as Strings and returned
         * unchanged, and nothing in this class reads them.
         */
        private String nim_accid;
        private String nim_token;
        private int create_type;
        /**
         * An unparsed String, like the create_time fields in FQuestionBean and HotSpotEntity.
         */
        private String create_time;
        private int enabled;
        private Object cms_remark;
        private Object weixin_user_id;
        private Object weibo_open_id;
        private Object business_card_image;
        private Object employee_card_image;
        private Object employee_card_id;
        private Object baidu_scholar_id;
        private Object invite_code;
        private Object invited_by_user;
        private Object alipay_account;
        private Object alipay_payer_account;
        private int push_switch;
        private int algorithm_effect_off;
        private Object country;
        private String ytx_sub_account_sid;
        private String ytx_sub_token;
        private String ytx_voip_account;
        private String ytx_voip_password;
        private String login_feature;
        private Object paper_project;
        private int verified_type;
        private Object other_account_info;
        private int invite_switch;
        private int send_sms;

        private int create_channel;

        /**
         * Each accessor below reads or replaces one field with no check or conversion. The setters
         * for reference types accept null, and the int setters accept any value, including
         * negatives.
         */
        public Object getWeibo_open_id() {
            return weibo_open_id;
        }

        public void setWeibo_open_id(Object weibo_open_id) {
            this.weibo_open_id = weibo_open_id;
        }

        public Object getPromoted_by() {
            return promoted_by;
        }

        public void setPromoted_by(Object promoted_by) {
            this.promoted_by = promoted_by;
        }

        public Object getCountry() {
            return country;
        }

        public void setCountry(Object country) {
            this.country = country;
        }

        public String getNim_accid() {
            return nim_accid;
        }

        public void setNim_accid(String nim_accid) {
            this.nim_accid = nim_accid;
        }

        public int getCreate_type() {
            return create_type;
        }

        public void setCreate_type(int create_type) {
            this.create_type = create_type;
        }

        public String getYtx_voip_password() {
            return ytx_voip_password;
        }

        public void setYtx_voip_password(String ytx_voip_password) {
            this.ytx_voip_password = ytx_voip_password;
        }

        public int getShow_email() {
            return show_email;
        }

        public void setShow_email(int show_email) {
            this.show_email = show_email;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public int getAlgorithm_effect_off() {
            return algorithm_effect_off;
        }

        public void setAlgorithm_effect_off(int algorithm_effect_off) {
            this.algorithm_effect_off = algorithm_effect_off;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(String head_photo) {
            this.head_photo = head_photo;
        }

        public Object getWeixin_user_id() {
            return weixin_user_id;
        }

        public void setWeixin_user_id(Object weixin_user_id) {
            this.weixin_user_id = weixin_user_id;
        }

        public String getYtx_voip_account() {
            return ytx_voip_account;
        }

        public void setYtx_voip_account(String ytx_voip_account) {
            this.ytx_voip_account = ytx_voip_account;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public Object getPaper_project() {
            return paper_project;
        }

        public void setPaper_project(Object paper_project) {
            this.paper_project = paper_project;
        }

        public String getLogin_feature() {
            return login_feature;
        }

        public void setLogin_feature(String login_feature) {
            this.login_feature = login_feature;
        }

        public int getVerified_type() {
            return verified_type;
        }

        public void setVerified_type(int verified_type) {
            this.verified_type = verified_type;
        }

        public Object getId_card_back_image() {
            return id_card_back_image;
        }

        public void setId_card_back_image(Object id_card_back_image) {
            this.id_card_back_image = id_card_back_image;
        }

        public String getPersonal_desc() {
            return personal_desc;
        }

        public void setPersonal_desc(String personal_desc) {
            this.personal_desc = personal_desc;
        }

        public String getContact_org() {
            return contact_org;
        }

        public void setContact_org(String contact_org) {
            this.contact_org = contact_org;
        }

        public Object getBusiness_card_image() {
            return business_card_image;
        }

        public void setBusiness_card_image(Object business_card_image) {
            this.business_card_image = business_card_image;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Object getAlias_array() {
            return alias_array;
        }

        public void setAlias_array(Object alias_array) {
            this.alias_array = alias_array;
        }

        public Object getEducation_experience() {
            return education_experience;
        }

        public void setEducation_experience(Object education_experience) {
            this.education_experience = education_experience;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public Object getOther_account_info() {
            return other_account_info;
        }

        public void setOther_account_info(Object other_account_info) {
            this.other_account_info = other_account_info;
        }

        public String getYtx_sub_account_sid() {
            return ytx_sub_account_sid;
        }

        public void setYtx_sub_account_sid(String ytx_sub_account_sid) {
            this.ytx_sub_account_sid = ytx_sub_account_sid;
        }

        public Object getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(Object invite_code) {
            this.invite_code = invite_code;
        }

        public int getPush_switch() {
            return push_switch;
        }

        public void setPush_switch(int push_switch) {
            this.push_switch = push_switch;
        }

        public Object getAlipay_payer_account() {
            return alipay_payer_account;
        }

        public void setAlipay_payer_account(Object alipay_payer_account) {
            this.alipay_payer_account = alipay_payer_account;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public int getShow_phone() {
            return show_phone;
        }

        public void setShow_phone(int show_phone) {
            this.show_phone = show_phone;
        }

        public Object getId_card_front_image() {
            return id_card_front_image;
        }

        public void setId_card_front_image(Object id_card_front_image) {
            this.id_card_front_image = id_card_front_image;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public int getInvite_switch() {
            return invite_switch;
        }

        public void setInvite_switch(int invite_switch) {
            this.invite_switch = invite_switch;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public int getMedal() {
            return medal;
        }

        public void setMedal(int medal) {
            this.medal = medal;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public Object getCms_remark() {
            return cms_remark;
        }

        public void setCms_remark(Object cms_remark) {
            this.cms_remark = cms_remark;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getWork_experience() {
            return work_experience;
        }

        public void setWork_experience(Object work_experience) {
            this.work_experience = work_experience;
        }

        public String getYtx_sub_token() {
            return ytx_sub_token;
        }

        public void setYtx_sub_token(String ytx_sub_token) {
            this.ytx_sub_token = ytx_sub_token;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getFigure_photo() {
            return figure_photo;
        }

        public void setFigure_photo(String figure_photo) {
            this.figure_photo = figure_photo;
        }

        public Object getEmployee_card_id() {
            return employee_card_id;
        }

        public void setEmployee_card_id(Object employee_card_id) {
            this.employee_card_id = employee_card_id;
        }

        public Object getInvited_by_user() {
            return invited_by_user;
        }

        public void setInvited_by_user(Object invited_by_user) {
            this.invited_by_user = invited_by_user;
        }

        public String getNim_token() {
            return nim_token;
        }

        public void setNim_token(String nim_token) {
            this.nim_token = nim_token;
        }

        public Object getBaidu_scholar_id() {
            return baidu_scholar_id;
        }

        public void setBaidu_scholar_id(Object baidu_scholar_id) {
            this.baidu_scholar_id = baidu_scholar_id;
        }

        public Object getEmployee_card_image() {
            return employee_card_image;
        }

        public void setEmployee_card_image(Object employee_card_image) {
            this.employee_card_image = employee_card_image;
        }

        public Object getAlipay_account() {
            return alipay_account;
        }

        public void setAlipay_account(Object alipay_account) {
            this.alipay_account = alipay_account;
        }

        public int getSend_sms() {
            return send_sms;
        }

        public void setSend_sms(int send_sms) {
            this.send_sms = send_sms;
        }

        public int getCreate_channel() {
            return create_channel;
        }

        public void setCreate_channel(int create_channel) {
            this.create_channel = create_channel;
        }
    }

    /**
     * Holds the hotspot record as a mix of String, int, double and Object fields. Only description
     * is public; every other field is reachable only through its accessor.
     */
    public class HotSpotEntity {

        private int id;
        private Object record_url;
        private Object bg_image;
        private Object company_introduce;
        /**
         * Public and also behind getDescription and setDescription, so it can be read or assigned
         * directly with the same effect.
         */
        public String  description;
        private Object content_summary;
        private Object headline_figure;
        private String name;
        private Object nim_group_id;
        private int type;
        private int status;
        private int recommend;
        /**
         * title is Object while name and share_title are Strings, so only the latter two can be
         * used as text without a type check.
         */
        private Object title;
        /**
         * Stored as a double, so an amount that is not an exact binary fraction, such as 0.1, is
         * held approximately; comparisons for equality and running totals can drift by tiny
         * amounts.
         */
        private double default_reward;
        private Object about;
        private Object about_url;
        /**
         * agenda_type, type, status, recommend, top_weight and share_action_type are raw ints with
         * no values defined or range checked in this class.
         */
        private int agenda_type;
        private String share_description;
        private String title_image;
        private int top_weight;
        private Object note_image;
        private Object company_logo_id;
        private String create_time;
        private Object description_url;
        private Object list_image;
        private Object agenda;
        /**
         * Like create_time, an unparsed String, so ordering hotspots by start time means parsing
         * this first.
         */
        private String start_time;
        private String share_title;
        private int share_action_type;
        private Object ytx_group_id;
        private Object ytx_group_name;
        /**
         * Typed Object even though the name suggests a count, so callers must check the runtime
         * type before treating it as a number.
         */
        private Object report_count;

        public Object getReport_count() {
            return report_count;
        }

        public void setReport_count(Object report_count) {
            this.report_count = report_count;
        }

        public Object getYtx_group_id() {
            return ytx_group_id;
        }

        public void setYtx_group_id(Object ytx_group_id) {
            this.ytx_group_id = ytx_group_id;
        }

        public Object getYtx_group_name() {
            return ytx_group_name;
        }

        public void setYtx_group_name(Object ytx_group_name) {
            this.ytx_group_name = ytx_group_name;
        }

        public Object getAbout() {
            return about;
        }

        public void setAbout(Object about) {
            this.about = about;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getBg_image() {
            return bg_image;
        }

        public void setBg_image(Object bg_image) {
            this.bg_image = bg_image;
        }

        public Object getContent_summary() {
            return content_summary;
        }

        public void setContent_summary(Object content_summary) {
            this.content_summary = content_summary;
        }

        public Object getHeadline_figure() {
            return headline_figure;
        }

        public void setHeadline_figure(Object headline_figure) {
            this.headline_figure = headline_figure;
        }

        public Object getNim_group_id() {
            return nim_group_id;
        }

        public void setNim_group_id(Object nim_group_id) {
            this.nim_group_id = nim_group_id;
        }

        public Object getRecord_url() {
            return record_url;
        }

        public void setRecord_url(Object record_url) {
            this.record_url = record_url;
        }

        public double getDefault_reward() {
            return default_reward;
        }

        public void setDefault_reward(double default_reward) {
            this.default_reward = default_reward;
        }

        public Object getAbout_url() {
            return about_url;
        }

        public void setAbout_url(Object about_url) {
            this.about_url = about_url;
        }

        public int getAgenda_type() {
            return agenda_type;
        }

        public void setAgenda_type(int agenda_type) {
            this.agenda_type = agenda_type;
        }

        public String getShare_description() {
            return share_description;
        }

        public void setShare_description(String share_description) {
            this.share_description = share_description;
        }

        public String getTitle_image() {
            return title_image;
        }

        public void setTitle_image(String title_image) {
            this.title_image = title_image;
        }

        public int getTop_weight() {
            return top_weight;
        }

        public void setTop_weight(int top_weight) {
            this.top_weight = top_weight;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getNote_image() {
            return note_image;
        }

        public void setNote_image(Object note_image) {
            this.note_image = note_image;
        }

        public Object getCompany_logo_id() {
            return company_logo_id;
        }

        public void setCompany_logo_id(Object company_logo_id) {
            this.company_logo_id = company_logo_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public Object getDescription_url() {
            return description_url;
        }

        public void setDescription_url(Object description_url) {
            this.description_url = description_url;
        }

        public Object getList_image() {
            return list_image;
        }

        public void setList_image(Object list_image) {
            this.list_image = list_image;
        }

        public Object getAgenda() {
            return agenda;
        }

        public void setAgenda(Object agenda) {
            this.agenda = agenda;
        }

        public Object getCompany_introduce() {
            return company_introduce;
        }

        public void setCompany_introduce(Object company_introduce) {
            this.company_introduce = company_introduce;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getShare_action_type() {
            return share_action_type;
        }

        public void setShare_action_type(int share_action_type) {
            this.share_action_type = share_action_type;
        }
    }
}
