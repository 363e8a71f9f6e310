/*
 * Pins the results of the WeatherUtils helpers. It checks the message shown for each kind of
 * exception and for HTTP error bodies, and the drawable chosen for weather condition ids. It also
 * checks the day name parsed from a date string and the names given to crop and category codes.
 */
package com.app.hfn.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.app.hfn.R;
import com.app.hfn.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class WeatherUtilsTest {

    /**
     * A new AppCompatActivity per call keeps text from an earlier error out of the result; idling
     * the main looper lets whatever handleError posted appear before Screens.text reads the
     * activity.
     */
    private String shownFor(Throwable error) {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WeatherUtils.handleError(error, activity);
        Screens.idle();
        return Screens.text(activity);
    }

    @Test
    public void handleErrorNamesEachKindOfFailure() {
        // SocketTimeoutException gives "Unable to connect", UnknownHostException and a bare
        // IOException give "No internet connection", while the IOException subclasses EOFException
        // and ConnectException get the generic message.
        assertEquals("Unable to connect", shownFor(new SocketTimeoutException()));
        assertEquals("Unknown error occurred", shownFor(new EOFException()));
        assertEquals("Unknown error occurred", shownFor(new ConnectException()));
        assertEquals("No internet connection", shownFor(new UnknownHostException()));
        assertEquals("No internet connection", shownFor(new IOException()));
        assertEquals("Unknown error occurred", shownFor(new IllegalStateException()));
    }

    @Test
    public void handleErrorShowsTheServersErrorField() {
        // A JSON body's "error" value is shown as is; a plain-text body, here with status 502,
        // falls back to the generic message.
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), "{\"error\":\"State not served\"}");
        assertEquals("State not served", shownFor(new HttpException(Response.error(400, body))));

        ResponseBody notJson = ResponseBody.create(MediaType.parse("text/plain"), "Bad gateway");
        assertEquals("Unknown error occurred", shownFor(new HttpException(Response.error(502, notJson))));
    }

    @Test
    public void weatherArtFollowsTheConditionIds() {
        // 504 and 520 must give rain while 511 between them gives snow, and 211 and 781 both give
        // storm; 762 and 450 have no art and return -1.
        assertEquals(R.drawable.art_storm, WeatherUtils.getWeatherIcon(211));
        assertEquals(R.drawable.art_light_rain, WeatherUtils.getWeatherIcon(301));
        assertEquals(R.drawable.art_rain, WeatherUtils.getWeatherIcon(504));
        assertEquals(R.drawable.art_snow, WeatherUtils.getWeatherIcon(511));
        assertEquals(R.drawable.art_rain, WeatherUtils.getWeatherIcon(520));
        assertEquals(R.drawable.art_fog, WeatherUtils.getWeatherIcon(741));
        assertEquals(R.drawable.art_storm, WeatherUtils.getWeatherIcon(781));
        assertEquals(R.drawable.art_clear, WeatherUtils.getWeatherIcon(800));
        assertEquals(R.drawable.art_light_clouds, WeatherUtils.getWeatherIcon(801));
        assertEquals(R.drawable.art_clouds, WeatherUtils.getWeatherIcon(804));
        assertEquals(-1, WeatherUtils.getWeatherIcon(762));
        assertEquals(-1, WeatherUtils.getWeatherIcon(450));
    }

    @Test
    public void dayNamesRunFromSunday() {
        Context context = RuntimeEnvironment.getApplication();
        // The pattern argument must match the input, including a time part; text that does not
        // parse returns an empty string instead of throwing.
        assertEquals("Sunday", WeatherUtils.getDayName(context, "2026-12-13", "yyyy-MM-dd"));
        assertEquals("Monday", WeatherUtils.getDayName(context, "2026-12-14 09:00:00", "yyyy-MM-dd HH:mm:ss"));
        assertEquals("Saturday", WeatherUtils.getDayName(context, "2026-12-19", "yyyy-MM-dd"));
        assertEquals("", WeatherUtils.getDayName(context, "not a date", "yyyy-MM-dd"));
    }

    @Test
    public void cropAndCategoryCodesHaveNames() {
        Context context = RuntimeEnvironment.getApplication();
        // Code "50" names Wheat, while "51" has no name and gives an empty string; category "1"
        // only needs some non-empty name.
        assertEquals("Wheat", WeatherUtils.getCropName(context, "50"));
        assertEquals("", WeatherUtils.getCropName(context, "51"));
        assertTrue(WeatherUtils.getCategoryName(context, "1").length() > 0);
    }
}
