/*
 * Retrofit endpoints for resource traffic: downloading files from absolute URLs, fetching the
 * remote resource config, and fetching arbitrary JSON.
 */
package com.lorberio.resimpl;

import com.lorberio.libserverres.ResourceConfig;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    @GET("android_config/config.json")
    Call<ResourceConfig> readRemoteConfig();

    @GET
    Call<ResponseBody> readRemoteJson(@Url String url);
}
