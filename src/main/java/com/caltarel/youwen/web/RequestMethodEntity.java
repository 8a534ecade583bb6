/*
 * Holds the settings of one request in mutable fields with plain getters and setters. The defaults
 * are empty strings, no class, a time of 0 and dopost false.
 */
package com.caltarel.youwen.web;

/**
 * 一次接口请求:方法名、参数、返回类、缓存名称和缓存时间、是否 POST
 */
public class RequestMethodEntity {

	private String actionName = "";

	private String param = "";

	private Class classEntity = null;

	private int defaultTime = 0;

	private String cacheName = "";

	private boolean dopost = false;

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	/**
	 * The stored raw Class is returned as Class<T> without a check, so T is whatever the caller
	 * expects; a mismatch only fails where the result is used.
	 */
	@SuppressWarnings("unchecked")
	public <T> Class<T> getClassEntity() {
		return classEntity;
	}

	public void setClassEntity(Class classEntity) {
		this.classEntity = classEntity;
	}

	public int getDefaultTime() {
		return defaultTime;
	}

	public void setDefaultTime(int defaultTime) {
		this.defaultTime = defaultTime;
	}

	public String getCacheName() {
		return cacheName;
	}

	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}

	public boolean isDopost() {
		return dopost;
	}

	public void setDopost(boolean dopost) {
		this.dopost = dopost;
	}
}
