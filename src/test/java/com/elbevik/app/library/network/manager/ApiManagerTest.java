/*
 * Exercises ApiManager's asynchronous GET and form POST against an HttpServer on the loopback
 * interface, and checks what reaches an ApiRequestListener. A new server is started before each
 * test and stopped after it. The ApiManager singleton is initialised again each time with the
 * Robolectric application. Each request's result is read only after Recorder.await has pumped the
 * main looper. The last test also polls the requests BackendHarness recorded, looking for the
 * error report that a failed POST sends.
 */
package com.elbevik.app.library.network.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import standin.BackendHarness;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    /**
     * Created in startServer and stopped in stopServer, so each test gets its own server.
     */
    private HttpServer server;
    private String baseUrl;

    /** Answers /echo with an ApiResponseInfo whose Value is the method and the parameters it got, and /fail with HTTP 500. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when baseUrl is built; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // getQuery returns null when the URL has no query, which is why the POST test expects
            // the word null. A GET has an empty body, which leaves a trailing space.
            String value = exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " " + body;
            reply(exchange, 200, "{\"ResultCode\":1,\"ResultMessage\":\"ok\",\"Value\":\"" + value + "\"}");
        });
        server.createContext("/fail", exchange -> reply(exchange, 500, "server down"));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // Runs before every test, so the singleton is bound to the application of the current
        // test.
        ApiManager.getInstance().init(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAndPostHandTheParsedResponseToTheListener() throws Exception {
        HashMap<String, String> query = new HashMap<>();
        query.put("page", "2");
        Recorder get = new Recorder();
        // The URL already carries os=1, and the map adds page=2; the echo "GET os=1&page=2 " shows
        // the map's pair was appended after the existing query with an ampersand.
        ApiManager.getInstance().getAsync("test", baseUrl + "/echo?os=1", query, token(), get);
        assertEquals("GET os=1&page=2 ", get.await());

        HashMap<String, String> form = new HashMap<>();
        form.put("name", "Ann");
        Recorder post = new Recorder();
        // There is no query, so the echo shows null, and the form map arrives URL-encoded in the
        // body as name=Ann.
        ApiManager.getInstance().postWithParams("test", baseUrl + "/echo", null, form, token(), post);
        assertEquals("POST null name=Ann", post.await());
    }

    @Test
    public void httpErrorReachesTheErrorPath() throws Exception {
        Recorder get = new Recorder();
        ApiManager.getInstance().getAsync("test", baseUrl + "/fail", null, token(), get);
        // onError receives the HTTP status as the code, responseFromServerError as the message and
        // the raw response body as the data.
        assertEquals("error 500 responseFromServerError server down", get.await());
    }

    @Test
    public void failedPostReportNamesItsParamsWithoutTheirValues() throws Exception {
        HashMap<String, String> form = new HashMap<>();
        form.put("username", "ann");
        form.put("userpwd", "Secret-Pw-42");
        Recorder post = new Recorder();
        ApiManager.getInstance().postWithParams("test", baseUrl + "/fail", null, form, token(), post);
        assertEquals("error 500 responseFromServerError server down", post.await());

        // The report is sent after the error callback, so it is polled for up to 10 seconds,
        // rescanning every recorded request on each pass.
        String report = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (report == null && System.currentTimeMillis() < deadline) {
            for (Map<String, Object> request : BackendHarness.requests()) {
                Object json = ((Map<?, ?>) request.get("params")).get("json");
                // A request matches when its path is the error-report endpoint and its json param
                // mentions the failing URL.
                if ("/v1/rat/AddErrorMsg".equals(request.get("path")) && String.valueOf(json).contains("/fail")) {
                    report = String.valueOf(json);
                }
            }
            Thread.sleep(10);
        }
        // The report is passed as the failure message so its text shows on failure; the null check
        // keeps contains from being called on null.
        assertTrue(report, report != null && report.contains("userpwd"));
        // The parameter name must appear in the report, but the value given to userpwd must not.
        assertFalse(report, report.contains("Secret-Pw-42"));
    }

    /**
     * The anonymous subclass keeps the generic type ApiResponseInfo<String> at runtime, so Gson
     * can parse Value as a String.
     */
    private static TypeToken<ApiResponseInfo<String>> token() {
        return new TypeToken<ApiResponseInfo<String>>() {
        };
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, String text) throws java.io.IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The length is sent before the body, so it must be the UTF-8 byte count, not the
        // character count.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Records the first outcome; await idles the main looper, where the callbacks run, until one arrives. */
    private static class Recorder extends ApiRequestListener<ApiResponseInfo<String>> {
        /**
         * Stays null until a callback fires; await loops while it is null.
         */
        String outcome;

        @Override
        public void onStart() {
        }

        @Override
        public void onResponse(ApiResponseInfo<String> response) {
            outcome = response.getValue();
        }

        @Override
        public void onError(int code, String msg, String data) {
            outcome = "error " + code + " " + msg + " " + data;
        }

        /**
         * Returns null if nothing arrives within 10 seconds, which makes the caller's assertEquals
         * fail.
         */
        String await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10000;
            while (outcome == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return outcome;
        }
    }
}
