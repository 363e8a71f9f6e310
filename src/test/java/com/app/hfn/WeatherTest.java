/*
 * Verifies that the weather screen shows only the forecast kept in the session preferences. With
 * nothing stored it shows an empty state. A forecast is then fetched through the Retrofit weather
 * client against the servers StandInServers starts, stored, and the screen is reopened. The
 * expected header is rebuilt from the forecast's first slot with the same WeatherUtils helpers, so
 * it follows whatever data the server returns.
 */
package com.app.hfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.app.hfn.activities.WeatherActivity;
import com.app.hfn.model.ForecastResponse;
import com.app.hfn.model.WeatherSlot;
import com.app.hfn.network.ApiService;
import com.app.hfn.network.RetrofitClient;
import com.app.hfn.utils.WeatherUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServers;

/** J20: the weather screen shows the forecast the Feeds weather card stored. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @Test
    public void theStoredForecastIsShownNowAndByDay() {
        WeatherActivity none = Screens.open(WeatherActivity.class);
        // With no forecast stored, the screen's text is only its title and the no-data message.
        assertEquals("Weather | No weather data yet", Screens.text(none));

        StandInServers.start();
        HFNApp app = (HFNApp) RuntimeEnvironment.getApplication();
        ForecastResponse forecast = RetrofitClient.getWeatherRetrofit(app).create(ApiService.class)
                .getForecast("Pune", "json", "metric", "hour", "IN", "YOUR_WEATHER_API_KEY").blockingGet();
        // Storing the forecast in the session is what the reopened screen reads; the fetch alone
        // changes nothing on screen.
        app.getSessionManager().setWeatherModel(forecast);

        WeatherActivity weather = Screens.open(WeatherActivity.class);
        WeatherSlot now = forecast.getForecastList().get(0);
        String minMax = now.getMain().getTempMin() + "/" + now.getMain().getTempMax();
        // The rain label and the min/max pair each appear twice in the expected text: once in the
        // current summary and again after the day and time.
        String rain = now.getRain() != null ? "rain" : "No rain";
        // The day line is the weekday parsed from dt_txt, a newline, then the 12-hour form of the
        // time after the space, e.g. "09:00:00" becomes its 12-hour text.
        String day = WeatherUtils.getDayName(weather, now.getDtTxt(), "yyyy-MM-dd HH:mm:ss") + "\n"
                + WeatherUtils.formatTime12Hour(now.getDtTxt().split(" ")[1]);
        assertTrue(Screens.text(weather), Screens.text(weather).startsWith("Weather | " + now.getWeather().get(0).getDescription()
                + " | " + now.getMain().getTemp() + "\u00B0C | " + minMax + " | " + rain + " | " + day + " | " + rain + " | " + minMax));
        // For this server's forecast the day list is expected to hold 40 rows while the hourly
        // list holds none.
        assertEquals(40, ((RecyclerView) weather.findViewById(R.id.rv_days)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) weather.findViewById(R.id.rv_hourly)).getAdapter().getItemCount());
    }
}
