package com.lidroid.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The multipart upload the screens make with xUtils, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String received;
    private String receivedType;

    /** Records what each callback got and on which thread, in order. */
    static class Recorder extends RequestCallBack<String> {
        final List<String> calls = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        String result;
        String failure;

        @Override
        public void onStart() {
            calls.add("start");
            threads.add(Thread.currentThread());
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            calls.add("success");
            threads.add(Thread.currentThread());
            result = responseInfo.result;
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            calls.add("failure");
            threads.add(Thread.currentThread());
            failure = msg;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rest/common/v1/fileUpload", exchange -> {
            received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            receivedType = exchange.getRequestHeaders().getFirst("Content-Type");
            int lengthStart = received.indexOf("\r\n\r\n", received.indexOf("filename=")) + 4;
            int length = received.indexOf("\r\n--", lengthStart) - lengthStart;
            byte[] answer = ("{\"error_code\":0,\"path\":\"upload/" + length + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.createContext("/broken", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static void runUntilDone(Recorder recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (recorder.calls.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFileUploadIsPostedAsMultipartAndTheAnswerArrivesOnTheMainThread() throws Exception {
        File picture = folder.newFile("pic.jpg");
        Files.write(picture.toPath(), "0123456789".getBytes(StandardCharsets.UTF_8));
        RequestParams params = new RequestParams();
        params.addBodyParameter("file_type", "image");
        params.addBodyParameter("file", picture);
        Recorder recorder = new Recorder();

        new HttpUtils().send(HttpRequest.HttpMethod.POST, url("/rest/common/v1/fileUpload"), params, recorder);
        runUntilDone(recorder);

        assertEquals(List.of("start", "success"), recorder.calls);
        assertSame(Thread.currentThread(), recorder.threads.get(0));
        assertSame(Thread.currentThread(), recorder.threads.get(1));
        assertEquals("{\"error_code\":0,\"path\":\"upload/10\"}", recorder.result);
        assertTrue(receivedType.startsWith("multipart/form-data"));
        assertTrue(received.matches("(?s).*name=\"file_type\"\r\n.*?\r\n\r\nimage\r\n.*"));
        assertTrue(received.contains("name=\"file\"; filename=\"pic.jpg\""));
        assertTrue(received.contains("0123456789"));
    }

    @Test
    public void anHttpErrorIsAFailure() throws Exception {
        RequestParams params = new RequestParams();
        params.addBodyParameter("file_type", "image");
        Recorder recorder = new Recorder();

        new HttpUtils().send(HttpRequest.HttpMethod.POST, url("/broken"), params, recorder);
        runUntilDone(recorder);

        assertEquals(List.of("start", "failure"), recorder.calls);
        assertSame(Thread.currentThread(), recorder.threads.get(1));
        assertTrue(recorder.failure.startsWith("500"));
        assertNull(recorder.result);
    }

    @Test
    public void noServerIsAFailure() throws Exception {
        int freePort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            freePort = socket.getLocalPort();
        }
        String deadUrl = "http://127.0.0.1:" + freePort + "/rest/common/v1/fileUpload";
        RequestParams params = new RequestParams();
        params.addBodyParameter("file_type", "image");
        Recorder recorder = new Recorder();

        new HttpUtils().send(HttpRequest.HttpMethod.POST, deadUrl, params, recorder);
        runUntilDone(recorder);

        assertEquals(List.of("start", "failure"), recorder.calls);
        assertSame(Thread.currentThread(), recorder.threads.get(1));
    }
}
