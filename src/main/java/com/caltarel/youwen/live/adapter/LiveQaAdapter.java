/*
 * Multi-type list adapter for live Q&A rows: type 0 is a plain question, type 2 an image and type
 * 1 a question with its answer. convert reads each item's type and always runs bindComm first for
 * avatar, name and company, then the binder for that type. The role is loaded from DataHelper in
 * the constructor and can be replaced with setRole; it decides whether a question row offers the
 * answer button, whose clicks go to the OnReplyClickListener. The image width is worked out once
 * in the constructor and every image row is sized to 16:9 from it, and tapping an image opens
 * PhotoActivity with that one picture.
 */
package com.caltarel.youwen.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.caltarel.util.DataHelper;
import com.caltarel.util.ImageUtil;
import com.caltarel.util.RoleUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.live.PhotoActivity;
import com.caltarel.youwen.live.entity.LiveQuestEntity;

import java.util.ArrayList;

public class LiveQaAdapter extends BaseMultiItemQuickAdapter<LiveQuestEntity, BaseViewHolder> {

    /**
     * Used in bindImage as height = width * 0.5625, so a 960px wide image gets 540px height.
     */
    static final float IMAGE_RATIO = 0.5625f;
                                 // 16*0.5625f=9
    OnReplyClickListener mOnReplyClickListener;
    /**
     * Stays -1 when no role has been stored under "role".
     */
    int role=-1;
    protected Context mContext;

    public LiveQaAdapter(RecyclerView recyclerView) {
        // Starts with an empty backing list.
        super(new ArrayList<>());
        //调用这个推荐直接添加 type 通过 convert 处理type 类型的显示   这个时候你只需要定义item布局即可
        addItemType(0, R.layout.recyler_item_live_text);
        // These type codes have to match the values LiveQuestEntity.getItemType returns and the
        // cases in the convert switch.
        addItemType(2, R.layout.recyler_item_live_image);
        addItemType(1, R.layout.recyler_item_live_reply);
        // This context is used for resources, image loading and starting PhotoActivity.
        mContext=recyclerView.getContext();
        //初始化我的角色
        role= DataHelper.instance(mContext).getInt("role",-1);
        //还需要获取我们要显示布局的背景图和头像的宽高  16：9
        imgWidth=(int) (DeviceUtils.getScreenWidth(mContext)-DeviceUtils.dpToPixel(mContext,20*2));//左边20的margin  右边 20的margin


    }

    @Override
    protected void convert(BaseViewHolder helper, LiveQuestEntity item) {
       // A null item binds nothing, so the recycled view keeps whatever it showed before.
       if (item!=null)
       {
           int type=item.getItemType();
           // A type other than 0, 1 or 2 matches no case and leaves the row unbound.
           switch (type)
           {
               case 0:
                   bindComm(helper,item);
                   //设置item 的样式以及  内容显示。
                   bindTxt(helper,item);
                   break;
               case 2:
                   bindComm(helper,item);
                   bindImage(helper,item);
                   break;
               case 1:
                   bindComm(helper,item);
                   bindReply(helper,item);
                   break;
           }


       }
    }
    //设置角色
    public void setRole(int _role)
    {
        // Only stores the value; rows already on screen keep their old button state until they are
        // bound again.
        this.role=_role;
    }
//---- 文字样式绑定
    private void bindTxt(final BaseViewHolder helper,final LiveQuestEntity item) {
        //这是一个可被复用的布局   一定要在每次 绑定是设置回去
        if (showAnswerBtn(item)) {
            helper.getView(R.id.llAddAnswer).setVisibility(View.VISIBLE);
            // The listener is set again on every bind so it captures the current item; the
            // position is read when the click happens, so rows inserted earlier are accounted for.
            helper.getView(R.id.btnAnswer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //对于 点击事件也是可以让外面处理的  你这里做一份处理就可以了
                    if (mOnReplyClickListener != null)
                        mOnReplyClickListener.onClick(item, helper.getAdapterPosition());
                }
            });

        } else {
            helper.getView(R.id.llAddAnswer).setVisibility(View.GONE);
        }
        //设置文字
        helper.setText(R.id.tvQuestion,item.getMessage());
    }

    //是否显示回答按钮
    private boolean showAnswerBtn(LiveQuestEntity item) {
        //判断角色  你角色是记者 下面不要显示
        return !RoleUtil.isJournalist(role) && item != null && item.getQuestion_id() > 0 && item.to_user == null;
    }


    //------- 图片样式

    private void bindImage(BaseViewHolder helper,  final LiveQuestEntity item) {
        // Made visible again on each bind because the view may be recycled.
        ImageView ivOpinions=helper.getView(R.id.ivOpinions);
        ivOpinions.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getImg_url())) {
        }

        //将 父类的图片宽高在这里设置回去
        LinearLayout.LayoutParams llp= (LinearLayout.LayoutParams) ivOpinions.getLayoutParams();
        // imgWidth is the screen width minus 40dp; on a 1080px screen at density 3 that is 1080 -
        // 120 = 960px.
        llp.width= (int) imgWidth;
        llp.height= (int) (imgWidth*IMAGE_RATIO);
        // Needed so the changed layout params take effect on a recycled view.
        ivOpinions.requestLayout();
        String url=ImageUtil.combineImgUrl(item.getImg_url());

        // The 16:9 placeholder shows while the picture loads.
        ImageLoader.with(mContext).load(url).placeHolder(R.drawable.default_img_bg_16_9).into(ivOpinions);
        ivOpinions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The URL is built again from the item at click time, not taken from the bind.
                go2RnGalleryPage(ImageUtil.combineImgUrl(item.getImg_url()));

            }
        });
    }
