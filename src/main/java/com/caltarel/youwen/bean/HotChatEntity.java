/*
 * Holds one chat line as a name, a direction flag and the message text. chatfromorto is a plain
 * int, so nothing here keeps it to the 1 or 0 named in its field comment.
 */
package com.caltarel.youwen.bean;

/**
 * 热门问聊
 */
public class HotChatEntity {

	// 微聊的名字
	private String name = "";
	// 微聊的内容是从谁发往谁的1或0
	private int chatfromorto = 0;
	// 微聊的详细内容
	private String msgcontent = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getChatfromorto() {
		return chatfromorto;
	}

	public void setChatfromorto(int chatfromorto) {
		this.chatfromorto = chatfromorto;
	}

	public String getMsgcontent() {
		return msgcontent;
	}

	public void setMsgcontent(String msgcontent) {
		this.msgcontent = msgcontent;
	}

}
