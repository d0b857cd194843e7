/*
 * One shared Retrofit service, built when the object is first used, plus a config load whose
 * callback runs on the main thread. An interceptor may send every request to another scheme, host
 * and port.
 */
package com.template.common.net

import android.os.Handler
import android.os.Looper
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    val apiService: ApiService = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            // The setting api.host takes every request to that host.
            val request = chain.request()
            // Read for each request. An unset or unparsable api.host gives null, and the request
            // goes out as it is. Otherwise only the scheme, host and port change, and the path and
            // query stay.
            val url = HttpUrl.parse(System.getProperty("api.host", ""))?.let {
                request.url().newBuilder().scheme(it.scheme()).host(it.host()).port(it.port()).build()
            }
            chain.proceed(if (url == null) request else request.newBuilder().url(url).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ApiService::class.java)

    fun loadAppConfig(callback: (AppConfig?) -> Unit) {
        apiService.loadAppConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .subscribe({ callback(it) }, { callback(null) })
    }
}
