/*
 * Groups three ShareEntity objects, one per share target named by its field; each starts null, and
 * its getter returns null until the matching setter is called.
 */
package com.caltarel.youwen.bean;

public class WebShareEntity {
	private ShareEntity share_weixin = null;
	private ShareEntity share_weibo = null;
	private ShareEntity share_pyq = null;

	public ShareEntity getShare_pyq() {
		return share_pyq;
	}

	public void setShare_pyq(ShareEntity share_pyq) {
		this.share_pyq = share_pyq;
	}

	public ShareEntity getShare_weixin() {
		return share_weixin;
	}

	public void setShare_weixin(ShareEntity share_weixin) {
		this.share_weixin = share_weixin;
	}

	public ShareEntity getShare_weibo() {
		return share_weibo;
	}

	public void setShare_weibo(ShareEntity share_weibo) {
		this.share_weibo = share_weibo;
	}

}
