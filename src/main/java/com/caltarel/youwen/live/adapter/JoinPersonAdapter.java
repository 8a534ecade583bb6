/*
 * Binds a list of ChatVideoBean.ReporterListBean into live_item_user_row rows, each showing a
 * round avatar loaded by Glide, the real name and the company. The adapter keeps the caller's list
 * reference rather than a copy, so the caller changes that list and then notifies the adapter.
 */
package com.caltarel.youwen.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caltarel.util.ImageUtil;
import com.caltarel.youwen.R;
import com.caltarel.youwen.live.entity.ChatVideoBean;

import java.util.List;

/**
 * 直播间参与的记者列表: 头像、姓名、单位
 */
public class JoinPersonAdapter extends RecyclerView.Adapter<JoinPersonAdapter.ItemViewHolder> {

    /**
     * A null list is allowed and shows as zero rows.
     */
    private List<ChatVideoBean.ReporterListBean> mDatas;
    private Context mContext;

    public JoinPersonAdapter(Context context, List<ChatVideoBean.ReporterListBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.live_item_user_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ChatVideoBean.ReporterListBean bean = mDatas.get(position);
        // The launcher icon fills the slot until the image arrives; centerCrop fills the square,
        // then circleCrop clips it to a circle.
        RequestOptions ro = RequestOptions.placeholderOf(R.drawable.ic_launcher).centerCrop().circleCrop();
        Glide.with(mContext).load(ImageUtil.combineImgUrl(bean.getHead_photo())).apply(ro).into(holder.ivUserLogo);
        holder.tvName.setText(bean.getReal_name());
        holder.tvUserCompany.setText(bean.getCompany());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Finds the three child views once per inflated row, so binding a recycled row does no further
     * lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUserLogo;
        TextView tvName;
        TextView tvUserCompany;

        ItemViewHolder(View itemView) {
            super(itemView);
            ivUserLogo = (ImageView) itemView.findViewById(R.id.ivUserLogo);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvUserCompany = (TextView) itemView.findViewById(R.id.tvUserCompany);
        }
    }
}
