/*
 * Builds full request addresses by putting the server base in front of a path constant, e.g. base
 * + "rest/home/v1/info", and hands them to the shared HttpRequestHelper.
 */
package com.caltarel.youwen.web;

/**
 * 请求类封装
 */

public class WebRequest {

    public String youWendoPost(String methodName, String param) {

        String urls = YouAskWebParams.SERVER_NAME + methodName;

        return HttpRequestHelper.getInstance().sendPost(urls, param);
    }

    public String youWendoGet(String methodName, String param) {

        String urls = YouAskWebParams.SERVER_NAME + methodName;

        return HttpRequestHelper.getInstance().sendGet(urls, param);
    }

}
