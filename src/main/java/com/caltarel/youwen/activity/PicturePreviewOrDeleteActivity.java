/*
 * Shows a single picture, from a web address or a local file path passed as the imagepath extra,
 * under a title bar with back and delete buttons. The caller starts it for a result, and the
 * delete button reports back with result code 200 and status 1 before closing.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.chinainternetthings.help.ImageLoaderUtil;
import com.caltarel.youwen.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class PicturePreviewOrDeleteActivity extends BaseActivity  {
	
	
	private ImageView ivcheckimg=null;
	private String imagepath="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_previewordelete_activity);
		showAllButton("图片预览", R.drawable.white_back_click, R.drawable.btn_delete_click);
		imagepath=getIntent().getStringExtra("imagepath");
		initWidget();
	}
	
	
	public static void launcher(Context context,String imagepath) {
		// The context must be an Activity; the screen is started for a result with request code 1
		// so the caller can learn of a delete.
		Intent intent=new Intent(context, PicturePreviewOrDeleteActivity.class);
		intent.putExtra("imagepath", imagepath);
		((Activity)context).startActivityForResult(intent, 1);
		((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public void initWidget(){
		
		ivcheckimg=(ImageView)findViewById(R.id.ivcheckimg);
		try {
			if (imagepath.startsWith("http://")) {
				ImageLoaderUtil.display(ivcheckimg, imagepath, R.drawable.list_item_default_bg);
			}else{
				
				BitmapFactory.Options options=new BitmapFactory.Options();
				options.inJustDecodeBounds=true;
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				
				Uri uri = Uri.fromFile(new File(imagepath));
				// Local files are decoded at full size through the media store from a file URI.
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				ivcheckimg.setImageBitmap(bitmap);
			}
		} catch (Exception e) {
			// Any failure, such as a missing file, is logged and leaves the image view empty.
			Log.e("PicturePreviewOrDelete", "Failed to load image: " + imagepath, e);
			
		}
		
	}
	@Override
	public void onClickRight() {
		super.onClickRight();
		Intent intent = new Intent();
		// Status 1 with result code 200 is what the caller receives when delete is tapped.
		intent.putExtra("status", 1);
		setResult(200, intent);
		finishactivity(this);
	}

}
