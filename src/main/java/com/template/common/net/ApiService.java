/*
 * Declares the Retrofit endpoints the app calls: a startup configuration fetch, a POST for the
 * sports news list, and a GET for one news detail with its page URL as a query parameter, each
 * returned as an RxJava Flowable.
 */
package com.template.common.net;

import com.template.common.data.net.SportsNews;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    // 获取启动配置
    @GET("https://config.example/app/config")
    Flowable<AppConfig> loadAppConfig();

    //运动界面资讯
    @POST("https://api.example/headline/get_common_information")
    Flowable<SportsNewsResp<List<SportsNews>>> loadSportsNews(@Body SportNewsRequest request);

    //资讯详情
    @GET("https://app.finance.sina.com.cn/toutiao/content")
    Flowable<SinaDetailResp> loadNewsDetail(@Query("url") String url);

}
