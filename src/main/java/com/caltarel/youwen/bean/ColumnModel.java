/*
 * Holds four String columns for the ColumnModel table. None is marked @Id, and all four start as
 * null.
 */
package com.caltarel.youwen.bean;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Table;

/**
 * 栏目mdoel
 */
@Table(name = "ColumnModel")
public class ColumnModel {

	@Column(name = "LINKED_TITLE")
	private String LINKED_TITLE;
	
	@Column(name = "SHOW_LINKED_ID")
	private String SHOW_LINKED_ID;
	
	@Column(name = "SHOW_MODULE_TYPE")
	private String SHOW_MODULE_TYPE;
	
	@Column(name = "HTTPFULLNAME")
	private String HTTPFULLNAME;
	
	

	public String getSHOW_LINKED_ID() {
		return SHOW_LINKED_ID;
	}

	/**
	 * Setters assign without "this." because each parameter differs from its field only in the
	 * case of its first letter. Renaming a parameter to match its field would turn the line into a
	 * self-assignment that leaves the field unchanged.
	 */
	public void setSHOW_LINKED_ID(String sHOW_LINKED_ID) {
		SHOW_LINKED_ID = sHOW_LINKED_ID;
	}

	public String getLINKED_TITLE() {
		return LINKED_TITLE;
	}

	public void setLINKED_TITLE(String lINKED_TITLE) {
		LINKED_TITLE = lINKED_TITLE;
	}

	public String getSHOW_MODULE_TYPE() {
		return SHOW_MODULE_TYPE;
	}

	public void setSHOW_MODULE_TYPE(String sHOW_MODULE_TYPE) {
		SHOW_MODULE_TYPE = sHOW_MODULE_TYPE;
	}

	public String getHTTPFULLNAME() {
		return HTTPFULLNAME;
	}

	public void setHTTPFULLNAME(String hTTPFULLNAME) {
		HTTPFULLNAME = hTTPFULLNAME;
	}

}
