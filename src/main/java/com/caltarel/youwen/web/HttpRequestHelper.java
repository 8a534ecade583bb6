/*
 * Sends blocking POST and GET requests through URLConnection and returns the response body as one
 * string, or null when any step throws. One eagerly created instance is shared through getInstance
 * and holds no fields, so the only state carried between calls is the session cookie: sendPost
 * reads it from SharedPreferencesDao before each request and writes it back when the response
 * carries Set-Cookie headers. sendGet neither sends nor stores a cookie.
 */
package com.caltarel.youwen.web;

import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.util.YouAskLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HttpRequestHelper {

    /**
     * Created when the class loads, so getInstance needs no locking and every caller gets this
     * same object.
     */
    private static HttpRequestHelper httpRequestHelper = new HttpRequestHelper();

    public static HttpRequestHelper getInstance() {

        return httpRequestHelper;
    }

    /**
     * 向指定 URL 发送POST方法的请求
     *
     * @param url
     *            发送请求的 URL
     * @param param
     *            请求参数，请求参数应该是 name1=value1&name2=value2 的形式。
     * @return 所代表远程资源的响应结果，请求失败时返回 null
     */
    public String sendPost(String url, String param) {
        PrintWriter out = null;
        BufferedReader in = null;
        // Starts empty so the read loop can append to it; any exception replaces it with null, so
        // callers can tell a failed request from an empty body.
        String result = "";
        try {

            URL realUrl = new URL(ServerSetting.apply(url));
            // 打开和URL之间的连接
            URLConnection conn = realUrl.openConnection();

            // Sends the saved session cookie so the server can link this request to an earlier
            // login; this and the other header calls must come before getOutputStream, because
            // URLConnection rejects header changes once connected.
            conn.addRequestProperty("Cookie", SharedPreferencesDao.getSessionId(MainApplication.application));

            YouAskLog.printLogMsg("请求sessionID");

            // 设置通用的请求属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 设置请求超时
            conn.setConnectTimeout(15 * 1000);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            out.print(param);
            // flush输出流的缓冲
            out.flush();

            YouAskLog.printLogMsg("准备获取输出流");

            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            YouAskLog.printLogMsg("获取输出流成功");

            String line;
            // Lines are joined with no separator, so line breaks in the body are dropped; a JSON
            // body still parses the same.
            while ((line = in.readLine()) != null) {
                result += line;
            }

            YouAskLog.printLogMsg("读取输出流成功");

            Map<String, List<String>> map = conn.getHeaderFields();
            List<String> list = map.get("Set-Cookie");
            // Only a response with at least one Set-Cookie header replaces the saved session;
            // otherwise the cookie from the last such response stays in use.
            if (list != null && list.size() > 0) {
                YouAskLog.printLogMsg("===========================Size:" + list.size());
                StringBuilder builder = new StringBuilder();
                // Each cookie has its "Path=/" text removed and is closed with ";", e.g. ["a=1",
                // "b=2;"] builds "a=1;b=2;".
                for (String string : list) {
                    if (string.contains("Path=/")) {
                        string = string.replace("Path=/", "");
                    }
                    builder.append(string);
                    if (!string.endsWith(";")) {
                        builder.append(";");
                    }
                }

                String sessionID = builder.toString();
                // Every appended part ends in ";", so dropping the last character removes just the
                // final separator, giving "a=1;b=2" for the example above.
                sessionID = sessionID.substring(0, sessionID.length() - 1);

                YouAskLog.printLogMsg("============================获取SessionId");
                YouAskLog.printLogMsg("请求参数:" + url + param);
                SharedPreferencesDao.saveSessionId(MainApplication.application, sessionID);
            }

        } catch (Exception e) {
            YouAskLog.printLogMsg("coming coming here have a big error!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! 错误信息:" + e.getMessage());
            e.printStackTrace();
            result = null;
        }
        // 使用finally块来关闭输出流、输入流
        finally {
            // A failure while closing is only printed and leaves the result already computed
            // unchanged.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        YouAskLog.printLogMsg("最后结果");

        return result;
    }

    /**
     * 向指定URL发送GET方法的请求
     *
     * @param url
     *            发送请求的URL
     * @param param
     *            请求参数，请求参数应该是 name1=value1&name2=value2 的形式。
     * @return URL 所代表远程资源的响应结果，请求失败时返回 null
     */
    public String sendGet(String url, String param) {
        String result = "";
        BufferedReader in = null;
        try {
            // The parameters follow a "?", e.g. url "x" and param "a=1" give "x?a=1".
            String urlNameString = url + "?" + param;
            URL realUrl = new URL(ServerSetting.apply(urlNameString));
            // 打开和URL之间的连接
            URLConnection connection = realUrl.openConnection();

            // 设置通用的请求属性
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

            connection.setConnectTimeout(15 * 1000);
            // No output stream is requested on this connection, so the request stays a GET.
            connection.connect();
            // 定义 BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            System.out.println("发送GET请求出现异常！" + e);
            e.printStackTrace();
            result = null;
        }
        // 使用finally块来关闭输入流
        finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        return result;
    }
}
