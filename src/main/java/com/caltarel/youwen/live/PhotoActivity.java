/*
 * Sets up PhotoDetailAdapter with its tap handler and then the image list before handing it to the
 * ViewPager, so the pager sees complete data from its first layout.
 */
package com.caltarel.youwen.live;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.caltarel.youwen.R;
import com.caltarel.youwen.live.adapter.PhotoDetailAdapter;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 直播图片浏览：按 imgList 逐页显示可缩放的图片，轻点图片关闭。
 */
public class PhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        PhotoDetailAdapter adapter = new PhotoDetailAdapter(this);
        adapter.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
        // getStringArrayListExtra returns null when the caller omitted "imgList".
        adapter.setPhotoDatas(getIntent().getStringArrayListExtra("imgList"));
        ((ViewPager) findViewById(R.id.vpPhoto)).setAdapter(adapter);
    }
}
