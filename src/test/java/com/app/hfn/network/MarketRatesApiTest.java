/*
 * Calls StandInServers.start() and then drives the crop-pricing Retrofit ApiService, waiting on
 * each call with blockingGet. The calls run in order: the list of states, then the districts of
 * one state, then the prices for one market, checking names, counts and the first price row.
 */
package com.app.hfn.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.hfn.model.DistrictResponse;
import com.app.hfn.model.PriceResponse;
import com.app.hfn.model.StateResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class MarketRatesApiTest {

    @Test
    public void statesDistrictsAndPricesComeThroughApiService() {
        // Started before the client is built and used, so the three requests have a server to
        // answer them.
        StandInServers.start();
        ApiService api = RetrofitClient.getCropPricingRetrofit(RuntimeEnvironment.getApplication()).create(ApiService.class);

        List<String> states = new ArrayList<>();
        for (StateResponse.State state : api.listStates().blockingGet().getStates()) {
            states.add(state.getState());
        }
        // The joined list is the failure message, so a miss shows every state name actually
        // returned.
        assertTrue(states.toString(), states.contains("Maharashtra"));

        Map<String, String> params = new HashMap<>();
        params.put("state", "Maharashtra");
        DistrictResponse districts = api.listDistricts(params).blockingGet();
        assertEquals(2, districts.getDistricts().size());

        // The same map is reused, so the price query sends state, district and market together.
        params.put("district", "Pune");
        params.put("market", "Junnar");
        PriceResponse prices = api.getPrices(params).blockingGet();
        assertEquals(3, prices.getPrices().size());
        assertEquals("Tomato", prices.getPrices().get(0).getCommodity());
        // The price row is compared as the string "1300", so the response model keeps it as text.
        assertEquals("1300", prices.getPrices().get(0).getMaxPrice());
    }
}
