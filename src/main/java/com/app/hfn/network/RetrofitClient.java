/*
 * Builds and caches the Retrofit instances the app reaches its services through. Each public
 * getter first creates the shared OkHttp client if none exists. It then builds its own Retrofit on
 * first use, with that client, RxJava2 call adapters and Gson conversion, and returns the same
 * instance afterwards. Every request through any of them gets the same timeouts and JSON headers.
 */
package com.app.hfn.network;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each base URL is a setting: the system property named beside it, or the service's own address.
 * Holds one shared client and one lazily built instance per base URL in static fields. They live
 * for the whole process and are never rebuilt.
 */
public class RetrofitClient {

    private static Retrofit googleApisRetrofit = null;
    /**
     * Applied separately to connect, read and write, so each phase may take up to 20 seconds.
     */
    private static int timeoutSeconds = 20;

    /**
     * Set by initHttpClient, and every getter checks it and builds it on first need.
     */
    private static OkHttpClient httpClient;
    private static Retrofit cropPricingRetrofit;
    private static Retrofit weatherRetrofit;
    private static Retrofit backendRetrofit;
    private static Retrofit msg91Retrofit;

    private static void initHttpClient(final Context context) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient().newBuilder();
        okHttpClientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor write nothing, so raising it here logs requests
        // from all five instances.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        okHttpClientBuilder.addInterceptor(loggingInterceptor);
        // Sends JSON headers with every request
        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // header replaces any value already set, so these values win over the @Headers
                // values in ApiService and are sent on GET calls too.
                return chain.proceed(chain.request().newBuilder()
                        .header("Accept", "application/json")
                        .header("Content-Type", "application/json")
                        .build());
            }
        });

        // Assigned last, so the field stays null if building throws and the next getter call tries
        // again.
        httpClient = okHttpClientBuilder.build();
    }

    public static Retrofit getGoogleApisRetrofit(final Context context) {
        if (httpClient == null) {
            initHttpClient(context);
        }
        // The system property is read only on this first build, so later changes to it have no
        // effect on the cached instance.
        if (googleApisRetrofit == null) {
            // Retrofit rejects a base URL whose path does not end in a slash, so any property
            // override must keep the trailing slash.
            googleApisRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("hfn.googleapis.url", "https://www.googleapis.com/"))
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return googleApisRetrofit;
    }

    public static Retrofit getWeatherRetrofit(final Context context) {
        if (httpClient == null) {
            initHttpClient(context);
        }
        // Follows the same steps as getGoogleApisRetrofit, with its own cached field and property
        // name.
        if (weatherRetrofit == null) {
            weatherRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("hfn.weather.url", "https://api.openweathermap.org/"))
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return weatherRetrofit;
    }

    /**
     * The default address carries port 8080, which a property override must restate if that port
     * is still needed.
     */
    public static Retrofit getBackendRetrofit(final Context context) {
        if (httpClient == null) {
            initHttpClient(context);
        }
        if (backendRetrofit == null) {
            backendRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("hfn.backend.url", "https://farm-backend.example:8080/"))
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return backendRetrofit;
    }

    public static Retrofit getMsg91Retrofit(final Context context) {
        if (httpClient == null) {
            initHttpClient(context);
        }
        if (msg91Retrofit == null) {
            msg91Retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("hfn.sms.url", "https://api.msg91.com/"))
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return msg91Retrofit;
    }

    public static Retrofit getCropPricingRetrofit(final Context context) {
        // The context only passes to initHttpClient, and only when no client exists yet.
        if (httpClient == null) {
            initHttpClient(context);
        }
        if (cropPricingRetrofit == null) {
            cropPricingRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("hfn.pricing.url", "https://market-rates.example/"))
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return cropPricingRetrofit;
    }

}
