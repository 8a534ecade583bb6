package com.lidroid.xutils.http;

/**
 * Small working replacement for xUtils 2's ResponseInfo (com.lidroid.xutils): the response body
 * handed to RequestCallBack.onSuccess.
 */
public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
