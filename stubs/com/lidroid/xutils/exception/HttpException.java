package com.lidroid.xutils.exception;

/**
 * Small working replacement for xUtils 2's HttpException (com.lidroid.xutils): why a request failed.
 */
public class HttpException extends Exception {

	public HttpException(String detailMessage) {
		super(detailMessage);
	}

	public HttpException(Throwable throwable) {
		super(throwable);
	}
}
