/*
 * Builds the app's Retrofit service once, on first use: fastjson converts bodies and RxJava2 turns
 * calls into observables. The first getInstance call reads MxApplication.context, so that field
 * must already be set.
 */
package com.belbedor.stringchat.network;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.MxApplication;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds the one ApiService. Every request, absolute URLs included, goes to the server named by the
 * string resource server_url.
 */
public class BaseRequest {

    private static BaseRequest instance;
    private final ApiService apiService;

    private BaseRequest() {
        HttpUrl server = HttpUrl.get(MxApplication.context.getString(R.string.server_url));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                })
                .addInterceptor(new CommonInterceptor())
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(server)
                .client(client)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that threads racing on the first call still share one instance.
     */
    public static synchronized BaseRequest getInstance() {
        if (instance == null) {
            instance = new BaseRequest();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
