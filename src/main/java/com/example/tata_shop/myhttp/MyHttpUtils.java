/*
 * Sends a form POST on OkHttp's background threads and parses a successful body with Gson into the
 * given class. The bean or an error goes to the callback on the main thread through a handler. One
 * client and one handler are shared by every call.
 */
package com.example.tata_shop.myhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static <T> void postHttpMessage(String url, Map<String, String> map, Class<T> clazz, RequestCallBack<T> callBack) {
        FormBody.Builder body = new FormBody.Builder();
        // A null key or value makes FormBody throw here, before any request is enqueued.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A connection failure has no HTTP code, so -1 is passed.
                handler.post(() -> callBack.requestError(e.toString(), -1));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // Only the HTTP code decides success, so a body whose status field reports an
                    // error still reaches requestSuccess. An empty body makes Gson return null,
                    // which is handled like a failed code.
                    T bean = r.isSuccessful() ? new Gson().fromJson(r.body().string(), clazz) : null;
                    if (bean == null) throw new IOException("HTTP " + r.code());
                    handler.post(() -> callBack.requestSuccess(bean));
                } catch (Exception e) {
                    handler.post(() -> callBack.requestError(e.toString(), response.code()));
                }
            }
        });
    }
}
