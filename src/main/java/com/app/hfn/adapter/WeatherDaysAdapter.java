/*
 * Shows forecast entries as rows of layout_weather_days, one per item of the response's forecast
 * list. Each row gets a day name with a 12-hour time, an icon chosen from the first weather
 * condition, a rain or no-rain label, and the min and max temperatures. The whole response object
 * is kept and the list is read through it on every call, so the row count follows that list.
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
import com.app.hfn.model.ForecastResponse;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomTextViewRegular;

public class WeatherDaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    ForecastResponse forecast;

    public WeatherDaysAdapter(Context context, ForecastResponse forecast) {
        this.context = context;
        this.forecast = forecast;
    }

    @Override
    public int getItemCount() {
        return forecast.getForecastList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDay((MyViewHolder) holder, position);
    }


    public void bindDay(MyViewHolder holder, final int position) {
        // Time part of the "date time" text
        String time = forecast.getForecastList().get(position).getDtTxt().split(" ")[1];
        // The dt text must contain a space, because the split just above runs outside this try and
        // a text with no space throws there. For example, a time part "15:00:00" is what
        // formatTime12Hour receives, while getDayName gets the full text to parse as yyyy-MM-dd
        // HH:mm:ss.
        try {
            holder.tvDay.setText(WeatherUtils.getDayName(context, forecast.getForecastList().get(position).getDtTxt(), "yyyy-MM-dd HH:mm:ss") + "\n" + WeatherUtils.formatTime12Hour(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the first weather entry's condition id picks the icon; an empty weather list throws
        // here.
        holder.iv.setImageResource(WeatherUtils.getWeatherIcon(forecast.getForecastList().get(position).getWeather().get(0).getConditionId()));
        // Any non-null rain object counts as rain, whatever amount it holds.
        if (forecast.getForecastList().get(position).getRain() != null) {
            holder.tvRain.setText(context.getResources().getString(R.string.rain));
        } else {
            holder.tvRain.setText(context.getResources().getString(R.string.no_rain));
        }
        // Min and max are joined as text with a slash, giving "min/max".
        holder.tvMinMax.setText(forecast.getForecastList().get(position).getMain().getTempMin() + "/" + forecast.getForecastList().get(position).getMain().getTempMax());
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_weather_days, parent, false);
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_min_max)
        CustomTextViewRegular tvMinMax;
        @BindView(R.id.tv_rain)
        CustomTextViewRegular tvRain;
        @BindView(R.id.tv_day)
        CustomTextViewRegular tvDay;

        private MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
