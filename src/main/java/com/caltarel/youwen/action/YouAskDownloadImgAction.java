/*
 * Downloads a file from a URL into the picture cache. download stores the URL and calls
 * execute(true). doInbackground writes the file to FilePathUtil.DOWNLOAD_PIC_CACHE plus the name
 * that FileRwUtil.getFileName gives for the URL, and passes the boolean outcome to update.
 */
package com.caltarel.youwen.action;

import android.content.Context;

import com.chinainternetthings.action.BaseAction;
import com.caltarel.youwen.file.FileRwUtil;
import com.caltarel.youwen.util.FilePathUtil;

public class YouAskDownloadImgAction extends BaseAction {

	private String imgUrl;
	
	public YouAskDownloadImgAction(Context context) {
		super(context);

	}
	
	public void download(String scode){
		imgUrl = scode;
		execute(true);
	}

	@Override
	protected void doInbackground() {
		
		boolean res = FileRwUtil.writeNetWorkFileToDir(imgUrl, FilePathUtil.DOWNLOAD_PIC_CACHE+FileRwUtil.getFileName(imgUrl));
		update(res);

	}

}
