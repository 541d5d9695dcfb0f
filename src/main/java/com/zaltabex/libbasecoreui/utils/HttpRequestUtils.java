/*
 * post hands the call to request on an io thread, which builds the form body and sends it with
 * HttpURLConnection. deliver then parses the reply envelope on the main thread and calls exactly
 * one listener method. The class keeps no per-call state, and the shared Gson only parses the data
 * field.
 */
package com.zaltabex.libbasecoreui.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener;
import com.zaltabex.libbasecoreui.listener.TokenErrorBackListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests to the app's backend: a form POST to AppConfigInfo.BASE_URL + path, sent on the io
 * scheduler. The server answers {"code":0,"msg":"...","data":...}; the listener hears the outcome
 * on the main thread: onSuccess with data parsed as dataType when code is 0, tokenError when code
 * is CODE_TOKEN_ERROR and the listener takes it, else onFailed with msg (or the network error).
 */
public class HttpRequestUtils {

    /**
     * Envelope code for a successful answer; the data field is parsed only for this code.
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * The server does not know the token: it expired, was logged out or its account deleted.
     */
    public static final int CODE_TOKEN_ERROR = 401;

    /**
     * A single Gson instance serves every call and holds no per-request state.
     */
    private static final Gson GSON = new Gson();

    public static <T> Disposable post(String path, Map<String, String> params, Type dataType,
                                      BaseCallBackListener<T> listener) {
        // Runs synchronously on the caller's thread, before anything is sent.
        listener.onHandlerStart();
        // Disposing the returned Disposable stops the listener from hearing the outcome, for
        // example when its page closes. Any exception from request, including a timeout or an
        // error status, reaches the error consumer.
        return Single.fromCallable(() -> request(path, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> deliver(answer, dataType, listener),
                        error -> listener.onFailed("网络异常，请稍后重试"));
    }

    private static String request(String path, Map<String, String> params) throws IOException {
        // Pairs are joined in the map's iteration order and each is URL-encoded, so {content=a b,
        // contact=} gives content=a+b&contact=.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfigInfo.BASE_URL + path).openConnection();
        try {
            // Ten seconds each to connect and to wait for data; a timeout throws and ends as the
            // network error message.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for HTTP error statuses, so those also end as the network
            // error message.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
                return answer.toString("UTF-8");
            }
        } finally {
            // The connection is released whether the exchange succeeded or threw.
            connection.disconnect();
        }
    }

    private static <T> void deliver(String answer, Type dataType, BaseCallBackListener<T> listener) {
        JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
        int code = json.get("code").getAsInt();
        // A missing msg becomes an empty string.
        String msg = json.has("msg") ? json.get("msg").getAsString() : "";
        if (code == CODE_SUCCESS) {
            T data = GSON.fromJson(json.get("data"), dataType);
            listener.onSuccess(data);
        } else if (code == CODE_TOKEN_ERROR && listener instanceof TokenErrorBackListener) {
            ((TokenErrorBackListener<T>) listener).tokenError(code, msg);
        } else {
            // All other codes end here, and so does 401 for a listener without tokenError:
            // {"code":401,"msg":"x"} sent to a plain listener gives onFailed("x").
            listener.onFailed(msg);
        }
    }
}
