/*
 * Pager adapter that shows one zoomable PhotoView page per image path in its list. setPhotoDatas
 * replaces the list and refreshes the pager. The tap and long-click listeners are applied when a
 * page is created, so they need to be set before pages are built. GIF paths load through
 * ImageLoader as animations and all other paths load through Glide with full disk caching. A
 * static helper writes a Bitmap to a file as JPEG.
 */
package com.caltarel.youwen.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.caltarel.youwen.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoDetailAdapter extends PagerAdapter {
    /**
     * The adapter's own list, which setPhotoDatas fills by copying the given entries.
     */
    private ArrayList<String> photoDatas = new ArrayList();

    private Context mContext;
    private PhotoViewAttacher.OnViewTapListener mListener;
    private  View.OnLongClickListener longClickListener;

    public PhotoDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setPhotoDatas(List<String> urls) {
        photoDatas.clear();
        photoDatas.addAll(urls);
        // Makes the ViewPager ask for the count and pages again.
        notifyDataSetChanged();
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener mListener) {
        this.mListener = mListener;
    }
    public void setLongClickListener(View.OnLongClickListener l){
        this.longClickListener=l;
    }
    public String getItemData(int position){
        // Returns null when the list is empty or the position is past the end.
        if(photoDatas==null ||photoDatas.size()==0 || position>=photoDatas.size()){
            return null;
        }
        return photoDatas.get(position);
    }
    @Override
    public int getCount() {
        return photoDatas.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Not attached here; the view is added to the container further down.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.picture_image_preview, container, false);
        //为了方便图片可以放大缩小查看    我们不直接使用 ImageView  而是用他的第三方PhotoView
        PhotoView imageView = contentView.findViewById(R.id.preview_image);

        imageView.setZoomable(true);//以Zoomable开头的属性和PhotoView Attacher相关的实现方法。
        // The listeners are read now, so setting them later only affects pages created afterwards.
        imageView.setOnViewTapListener(mListener);
        imageView.setOnLongClickListener(longClickListener);




        final String path = photoDatas.get(position);
        RequestOptions options;

        // A plain substring test, so "a.gif?x=1" also counts as a GIF.
        if(path.contains(".gif")){
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).load(path).asGif().into(imageView);
        }else{
             options = new RequestOptions()

                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(mContext).load(path).apply(options).into(imageView);
        }
        // Added at index 0, and the same view is returned as the page key.
        container.addView(contentView, 0);
        return contentView;
    }

    public static void saveBitmap(Bitmap bitmap, File savePath) {
        // A null or recycled bitmap writes nothing and creates no file.
        if (null == bitmap || bitmap.isRecycled()) {
            return;
        }
        OutputStream bos = null;
        try {
            bos = new FileOutputStream(savePath);
            // Writes a full-quality JPEG; the boolean result of compress is not checked.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        } catch (FileNotFoundException e) {
            // When the file cannot be opened the error is only printed and the method returns
            // normally.
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    // The stream is closed in finally, so it is also closed when compress throws.
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private float getSuitableScale(int imageW) {
        // dp1w is imageW treated as dp and converted to px. With imageW 400 at density 3 that
        // gives 1200px, which is over a 1080px screen, so the result is 1080/400 = 2.7; otherwise
        // the result is the density.
        int dp1w = ScreenUtils.dip2px(mContext, imageW);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        if (dp1w > screenWidth) {
            return screenWidth * 1.00f / imageW;
        } else {
            return dp1w * 1.00f / imageW;
        }
    }
}
