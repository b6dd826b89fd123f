/*
 * Builds the token validation request from the appid, token and appkey in a Bundle, signs it,
 * posts it as JSON on a new background thread, and passes the parsed answer to a RequestCallback
 * on the main thread. The callback receives an error code and message, both empty on success, and
 * the response JSON, which is empty when anything failed. getInstance hands out one shared
 * Request, but each call runs on its own thread, so calls may overlap.
 */
package com.elbevik.app.xuequ.account.util.chinamobile.tokenValidate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Checks a one-click login token at the carrier's validation service: the signed parameters go
 * out as JSON, and the answer comes back on the main thread.
 */
public class Request {

    private static final String URL_TOKEN_VALIDATE = "https://www.cmpassport.example/unisdk/rsapi/loginTokenValidate";
    private static Request instance;

    public static synchronized Request getInstance(Context context) {
        if (instance == null) {
            instance = new Request();
        }
        return instance;
    }

    /** values: "appid", "appkey" and "token". */
    public void tokenValidate(Bundle values, final RequestCallback callback) {
        TokenValidateParameter parameter = new TokenValidateParameter();
        parameter.setVersion("2.0");
        // A UUID without its hyphens gives 32 hex characters, new for each request.
        parameter.setMsgid(UUID.randomUUID().toString().replace("-", ""));
        // Seventeen digits: four for the year, two each for month, day, hour, minute and second,
        // then three for milliseconds, in the device's time zone.
        parameter.setSystemtime(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()));
        parameter.setStrictcheck("0");
        parameter.setAppid(values.getString("appid"));
        parameter.setToken(values.getString("token"));
        // The appkey only feeds the sign; it is never set on the parameter itself.
        parameter.setSign(parameter.computeSign(values.getString("appkey")));
        final String body = parameter.toJson().toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result;
                String code = "";
                String message = "";
                try {
                    // A status of 400 or above makes getInputStream throw, so such answers land in
                    // the catch with an empty JSON object.
                    HttpURLConnection c = (HttpURLConnection) new URL(URL_TOKEN_VALIDATE).openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    try (InputStream in = c.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            answer.write(buffer, 0, n);
                        }
                    }
                    // A body that is not a JSON object also throws here and lands in the catch.
                    result = new JSONObject(answer.toString("UTF-8"));
                } catch (Exception e) {
                    result = new JSONObject();
                    // On failure the code is the exception's class name and the message its text,
                    // or the word null when it has none.
                    code = e.getClass().getSimpleName();
                    message = String.valueOf(e.getMessage());
                }
                // Copies into final locals because result, code and message are assigned in both
                // branches, so the anonymous Runnable cannot capture them directly.
                final JSONObject json = result;
                final String errorCode = code;
                final String errorMessage = message;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, so the callback may touch views; the callback
                        // must not be null.
                        callback.onResponse(errorCode, errorMessage, json);
                    }
                });
            }
        }).start();
    }
}
