/*
 * Declares the two Retrofit GET checks, one for the app version and one for the live plugin; they
 * share device_os and differ in path and in the name of the version query.
 */
package com.caltarel.youwen.updateapp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionService {

    /**
     * 查看版本信息
     */

    @GET("common/v1/checkAppUpdate")
    Observable<YwenVersionEntity> checkVersion(@Query("device_os") String device_os, @Query("app_version") String device_version);

    @GET("common/v1/checkLivePlugUpdate")
    Observable<YwenVersionEntity> checkPushPlugin(@Query("device_os") String device_os, @Query("plug_version") String plug_version);


}
