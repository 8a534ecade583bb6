package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Small working replacement for xUtils 2's RequestParams (com.lidroid.xutils): body parameters;
 * with a file among them the body is multipart/form-data, otherwise a url-encoded form.
 */
public class RequestParams {

	private final Map<String, String> stringParams = new LinkedHashMap<String, String>();
	private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

	public void addBodyParameter(String name, String value) {
		// A repeated name replaces its earlier value here, so each name is sent once, unlike
		// xUtils 2, whose body parameters are a list that sends every pair added.
		stringParams.put(name, value);
	}

	public void addBodyParameter(String name, File file) {
		fileParams.put(name, file);
	}

	public RequestBody toRequestBody() {
		if (fileParams.isEmpty()) {
			FormBody.Builder builder = new FormBody.Builder();
			for (Map.Entry<String, String> entry : stringParams.entrySet()) {
				builder.add(entry.getKey(), entry.getValue());
			}
			return builder.build();
		}
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		for (Map.Entry<String, String> entry : stringParams.entrySet()) {
			builder.addFormDataPart(entry.getKey(), entry.getValue());
		}
		for (Map.Entry<String, File> entry : fileParams.entrySet()) {
			File file = entry.getValue();
			builder.addFormDataPart(entry.getKey(), file.getName(),
					RequestBody.create(MediaType.parse("application/octet-stream"), file));
		}
		return builder.build();
	}
}
