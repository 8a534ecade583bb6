/*
 * Shows a list of professionals with a circular avatar, their real name and a speaking badge.
 * mSpeakerMap maps a user id to whether that person is speaking by text. addSpeaker and
 * removeSpeaker change the map and refresh the whole list, and convert reads the map through
 * setSpeakerUi for each row.
 */
package com.caltarel.youwen.live.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltarel.util.ImageUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.live.entity.ProfessionorEntity;

import java.util.HashMap;

public class ProfessionorAdater extends BaseQuickAdapter<ProfessionorEntity, BaseViewHolder> {

    //Boolean代表是不是文字
    HashMap<Long, Boolean> mSpeakerMap = new HashMap<>();

    public ProfessionorAdater() {
        super(R.layout.recyler_item_professor);
    }

    public boolean addSpeaker(long id, boolean isText) {

        // put replaces any existing entry, so calling it again for the same id switches that
        // speaker between text and video. The method always returns true.
        mSpeakerMap.put(id, isText);
        notifyDataSetChanged();
        return true;
    }

    public boolean removeSpeaker(long id) {

        // Removing an id that is not in the map changes nothing but still refreshes the list.
        mSpeakerMap.remove(id);
        notifyDataSetChanged();
        return true;

    }

    @Override
    protected void convert(BaseViewHolder helper, ProfessionorEntity item) {
        //加载头像
        ImageView ivLogo = helper.getView(R.id.ivUserLogo);

        //调用Glide 流式处理

        RequestOptions ro = RequestOptions.placeholderOf(R.drawable.ic_launcher)//加载中占位图
                .centerCrop().circleCrop();              //裁剪为圆形
        // The image is center-cropped and then circle-cropped, with the launcher icon as the
        // placeholder.
        Glide.with(mContext).load(ImageUtil.combineImgUrl(item.getHead_photo())).apply(ro).into(ivLogo);


        helper.setText(R.id.tvName, item.getReal_name());
        //根据不同的条件来设置显示状态
        setSpeakerUi(helper, item);
    }









    //绑定说话以后的样式
    private void setSpeakerUi(BaseViewHolder helper, ProfessionorEntity item) {
        //首先判断这个人是否在 正在说话的集合  根据不同的ui
        boolean isSpeaking = mSpeakerMap.containsKey(item.getUser_id());
        if (isSpeaking) {
            helper.getView(R.id.rlSpeakingBg).setVisibility(View.VISIBLE);
            ImageView iv = helper.getView(R.id.ivSpeakPan);
            // Unboxing is safe here: containsKey passed, and addSpeaker only ever stores a
            // primitive boolean, never null.
            boolean isTxt = mSpeakerMap.get(item.getUser_id());

            // Text speakers get the typing icon and all others get the video icon.
            iv.setImageResource(isTxt ? R.mipmap.ic_user_txt_ing : R.mipmap.ic_msg_video);

        } else {

            // Hidden explicitly so recycled rows don't keep another person's badge.
            helper.getView(R.id.rlSpeakingBg).setVisibility(View.GONE);
        }
    }
}
