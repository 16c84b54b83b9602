package com.base.http.net.common;

import com.base.http.net.download.ProgressHelper;
import com.base.http.utils.Utils;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services. A success is HTTP 200 with the bare payload: plain text for String
 * results (the scalars converter comes first), JSON for entities and lists; any other status ends in
 * DefaultObserver.onError.
 */
public class IdeaApi {

    /**
     * @param helper reports download progress when not null
     */
    public static <T> T getApiService(Class<T> service, String baseUrl, ProgressHelper helper) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Points the request at the replacement server when the setting is on.
                        return chain.proceed(Utils.toServer(chain.request()));
                    }
                });
        if (helper != null) {
            client.addNetworkInterceptor(helper.getInterceptor());
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
