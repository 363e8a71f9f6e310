package com.app.hfn.network;

import android.content.Context;

import com.c.a.a.a.g_2;

import d.ac;
import d.u;
import d.x;

import f.l;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Holds one shared client and one lazily built instance per base URL in static fields. They live
 * for the whole process and are never rebuilt.
 */
public class RetrofitClient {

    private static l googleApisRetrofit = null;
    /**
     * The same 20-second value feeds all three timeout setters below.
     */
    private static int timeoutSeconds = 20;

    private static x httpClient;
    private static l cropPricingRetrofit;
    private static l weatherRetrofit;
    private static l backendRetrofit;
    private static l msg91Retrofit;

    private static void initHttpClient(final Context context) {
        x.a_2 okHttpClientBuilder = new x().y();
        okHttpClientBuilder.a(timeoutSeconds, TimeUnit.SECONDS)
                .b(timeoutSeconds, TimeUnit.SECONDS)
                .c(timeoutSeconds, TimeUnit.SECONDS);
        d.b.a_2 loggingInterceptor = new d.b.a_2();
        loggingInterceptor.a(d.b.a_2.a_3.NONE);
        okHttpClientBuilder.a(loggingInterceptor);
        // Sends JSON headers with every request
        okHttpClientBuilder.a(new u() {
            @Override
            public ac a(u.a_2 chain) throws IOException {
                // The request is rebuilt with both headers, so every endpoint on every base URL
                // sends them. This includes calls that carry no body.
                return chain.a(chain.a().e()
                        .b("Accept", "application/json")
                        .b("Content-Type", "application/json")
                        .a());
            }
        });

        // Built once and shared by every instance below, so changing timeouts or headers here
        // affects all of them.
        httpClient = okHttpClientBuilder.a();
    }

    public static l getGoogleApisRetrofit(final Context context) {
        // Each getter repeats this check, so whichever one runs first builds the shared client.
        if (httpClient == null) {
            initHttpClient(context);
        }
        // Created on the first call and reused afterwards. The context passed on later calls has
        // no effect.
        if (googleApisRetrofit == null) {
            googleApisRetrofit = new l.a_2()
                    .a("https://www.googleapis.com/")
                    .a(httpClient)
                    .a(g_2.a())
                    .a(f.a.a.a_2.a())
                    .a();
        }
        return googleApisRetrofit;
    }

    public static l getWeatherRetrofit(final Context context) {
        if (httpClient == null) {
            initHttpClient(context);
        }
        // Same shared client and builder chain as the other getters; only the base URL differs.
        if (weatherRetrofit == null) {
            weatherRetrofit = new l.a_2()
                    .a("https://api.openweathermap.org/")
                    .a(httpClient)
                    .a(g_2.a())
                    .a(f.a.a.a_2.a())
                    .a();
        }
        return weatherRetrofit;
    }

    public static l getBackendRetrofit(final Context context) {
        if (httpClient == null) {
            initHttpClient(context);
        }
        if (backendRetrofit == null) {
            // The base URL carries an explicit port, which every backend call uses.
            backendRetrofit = new l.a_2()
                    .a("https://farm-backend.example:8080/")
                    .a(httpClient)
                    .a(g_2.a())
                    .a(f.a.a.a_2.a())
                    .a();
        }
        return backendRetrofit;
    }

    public static l getMsg91Retrofit(final Context context) {
        if (httpClient == null) {
            initHttpClient(context);
        }
        if (msg91Retrofit == null) {
            msg91Retrofit = new l.a_2()
                    .a("https://api.msg91.com/")
                    .a(httpClient)
                    .a(g_2.a())
                    .a(f.a.a.a_2.a())
                    .a();
        }
        return msg91Retrofit;
    }

    public static l getCropPricingRetrofit(final Context context) {
        if (httpClient == null) {
            initHttpClient(context);
        }
        if (cropPricingRetrofit == null) {
            cropPricingRetrofit = new l.a_2()
                    .a("https://market-rates.example/")
                    .a(httpClient)
                    .a(g_2.a())
                    .a(f.a.a.a_2.a())
                    .a();
        }
        return cropPricingRetrofit;
    }

}
