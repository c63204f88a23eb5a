/*
 * Builds one Retrofit-backed ApiService on first use, with Gson for bodies and RxJava2 call
 * adapters, and hands the same instance to every later caller.
 */
package com.velvovan.djzx.net;

import com.velvovan.djzx.api.ApiService;
import com.velvovan.djzx.api.UrlConstant;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 请求入口：Gson 解析，返回 RxJava2 的 Observable
 */
public class RetrofitManger {

    private static ApiService apiService;

    /**
     * Synchronized so two threads calling at once cannot both see null and build separate
     * services.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(UrlConstant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
