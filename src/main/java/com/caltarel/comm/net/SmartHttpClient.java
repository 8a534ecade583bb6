/*
 * Builds OkHttp Request objects from settings gathered by a fluent Builder: method, URL,
 * parameters, headers and file paths. buildRequest picks a shape from the method (GET with
 * parameters in the query string, POST with a JSON or url-encoded form body chosen by isJsonParam,
 * or FILE with a multipart body) and then appends the headers. enqueue passes the client and a
 * callback to the SmartHttpMgr singleton.
 */
package com.caltarel.comm.net;

import android.net.Uri;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SmartHttpClient {
    private Builder mBuilder;

    private SmartHttpClient(Builder builder){
        // The builder is kept by reference, not copied, so changes made to it after build() show
        // up in later buildRequest calls.
        this.mBuilder = builder;
    }

    /**
     * Each call builds a fresh Request from the current builder state, so it can run more than
     * once.
     */
    public Request buildRequest(){
        Request.Builder builder = new Request.Builder();
        if(mBuilder.method == "GET"){
            builder.url(buildGetParam());
            builder.get();

        }else if(mBuilder.method == "POST"){
            builder.url(mBuilder.url);
            // If the body can't be built, the trace is printed and no body is set, so the request
            // keeps OkHttp's default GET method while using the POST URL.
            try {
                builder.post(buildPostParam());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(mBuilder.method == "FILE"){
            builder.url(mBuilder.url);
            builder.post(buildFileParam());
        }

        // addHeader never replaces, so repeated names, such as two cookie() calls with one key,
        // produce two header lines; null values become empty strings.
        if(mBuilder.headers != null && mBuilder.headers.size() > 0){
            for (RequestPairParam pair : mBuilder.headers){
                builder.addHeader(pair.getKey(),pair.getValue() == null ? "" : pair.getValue().toString());
            }
        }
        return builder.build();
    }

    private String buildGetParam() {
        String urlStr;
        if(mBuilder.params.size() <= 0){
            urlStr = mBuilder.url;
        }else{
            Uri.Builder builder = Uri.parse(mBuilder.url).buildUpon();
            for (RequestPairParam p : mBuilder.params){
                builder.appendQueryParameter(p.getKey(),p.getValue() == null ? "" : p.getValue().toString());
            }
            Uri uri = builder.build();
            urlStr = uri.toString();
        }

        return urlStr;
    }

    private RequestBody buildPostParam() throws JSONException {

        RequestBody body = null;
        // JSON mode puts raw values into one object, so a repeated key keeps only its last value;
        // form mode keeps every pair and turns null into an empty string.
        if(mBuilder.isJsonParam){
            JSONObject jsonObj = new JSONObject();
            for (RequestPairParam p: mBuilder.params){
                jsonObj.put(p.getKey(), p.getValue());
            }
            String json = jsonObj.toString();
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }else{
            FormBody.Builder builder = new FormBody.Builder();
            for (RequestPairParam p : mBuilder.params){
                builder.add(p.getKey(), p.getValue() == null ? "" : p.getValue().toString());
            }
            body = builder.build();
        }

        return body;
    }

    private RequestBody buildFileParam() throws JSONException {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        boolean hasPart = false;
        // add params
        if(mBuilder.params != null && mBuilder.params.size() > 0){
            for(RequestPairParam pp : mBuilder.params){
                builder.addFormDataPart(pp.getKey(), pp.getValue() == null ? "" : pp.getValue().toString());
                hasPart = true;
            }
        }

        // add files
        List<String> files = mBuilder.files;
        if(files != null && files.size() > 0){
            for(String fname : files){
                File f = new File(fname);
                // Only paths that exist on disk are attached, each as a part named "file" with its
                // own file name and a generic binary type; missing paths are skipped without
                // error.
                if(f.exists()){
                    String TYPE = "application/octet-stream";
                    RequestBody fileBody = RequestBody.create(MediaType.parse(TYPE), f);
                    builder.addFormDataPart("file",f.getName(),fileBody);
                    hasPart = true;
                }
            }
        }

        // OkHttp refuses to build a multipart body with no parts, so when nothing was added an
        // empty body is sent instead.
        if(!hasPart){
            return RequestBody.create(null, new byte[0]);
        }
        return builder.build();
    }


    /**
     * 发送异步请求
     * @param callBack
     */
    public void enqueue(BaseCallBack callBack){
        // Sending is left to SmartHttpMgr; this class only describes the request.
        SmartHttpMgr.getInstance().request(this,callBack);
    }

    public static Builder newBuilder(){
        return new Builder();
    }

    /**
     * Starts as GET with empty param and header lists and no file list; the private constructor
     * means only newBuilder creates one.
     */
    public static class Builder{

        private String method;

        private String url;

        private boolean isJsonParam;

        private List<RequestPairParam> params;

        private List<RequestPairParam> headers;

        private List<String> files;

        private Builder(){
            method = "GET";
            params = new ArrayList<RequestPairParam>();
            headers = new ArrayList<RequestPairParam>();
        }

        public SmartHttpClient build(){
            return new SmartHttpClient(this);
        }


        /**
         * 设置请求地址
         * @param url
         * @return
         */
        public Builder url(String url){
            this.url = url;
            return this;
        }

        // -------------------------------请求方式---------------------------------
        /**
         * 设置为get
         * @return
         */
        public Builder get(){
            this.method = "GET";
            return this;
        }

        /**
         * 设置为post
         * @return
         */
        public Builder post(){
            this.method = "POST";
            this.isJsonParam = false;
            return this;
        }

        /**
         * 设置为post - file
         * @return
         */
        public Builder file(){
           // FILE requests ignore isJsonParam, since buildFileParam always builds multipart.
           this.method = "FILE";
           this.isJsonParam = false;
            return this;
        }
        public Builder addfiles(List<String> files){
            // Keeps the caller's list itself, so paths added or removed before buildRequest still
            // count.
            this.files = files;
            return this;
        }

        public Builder cookie(String key, String value){
            // Adds key and value as an ordinary header named key, after any existing headers.
            List<RequestPairParam> ck = new ArrayList<RequestPairParam>();
            ck.add(new RequestPairParam(key,value));
            return headers(ck);
        }


        // -------------------------------参数类型---------------------------------
        /**
         * 设置为json数据
         * @return
         */
        public Builder json(){
            this.isJsonParam = true;
            return post();
        }

        /**
         * 表单方式（不改变当前设置）
         * @return
         */
        public Builder form(){
            // Returns the builder unchanged; the POST body type still follows isJsonParam.
            return this;
        }

        /**
         * 添加参数
         * @param key
         * @param value
         * @return
         */
        public Builder addParam(String key, Object value){
            if(this.params == null){
                this.params = new ArrayList<RequestPairParam>();
            }
            this.params.add(new RequestPairParam(key,value));
            return this;
        }

        /**
         * Entries are appended in the map's iteration order; a null or empty map adds nothing.
         */
        public Builder addParams(Map<String,String> args){
            if(this.params == null){
                this.params = new ArrayList<RequestPairParam>();
            }
            if(args != null && args.size() > 0){
                for(Map.Entry<String, String> entry : args.entrySet()){
                    this.params.add(new RequestPairParam(entry.getKey(),entry.getValue()));
                }
            }
            return this;
        }

        /**
         * Appends the given pairs after earlier ones without removing duplicates; null or empty
         * input is ignored.
         */
        public Builder headers(List<RequestPairParam> headers){
            if(this.headers == null){
                this.headers = new ArrayList<RequestPairParam>();
            }

            if(headers != null && headers.size() > 0){
                this.headers.addAll(headers);
            }
            return this;
        }
    }
}
