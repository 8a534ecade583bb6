/*
 * Holds one content item's data: title, image list, tag, mark and type codes, links, display name
 * and head image, and several further text fields. Every field except imglist and warnstatus is a
 * String, and only warnstatus has a starting value, so every other getter can return null until
 * its setter runs. Getters and setters touch only their own field and may be called in any order.
 */
package com.caltarel.youwen.bean;

import java.util.ArrayList;

/**
 * 栏目内容的entity
 */
public class NewsEntity {

	// 是否允许回答
	private String allowAsk;
	// 评论数量
	private String commentCount;
	// 新闻的种类ID
	private String groupedCategoryId;
	// 新闻ID
	private String id;
	// 新闻的图片列表
	private ArrayList<String> imglist;
	// 新闻的主要内容，顺序按照对应的图片列表顺序依次插入内容
	
	// 无图类型选择默认大图模式
	private String imgTxt;
	
	// 悬赏回答具体的链接链接地址
	private String linkurl;
	// 新闻分类0-for textOnly（无图） 1-for imgTxt-1（1图）
	// 2-for imgTxt-2（2图） 3-for imgTxt-3（3图）4-for Album（多图图集的配图）
	private String newsMark;
	// 新闻顶部的标签
	private String newstag;
	// newsType为悬赏回答时： 0-显示isAllowAsk条件成立的悬赏回答 1-显示isAllowAsk条件不成立的悬赏回答
	// 内容展示类型 0-text-only(仅标题) 1-text-image(标题右侧) 2-image-text（标题在下）
	// 如果为 Album或Ad按照默认大图模式显示
	private String newstype;
	// 新闻跳转方式
	// 如果 LINKED_TYPE=1或2只显示标题和一张图片
	private String opentype;
	// 在相关栏目下的ID
	private String relid;
	// 标签显示方式
	private String showtype;
	// 内容摘要，主要是悬赏回答列表使用
	private String summary;
	// 新闻标题
	private String topic;
	// 评论
	private String comment;
	// 新闻列表的栏目名字，用于把不同栏目的数据分开
	private String catename;

	// 举报
	private int warnstatus = 0;

	// 名字用于用户栏显示
	private String uiName;
	// 头像地址
	private String uiHeadImage;
	// 新闻的具体链接地址
	private String detailurl;
	// 新闻频道类型， 与UITab列表中的outlinkID相对应
	private String newsChannel;
	// 用于web在删除时候显示内容的
	private String delconfirmtxt;
	/**
	 * delresulttxt, columnname, videoUrl and columntype, like the fields above them, have no
	 * initializer and stay null until set.
	 */
	private String delresulttxt;
	private String columnname;
	
	private String videoUrl;
	private String columntype;
	
	/**
	 * warnstatus is the one field with a starting value, so getWarnstatus gives 0 on a fresh
	 * instance where every other getter gives null.
	 */
	public int getWarnstatus() {
		return warnstatus;
	}

	public void setWarnstatus(int warnstatus) {
		this.warnstatus = warnstatus;
	}

	/**
	 * allowAsk is a String rather than a boolean, so its allowed and not-allowed states are
	 * whatever text the setter was given.
	 */
	public String getAllowAsk() {
		return allowAsk;
	}

	public void setAllowAsk(String allowAsk) {
		this.allowAsk = allowAsk;
	}

	/**
	 * commentCount is a String, so using it as a number needs a parse. Integer.parseInt throws
	 * NumberFormatException on null or non-numeric text.
	 */
	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getGroupedCategoryId() {
		return groupedCategoryId;
	}

	public void setGroupedCategoryId(String groupedCategoryId) {
		this.groupedCategoryId = groupedCategoryId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * getImglist returns the stored list itself, which is null when never set. Callers need a null
	 * check before iterating, and any change they make to the list shows through this object.
	 */
	public ArrayList<String> getImglist() {
		return imglist;
	}

	public void setImglist(ArrayList<String> imglist) {
		this.imglist = imglist;
	}

	public String getImgTxt() {
		return imgTxt;
	}

	public void setImgTxt(String imgTxt) {
		this.imgTxt = imgTxt;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	/**
	 * newsMark holds the 0 to 4 codes from its field comment as text, so matching a case is a
	 * string comparison. For example, "2".equals(getNewsMark()) matches code 2, the two-image
	 * kind, and is false rather than an exception when the field is null.
	 */
	public String getNewsMark() {
		return newsMark;
	}

	public void setNewsMark(String newsMark) {
		this.newsMark = newsMark;
	}

	public String getNewstag() {
		return newstag;
	}

	public void setNewstag(String newstag) {
		this.newstag = newstag;
	}

	public String getNewstype() {
		return newstype;
	}

	public void setNewstype(String newstype) {
		this.newstype = newstype;
	}

	public String getOpentype() {
		return opentype;
	}

	public void setOpentype(String opentype) {
		this.opentype = opentype;
	}

	public String getRelid() {
		return relid;
	}

	public void setRelid(String relid) {
		this.relid = relid;
	}

	public String getShowtype() {
		return showtype;
	}

	public void setShowtype(String showtype) {
		this.showtype = showtype;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCatename() {
		return catename;
	}

	public void setCatename(String catename) {
		this.catename = catename;
	}

	public String getUiName() {
		return uiName;
	}

	public void setUiName(String uiName) {
		this.uiName = uiName;
	}

	public String getUiHeadImage() {
		return uiHeadImage;
	}

	public void setUiHeadImage(String uiHeadImage) {
		this.uiHeadImage = uiHeadImage;
	}

	public String getDetailurl() {
		return detailurl;
	}

	public void setDetailurl(String detailurl) {
		this.detailurl = detailurl;
	}

	public String getNewsChannel() {
		return newsChannel;
	}

	public void setNewsChannel(String newsChannel) {
		this.newsChannel = newsChannel;
	}

	public String getDelconfirmtxt() {
		return delconfirmtxt;
	}

	public void setDelconfirmtxt(String delconfirmtxt) {
		this.delconfirmtxt = delconfirmtxt;
	}

	public String getDelresulttxt() {
		return delresulttxt;
	}

	public void setDelresulttxt(String delresulttxt) {
		this.delresulttxt = delresulttxt;
	}

	public String getColumnname() {
		return columnname;
	}

	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getColumntype() {
		return columntype;
	}

	public void setColumntype(String columntype) {
		this.columntype = columntype;
	}

	
}
