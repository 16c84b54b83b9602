/*
 * Posts a string map as a form-encoded body with OkHttp on a client built fresh for each call and
 * delivers the outcome asynchronously to the callback, with an empty map sending an empty form.
 */
package com.belnofen.communityinfo.api;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkhttpMethod {
    public static void httpPost(String url, Map<String, String> params, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        for (String key : params.keySet()) {
            formBodyBuilder.add(key, params.get(key));
        }
        FormBody formBody = formBodyBuilder.build();
        Request request = new Request.Builder().post(formBody).url(url).build();
        okHttpClient.newCall(request).enqueue(callback);
    }
}
