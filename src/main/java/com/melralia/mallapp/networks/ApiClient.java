/*
 * Lazily builds the one OkHttpClient and Retrofit MallApi used by UserManager and shares them
 * through static fields. api() creates both on its first call under the class lock, so concurrent
 * first callers still get a single instance. client() calls api() first, so it never returns the
 * client before it exists.
 */
package com.melralia.mallapp.networks;

import android.text.TextUtils;

import com.melralia.mallapp.MallApplication;
import com.melralia.mallapp.R;
import com.melralia.mallapp.utils.SecurePreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static OkHttpClient client;
    private static MallApi api;

    public static String baseUrl() {
        // A system property named mall.api overrides the string resource; the value is read only
        // when api() first builds Retrofit.
        return System.getProperty("mall.api", MallApplication.getContext().getString(R.string.mall_api));
    }

    public static synchronized MallApi api() {
        if (api == null) {
            client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Read on every request, so a token saved later applies without rebuilding the
                    // client; for example, "abc" sends "Authorization: Bearer abc", and an empty
                    // token sends no header.
                    String token = SecurePreferences.getInstance().getString("Authorization", "");
                    Request request = chain.request();
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
            // createAsync runs calls on OkHttp's own threads, so subscribing starts the request
            // without blocking the caller.
            api = new Retrofit.Builder().baseUrl(baseUrl()).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createAsync())
                    .build().create(MallApi.class);
        }
        return api;
    }

    public static OkHttpClient client() {
        api();
        return client;
    }
}
