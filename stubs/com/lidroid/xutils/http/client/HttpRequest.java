package com.lidroid.xutils.http.client;

/**
 * Small working replacement for xUtils 2's HttpRequest (com.lidroid.xutils): the request methods
 * HttpUtils.send takes.
 */
public class HttpRequest {

	public enum HttpMethod {
		POST
	}
}
