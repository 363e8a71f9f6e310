package com.app.hfn.network;

import b.c.i;

import com.app.hfn.model.DistrictResponse;
import com.app.hfn.model.ForecastResponse;
import com.app.hfn.model.MarketResponse;
import com.app.hfn.model.PointsResponse;
import com.app.hfn.model.PostDetailsResponse;
import com.app.hfn.model.PriceResponse;
import com.app.hfn.model.StateResponse;
import com.app.hfn.model.StatusResponse;

import d.ad;

import f.b.f_2;
import f.b.k;
import f.b.o;
import f.b.t;
import f.b.u;

import java.util.Map;

public interface ApiService
<T> {
    /**
     * Every argument goes out under the name shown beside it, so appId is sent as "APPID".
     * Changing those strings changes what the server receives.
     */
    @f_2(a = "/data/2.5/forecast")
    i<ForecastResponse> getForecast(@t(a = "q") String query, @t(a = "mode") String mode, @t(a = "units") String units, @t(a = "type") String type, @t(a = "lang") String lang, @t(a = "APPID") String appId);

    /**
     * Declares a Content-Type header even though the call carries only a map argument.
     */
    @f_2(a = "/api/sendhttp.php")
    @k(a = "Content-Type: application/json")
    i<ad> sendHttp(@u Map<String, String> authToken);

    /**
     * All four endpoints below take their inputs as a single map named authToken. Keys must match
     * what the server expects.
     */
    @o(a = "/api/hfn/updatePointsCF")
    i<PointsResponse> updatePoints(@u Map<String, String> authToken);

    @o(a = "/api/hfn/notifyUserOnCommentedCF")
    i<StatusResponse> notifyUserOnCommented(@u Map<String, String> authToken);

    @o(a = "/api/hfn/notifiyInterestingPostCF")
    i<StatusResponse> notifyInterestingPost(@u Map<String, String> authToken);

    @f_2(a = "/api/hfn/getFarmerPostDetails")
    i<PostDetailsResponse> getFarmerPostDetails(@u Map<String, String> authToken);

    // ::: PRICING APIs :::

    @f_2(a = "/cropPricing/listStates")
    i<StateResponse> listStates();

    /**
     * The shared client already adds this Content-Type header to every request, so the header here
     * duplicates it.
     */
    @k(a = "Content-Type: application/json")
    @o(a = "/cropPricing/listDistricts")
    i<DistrictResponse> listDistricts(@f.b.a_2 Map<String, String> data);

    @k(a = "Content-Type: application/json")
    @o(a = "/cropPricing/listMarkets")
    i<MarketResponse> listMarkets(@f.b.a_2 Map<String, String> data);

    @k(a = "Content-Type: application/json")
    @o(a = "/cropPricing/prices")
    i<PriceResponse> getPrices(@f.b.a_2 Map<String, String> data);
}
