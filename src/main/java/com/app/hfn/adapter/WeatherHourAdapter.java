/*
 * Fills a list of hourly forecast rows, one per ForecastEntry in the list given to the
 * constructor, each showing an hour label and a temperature. Rows are inflated from
 * layout_weather_hourly, and MyViewHolder looks up their views once through ButterKnife.
 */
package com.app.hfn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hfn.R;
import com.app.hfn.model.ForecastEntry;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomTextViewRegular;

import java.util.List;

/**
 * Shows one row per forecast entry. The constructor sets forecasts and context, which getItemCount
 * and onCreateViewHolder read with no null check.
 */
public class WeatherHourAdapter extends RecyclerView.Adapter<WeatherHourAdapter.MyViewHolder> {
    List<ForecastEntry> forecasts;
    Context context;

    public WeatherHourAdapter(Context context, List<ForecastEntry> forecasts) {
        this.context = context;
        this.forecasts = forecasts;
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        ForecastEntry forecast = forecasts.get(position);
        // Time part of the ISO date-time, without the zone offset
        String hr = forecast.getDateTime().split("T")[1].split("\\+")[0].trim();
        // The first row always reads Now, whatever its time.
        if (position == 0) {
            viewHolder.tvHour.setText("Now");
        } else {
            viewHolder.tvHour.setText(WeatherUtils.reformatDate(hr, "HH:mm:ss", "hh a").toUpperCase());
        }
        // The Fahrenheit value is converted and printed with one decimal in the default locale, so
        // some locales show a comma as the separator.
        viewHolder.tvTemp.setText(String.format("%.1f", WeatherUtils.fahrenheitToCelsius(forecast.getTemperature().getValue())));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.layout_weather_hourly, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_hour)
        CustomTextViewRegular tvHour;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_temp)
        CustomTextViewRegular tvTemp;

        private MyViewHolder(View view) {
            super(view);
            // The three annotated fields stay null until this bind fills them.
            ButterKnife.bind(this, view);
        }
    }
}