//---- 回答样式

    private void bindReply(final BaseViewHolder helper, final LiveQuestEntity item) {
        //这里是一个文字 需要进行解析显示设置
        TextView tvQes = helper.getView(R.id.tvQuestion);
        tvQes.setVisibility(View.VISIBLE);
        // The text is HTML-encoded before newlines become <br/>; doing it the other way round
        // would escape the inserted tags, and Html.fromHtml would otherwise fold the raw newlines
        // into spaces.
        String question = item.getQuestion() == null ? null : TextUtils.htmlEncode(item.getQuestion());
        if (question != null && question.contains("\n")) {
            question = question.replaceAll("\\n", "<br/>");
        }

        // Builds a colored "company（name）：" prefix from the encoded asker fields, followed by the
        // encoded question.
        String questionHtml = "<font color='" + mContext.getResources()
                .getColor(R.color.yw_main_txt_color) + "'>" + TextUtils.htmlEncode(String.valueOf(item.getAsker_company())) + "（" + TextUtils.htmlEncode(String.valueOf(item.getAsker_name())) + "）：</font>" + question;
        tvQes.setText(Html.fromHtml(questionHtml));
        // The answer text comes from getMessage and goes through the same encode-then-<br/> steps
        // as the question.
        String answer = item.getMessage() == null ? null : TextUtils.htmlEncode(item.getMessage());
        if (answer != null && answer.contains("\n")) {
            answer = answer.replaceAll("\\n", "<br/>");
        }
        TextView tvAns = helper.getView(R.id.tvAnwerContent);
        // Prefixes the answer with a colored "回答：" label.
        String replyHtml = "<font color='" + mContext.getResources().getColor(R.color.yw_main_txt_color) + "'>回答：</font>" + answer;
        tvAns.setText(Html.fromHtml(replyHtml));
    }


    //设置内部回复以后   需要事件回调
    public interface OnReplyClickListener {
        /**
         * Receives the question item and its adapter position taken at the moment of the click.
         */
        public void onClick(LiveQuestEntity question, int position);
    }

    //设置点击事件
    public void setOnReplyClickListener(OnReplyClickListener replyClickListener) {
        mOnReplyClickListener = replyClickListener;
    }


    /**
     * Set once in the constructor and read by bindImage for every image row.
     */
    private float imgWidth = 0;//图片宽度

    //加载节目的相同布局
    private void bindComm(BaseViewHolder helper, final LiveQuestEntity data) {
        ImageView ivlogo=helper.getView(R.id.ivUserLogo);
        if (!android.text.TextUtils.isEmpty(data.getHead_photo())) {
        }
        // The avatar is cropped to a circle, with the launcher icon shown while it loads.
        ImageLoader.with(mContext).load(ImageUtil.combineImgUrl(data.getHead_photo())).placeHolder(R.mipmap.ic_launcher).asCircle().into(ivlogo);
        helper.setText(R.id.tvName, data.getUser_name());
        helper.setText(R.id.tvUserCompany, data.getCompany());
    }







    /**
     * Wraps the single URL in a list and sends it to PhotoActivity under the "imgList" extra.
     */
    private void go2RnGalleryPage(String url) {

        Intent intent = new Intent();

        intent.setClass(mContext, PhotoActivity.class);

        ArrayList<String> imgList = new ArrayList<>();

        imgList.add(url);

        intent.putStringArrayListExtra("imgList",imgList);

        // Started from the RecyclerView's context.
        mContext.startActivity(intent);
    }


}
