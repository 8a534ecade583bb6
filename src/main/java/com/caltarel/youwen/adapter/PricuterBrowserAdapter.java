/*
 * Pages through a list of arbitrary objects in a ViewPager, showing one zoomable PhotoView per
 * object. Each page's image path is read from the object field named by fieldKey. Loading and
 * releasing bitmaps is delegated to an ILifecycleListener, so setFieldKey and setLifecycleListener
 * should be called before pages are created. A single tap on any photo is forwarded to
 * TouchImageViewListener. Because getItemPosition always answers POSITION_NONE, every
 * notifyDataSetChanged tears down and rebuilds the live pages.
 */
package com.caltarel.youwen.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.app.annotation.FieldHelp;
import com.photo.view.PhotoView;
import com.photo.view.PhotoViewAttacher;
import com.caltarel.youwen.R;
import com.caltarel.youwen.application.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览adapter
 */
public class PricuterBrowserAdapter<T> extends PagerAdapter {
    private LayoutInflater layoutInflater;
    private List<T> alObjects = new ArrayList<T>();
    private Context context;
    /**
     * Suffixes appended to the image path to give the placeholder and the photo view distinct
     * tags, for example a.jpg_default and a.jpg_img.
     */
    public static final String DEFAULT_KEY= "_default";
    public static final String IMAGE_KEY= "_img";
    private ILifecycleListener lifecycleListener;
    private String fieldKey;//获取数据实体中需要显示的图片的字段
    private TouchImageViewListener touchImageViewListener;
    public interface TouchImageViewListener{
        public void onTouchLisener();
    }
    /**
     * Appends to the existing items rather than replacing them, then rebuilds the pages.
     */
    public void setData(List<T> alData){
        alObjects.addAll(alData);
        notifyDataSetChanged();
    }
    public interface ILifecycleListener{
        public void loadImage(String filePath, ImageView imageView);
        public void cycleBitmap(String filePath);
    }

    public Object getItem(int position){
        return alObjects.get(position);
    }

    public PricuterBrowserAdapter(Context context){
        this.context=context;
        layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Shared by every page, so one tap handler serves the whole pager.
     */
    PhotoViewAttacher.OnViewTapListener onViewTapListener=new PhotoViewAttacher.OnViewTapListener() {
        @Override
        public void onViewTap(View view, float x, float y) {
            if(touchImageViewListener!=null){
                touchImageViewListener.onTouchLisener();
            }
        }
    };

    @Override
    public int getCount() {
        return alObjects.size();
    }

    @Override
    public Object instantiateItem(View collection, int position) {
        // The page is inflated without a parent and then added to the pager by hand, which is why
        // the container must be a ViewPager.
        View view = layoutInflater.inflate(R.layout.zgws_photo_browser_item, null);
        PhotoView ivPicBrowser=(PhotoView)view.findViewById(R.id.ivPicBrowser);
        ivPicBrowser.setOnViewTapListener(onViewTapListener);
        ImageView ivDefaultImg=(ImageView)view.findViewById(R.id.ivDefaultImg);
        ((ViewPager) collection).addView(view);
        T object=alObjects.get(position);
        String imagePath= FieldHelp.getValueByField(object,fieldKey);
        ivDefaultImg.setTag(imagePath+DEFAULT_KEY);
        ivPicBrowser.setTag(imagePath+IMAGE_KEY);
        // No load is requested in flow mode or when no listener is set, leaving only the
        // placeholder layout on screen.
        if(lifecycleListener!=null&&!MainApplication.getInstance().isFlowMode()) {
            lifecycleListener.loadImage(imagePath, ivPicBrowser);
        }
        return view;
    }

    /**
     * Removes the same page view that instantiateItem returned, which matches the identity check
     * in isViewFromObject.
     */
    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View)view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public void finishUpdate(View arg0) {}

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {}

    /**
     * Nothing is saved and restoreState ignores its input, so pages are always rebuilt from the
     * current list.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {}

    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    /**
     * Asks the listener to release the bitmap for every item whose path is non-empty; items with
     * an empty path are skipped.
     */
    public void recycleAdapterBitmap(){
        int limit=alObjects.size();
        for(int i=0;i<limit;i++){
            T object=alObjects.get(i);
            String imagePath=FieldHelp.getValueByField(object,fieldKey);
            if(TextUtils.isEmpty(imagePath)){
                continue;
            }
            if(lifecycleListener!=null)
                lifecycleListener.cycleBitmap(imagePath);
        }
    }
    /**
     * Releases a single path. An empty path returns early, and any exception thrown by the
     * listener is discarded.
     */
    public void recycleAdapterBitmap(String recycleImagePath){
        try {
            if (TextUtils.isEmpty(recycleImagePath)) {
                return;
            }
            if (lifecycleListener != null)
                lifecycleListener.cycleBitmap(recycleImagePath);
        }catch (Exception e){

        }
    }
    public void setTouchImageViewListener(TouchImageViewListener touchImageViewListener) {
        this.touchImageViewListener = touchImageViewListener;
    }

    public void setLifecycleListener(ILifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }
    public String getFieldKey(){
        return this.fieldKey;
    }

}
