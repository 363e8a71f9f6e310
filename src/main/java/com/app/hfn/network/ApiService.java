/*
 * Declares the app's HTTP calls as Retrofit methods, each returning an RxJava Single that emits
 * one parsed body or an error. A forecast call, a raw send call, four backend calls and four
 * pricing calls share this interface. An instance must therefore come from a Retrofit whose base
 * URL serves the calls made through it.
 */
package com.app.hfn.network;

import io.reactivex.Single;

import com.app.hfn.model.DistrictResponse;
import com.app.hfn.model.ForecastResponse;
import com.app.hfn.model.MarketResponse;
import com.app.hfn.model.PointsResponse;
import com.app.hfn.model.PostDetailsResponse;
import com.app.hfn.model.PriceResponse;
import com.app.hfn.model.StateResponse;
import com.app.hfn.model.StatusResponse;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * Every path starts with a slash, so Retrofit resolves it from the host root and drops any
     * path part of the base URL.
     */
    @GET("/data/2.5/forecast")
    Single<ForecastResponse> getForecast(@Query("q") String query, @Query("mode") String mode, @Query("units") String units, @Query("type") String type, @Query("lang") String lang, @Query("APPID") String appId);

    /**
     * Returns the raw ResponseBody with no Gson parsing, so the caller must read and close it.
     */
    @GET("/api/sendhttp.php")
    @Headers("Content-Type: application/json")
    Single<ResponseBody> sendHttp(@QueryMap Map<String, String> params);

    /**
     * All four endpoints below take their inputs as a single map named params. Keys must match
     * what the server expects.
     */
    @POST("/api/hfn/updatePointsCF")
    Single<PointsResponse> updatePoints(@QueryMap Map<String, String> params);

    @POST("/api/hfn/notifyUserOnCommentedCF")
    Single<StatusResponse> notifyUserOnCommented(@QueryMap Map<String, String> params);

    @POST("/api/hfn/notifiyInterestingPostCF")
    Single<StatusResponse> notifyInterestingPost(@QueryMap Map<String, String> params);

    @GET("/api/hfn/getFarmerPostDetails")
    Single<PostDetailsResponse> getFarmerPostDetails(@QueryMap Map<String, String> params);

    // ::: PRICING APIs :::

    @GET("/cropPricing/listStates")
    Single<StateResponse> listStates();

    /**
     * Gson writes the map as a flat JSON object in the request body.
     */
    @Headers("Content-Type: application/json")
    @POST("/cropPricing/listDistricts")
    Single<DistrictResponse> listDistricts(@Body Map<String, String> data);

    @Headers("Content-Type: application/json")
    @POST("/cropPricing/listMarkets")
    Single<MarketResponse> listMarkets(@Body Map<String, String> data);

    @Headers("Content-Type: application/json")
    @POST("/cropPricing/prices")
    Single<PriceResponse> getPrices(@Body Map<String, String> data);
}
