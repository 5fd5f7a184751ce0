/* Stand-in for the app's backend server (the HTTP API behind ApiEndpoints.baseUrl): a small server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers the api names the app posts to
 * baseUrl + "/baseservice/" + api, and keeps uploaded files (Qiniu/OSS stand-ins) under /upload/{key}. */
package com.tordetia.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends each request under /baseservice/ to Store.answer, using params from a JSON body or,
 * failing that, from the query and form fields. A RuntimeException becomes a 500 and a null answer
 * becomes a 404. Under /upload/, GET returns the stored bytes or a 404, and any other method
 * stores the body under the key. Handlers run on daemon threads from a cached pool. The
 * card-payment flag is static, so every server shares it, and each start resets it.
 */
public class BackendServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static volatile boolean cardPaymentsAccepted;

    private final HttpServer http;
    private final Store store;

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. Card payments answer unpaid again. */
    public static BackendServer start(int port) throws IOException {
        cardPaymentsAccepted = false;
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final Store store = new Store(Seed.load(), "http://127.0.0.1:" + http.getAddress().getPort());
        http.createContext("/baseservice/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String api = exchange.getRequestURI().getPath().substring("/baseservice/".length());
                JSONObject answer;
                try {
                    answer = store.answer(api, readParams(exchange));
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
                    return;
                }
                if (answer == null) {
                    send(exchange, 404, "text/plain", ("unknown api " + api).getBytes(UTF8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8",
                            JSON.toJSONString(answer).getBytes(UTF8));
                }
            }
        });
        http.createContext("/upload/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String key = exchange.getRequestURI().getPath().substring("/upload/".length());
                if ("GET".equals(exchange.getRequestMethod())) {
                    byte[] data = store.upload(key);
                    if (data == null) {
                        send(exchange, 404, "text/plain", ("no file " + key).getBytes(UTF8));
                    } else {
                        send(exchange, 200, "application/octet-stream", data);
                    }
                } else {
                    store.putUpload(key, readAll(exchange.getRequestBody()));
                    JSONObject answer = new JSONObject();
                    answer.put("key", key);
                    send(exchange, 200, "application/json; charset=utf-8", answer.toJSONString().getBytes(UTF8));
                }
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            }
        }));
        http.start();
        return new BackendServer(http, store);
    }

    public String baseUrl() {
        return store.baseUrl;
    }

    /** The state the server keeps, for tests to read. */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Card payment is a billing service: payWithAdyen answers unpaid unless a test sets this. */
    public static void setCardPaymentsAccepted(boolean accepted) {
        cardPaymentsAccepted = accepted;
    }

    static boolean isCardPaymentsAccepted() {
        return cardPaymentsAccepted;
    }

    /** The request's JSON body (as CtApiRequest posts it), or its form/query fields. */
    private static JSONObject readParams(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), UTF8).trim();
        if (body.startsWith("{")) {
            return JSON.parseObject(body);
        }
        JSONObject params = new JSONObject();
        addFields(params, exchange.getRequestURI().getRawQuery());
        addFields(params, body);
        return params;
    }

    private static void addFields(JSONObject params, String fields) throws UnsupportedEncodingException {
        if (fields == null || fields.isEmpty()) {
            return;
        }
        for (String field : fields.split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(field.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    /** Runs the server as a program: {@code java com.tordetia.stub.BackendServer [port]}. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.baseUrl());
    }
}
