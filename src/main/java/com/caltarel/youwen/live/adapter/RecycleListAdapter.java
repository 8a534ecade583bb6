/*
 * Plain RecyclerView adapter over a question list handed in by the caller, with a single row type.
 * Each row shows a Fresco avatar, the question content and an HTML line of name and company, and
 * tapping the write label calls the registered listener with the position and the bean. The list
 * is kept by reference, so the add, remove and clear methods also change the caller's list.
 */
package com.caltarel.youwen.live.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caltarel.youwen.R;
import com.caltarel.youwen.live.entity.QuestionListBean;

import java.util.List;

public class RecycleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<QuestionListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;



    public interface RecycleViewOnitemClickListener {
        public void callBackOnItemClick(int postion, QuestionListBean bean);

    }

    public RecycleListAdapter(Context context, List<QuestionListBean> datas) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Stores the caller's list itself, not a copy.
        mDatas = datas;
    }

    //只有一种条目类型
    @Override
    public int getItemViewType(int position) {

        // Always 0, since every row uses the same layout.
        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.recylerview_item_layout, parent, false);

        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final QuestionListBean bean = mDatas.get(position);
        // The avatar URI is the head photo path appended to a fixed base address.
        itemViewHolder.ivheadimg.setImageURI(Uri.parse("https://images.example/" + bean.getHead_photo()));


        itemViewHolder.mTvContent.setText(bean.getContent());
        // Name and company are HTML-encoded before they go into the markup; only the name is
        // colored, with " / " between the two.
        String textinfo = "<font color='#4E5F77'>" + TextUtils.htmlEncode(String.valueOf(bean.getUser_name())) + "</font>"
                + " / "
                + TextUtils.htmlEncode(String.valueOf(bean.getCompany()));
        itemViewHolder.tvInfo.setText(Html.fromHtml(textinfo));
        itemViewHolder.ivwritetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so it can be set after rows are bound;
                // the position passed is the one from bind time.
                if (recycleViewOnitemClickListener != null) {
                    recycleViewOnitemClickListener.callBackOnItemClick(position, bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mTvContent;
        SimpleDraweeView ivheadimg = null;
        TextView tvInfo;
        TextView ivwritetext;
        ImageView ivwriteicon;


        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvInfo = (TextView) itemView.findViewById(R.id.tvInfo);
            ivheadimg = (SimpleDraweeView) itemView.findViewById(R.id.ivheadimg);
            ivwritetext = (TextView) itemView.findViewById(R.id.ivwritetext);
            ivwriteicon = (ImageView) itemView.findViewById(R.id.ivwriteicon);
        }
    }

    public void clearAll() {
        // Empties the shared list without calling notifyDataSetChanged.
        mDatas.clear();
    }

    public void addNewMsg(QuestionListBean bean) {

        // Appends the bean and refreshes every row, not just the new one.
        mDatas.add(bean);
        notifyDataSetChanged();
    }


    public void changeMoreStatus(int status) {

        // Does a full refresh without reading status.
        notifyDataSetChanged();
    }


    private RecycleViewOnitemClickListener recycleViewOnitemClickListener = null;

    public void setRecycleViewOnitemClickListener(RecycleViewOnitemClickListener recycleViewOnitemClickListener) {
        this.recycleViewOnitemClickListener = recycleViewOnitemClickListener;
    }

    /**
     * 移除某一项
     *
     * @param position
     */
    public void removeItem(int position) {
        // Removes by index and then refreshes every row.
        mDatas.remove(position);
        notifyDataSetChanged();
    }
    /**
     * 移除某一项
     */
    public void removeItemByQuestionId(int questionId) {
        // An empty list returns at once without a refresh.
        if(mDatas==null||mDatas.size()==0){
            return;
        }
        for(int i=0;i<mDatas.size();i++){
            QuestionListBean questionListBean = mDatas.get(i);
            // Only the first bean with a matching id is removed; the loop returns straight after
            // the refresh.
            if(questionId==questionListBean.getId()){
                mDatas.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }
}
