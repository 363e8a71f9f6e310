/*
 * Displays a weather screen. onCreate inflates the layout and binds its views, then sets up a
 * vertical list for days and a horizontal one for hours. It then fills the card from the forecast
 * kept by the application's session manager. The HFNApp instance stored in app is the only route
 * to that data, so the activity depends on HFNApp being the application class. The toolbar's home
 * item acts as back.
 */
package com.app.hfn.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.adapter.WeatherDaysAdapter;
import com.app.hfn.adapter.WeatherHourAdapter;
import com.app.hfn.model.ForecastEntry;
import com.app.hfn.model.ForecastResponse;
import com.app.hfn.model.WeatherSlot;
import com.app.hfn.widget.CustomTextViewRegular;

import java.util.ArrayList;

/**
 * Shows the weather card only when the preferences report weather data. Otherwise it shows a
 * no-data message. The card shows the first entry of the stored forecast and the days list all of
 * its entries; the hourly list stays empty, since no request in the app fetches hourly entries.
 */
public class WeatherActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_weather_text)
    CustomTextViewRegular tvWeatherText;
    @BindView(R.id.tv_temparature)
    CustomTextViewRegular tvTemparature;
    @BindView(R.id.tv_min_max)
    CustomTextViewRegular tvMinMax;
    @BindView(R.id.tv_rain)
    CustomTextViewRegular tvRain;
    @BindView(R.id.tv_wind)
    CustomTextViewRegular tvWind;
    @BindView(R.id.tv_humidity)
    CustomTextViewRegular tvHumidity;
    @BindView(R.id.rv_days)
    RecyclerView rvDays;
    @BindView(R.id.rv_hourly)
    RecyclerView rvHourly;
    @BindView(R.id.tv_no_weather_text)
    CustomTextViewRegular tvNoWeatherText;
    @BindView(R.id.cv)
    CardView cv;
    Context context;
    HFNApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // Binding must follow setContentView, since it looks the annotated ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        context = this;
        // The cast throws ClassCastException unless the application class is HFNApp.
        app = (HFNApp) getApplicationContext();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        LinearLayoutManager daysLayoutManager = new LinearLayoutManager(context);
        rvDays.setLayoutManager(daysLayoutManager);
        rvDays.setItemAnimator(new DefaultItemAnimator());
        // Horizontal and not reversed, so hourly items run left to right.
        LinearLayoutManager hourlyLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvHourly.setLayoutManager(hourlyLayoutManager);
        rvHourly.setItemAnimator(new DefaultItemAnimator());
        // The check comes first so getWeatherModel is only read when a forecast has been stored.
        if (app.getSessionManager().hasWeatherModel()) {
            cv.setVisibility(View.VISIBLE);
            tvNoWeatherText.setVisibility(View.GONE);
            ForecastResponse forecast = app.getSessionManager().getWeatherModel();
            // Assumes the stored list holds at least one entry; get(0) on an empty list throws
            // IndexOutOfBoundsException.
            WeatherSlot current = forecast.getForecastList().get(0);
            // Appending an empty string turns a null description into the text "null" instead of
            // passing null.
            tvWeatherText.setText(current.getWeather().get(0).getDescription() + "");
            // Appends a degree sign and C, so a temperature printed as 24.5 shows as 24.5°C. The
            // min/max line below gets no unit, e.g. 21.0/27.3.
            tvTemparature.setText(current.getMain().getTemp() + "\u00B0C");
            tvMinMax.setText(current.getMain().getTempMin() + "/" + current.getMain().getTempMax());
            // Only the presence of a rain object is used; its amount is not shown.
            if (current.getRain() != null) {
                tvRain.setText(getResources().getString(R.string.rain));
            } else {
                tvRain.setText(getResources().getString(R.string.no_rain));
            }
            rvDays.setAdapter(new WeatherDaysAdapter(context, forecast));
            rvHourly.setAdapter(new WeatherHourAdapter(context, new ArrayList<ForecastEntry>()));
        } else {
            cv.setVisibility(View.GONE);
            tvNoWeatherText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The action bar's home item behaves like the back button, and returning true marks it
        // handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
