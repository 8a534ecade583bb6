/*
 * Wraps a GridView that bildData lays out as one row, one column per WUserChildEntity, with a
 * width that grows with the item count. Tapping an item hands its entity to the optional
 * ICheckDeleteListener.
 */
package com.caltarel.youwen.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.caltarel.youwen.R;
import com.caltarel.youwen.adapter.CheckPersonHorizontalGridviewAdapter;
import com.caltarel.youwen.bean.WUserChildEntity;

import java.util.ArrayList;

public class HorizontalRollGridView extends LinearLayout implements AdapterView.OnItemClickListener{
	private GridView gridView ;
	private LayoutInflater mInflater;
	private ICheckDeleteListener deleteListener = null;
	private CheckPersonHorizontalGridviewAdapter checkPersonGalleryAdapter = null ;
	
	
	public ICheckDeleteListener getDeleteListener() {
		return deleteListener;
	}

	public void setDeleteListener(ICheckDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	
	public interface ICheckDeleteListener{
		public void onclickDelete(WUserChildEntity childEntity);
	}
	
	public HorizontalRollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.horizontalroll_gridview_layout, null);
        addView(view);
		initView();
	}

	private void initView() {
		gridView = (GridView) findViewById(R.id.gridview);
		checkPersonGalleryAdapter = new CheckPersonHorizontalGridviewAdapter(getContext());
		gridView.setAdapter(checkPersonGalleryAdapter);
		gridView.setOnItemClickListener(this);
	}

	public void bildData(ArrayList<WUserChildEntity> childEntities) {
		
		// The old list is cleared before the new one is set, so each call replaces the children
		// shown.
		checkPersonGalleryAdapter.clear();
		checkPersonGalleryAdapter.setList(childEntities, true);
		
		
		// The context is cast to Activity to read display metrics, so this view needs an Activity
		// context.
		DisplayMetrics dm = new DisplayMetrics();

		//使用WindowManager获得当前的显示属性
		((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The column count is the adapter's count after the new list is set.
		int number = checkPersonGalleryAdapter.getCount();
		float density= dm.density; //屏幕密度（0.75 / 1.0 / 1.5）
		int itemWidth = (int) (40*density);
		// Each column gets 40 dp and the grid 45 dp per item, leaving 5 dp each for spacing: 4
		// items at density 2.0 give 80 px columns in a 360 px grid.
		int allWidth= (int) (number*45 *density);
				
		LayoutParams params = new LayoutParams(allWidth,LinearLayout.LayoutParams.FILL_PARENT);
		gridView.setLayoutParams(params);
		// 每个item的宽度
		gridView.setColumnWidth(itemWidth);
		// This spacing is in raw pixels, not scaled by density.
		gridView.setHorizontalSpacing(10); //间距
		// NO_STRETCH keeps columns at itemWidth instead of spreading them across the grid width.
		gridView.setStretchMode(GridView.NO_STRETCH);
		//设置列数量=列表集合数
		gridView.setNumColumns(number);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int index,
			long arg3) {
		if(deleteListener != null){
			// The clicked position is used directly as an adapter index; nothing happens without a
			// listener.
			deleteListener.onclickDelete((WUserChildEntity)checkPersonGalleryAdapter.getItem(index));
		}
	}
		
}
