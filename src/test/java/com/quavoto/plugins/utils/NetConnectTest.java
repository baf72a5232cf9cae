package com.quavoto.plugins.utils;

import com.quavoto.plugins.AppTestBase;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;

public class NetConnectTest extends AppTestBase {
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /echo answers with the request's body (or "hello" for a GET), /missing with a 404
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (body.length == 0) {
                body = "hello".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void getAndPostReturnTheAnswer() throws Exception {
        JSONObject js = new JSONObject().put("score", 7);
        assertEquals("hello", NetConnect.get(url + "/echo"));
        assertEquals("hello", NetConnect.get_okhttp(url + "/echo"));
        assertEquals(js.toString(), NetConnect.post(url + "/echo", js));
        assertEquals(js.toString(), NetConnect.post_okhttp(url + "/echo", js));
    }

    @Test
    public void postJsonSignsTheSortedParamsWithTheSecret() throws Exception {
        JSONObject js = new JSONObject().put("b", "2").put("A", "1").put("c", 3);
        JSONObject sent = new JSONObject(NetConnect.postJson(url + "/echo", js, "key"));
        assertEquals(md5("A=1&b=2&c=3key"), sent.getString("sign"));

        JSONObject plain = new JSONObject(NetConnect.postJson(url + "/echo", new JSONObject().put("uid", "u1")));
        assertEquals(md5("uid=u1" + AppConfig.secret), plain.getString("sign"));
    }

    @Test
    public void failedRequestsGiveAnEmptyAnswer() throws Exception {
        assertEquals("", NetConnect.get(url + "/missing"));
        assertEquals("", NetConnect.post(url + "/missing", new JSONObject()));
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("", NetConnect.get("http://127.0.0.1:" + closedPort));
        assertEquals("", NetConnect.get_okhttp("http://127.0.0.1:" + closedPort));
    }
}
