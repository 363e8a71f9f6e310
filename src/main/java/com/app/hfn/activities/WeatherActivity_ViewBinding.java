/*
 * Assigns each view field of WeatherActivity from the inflated layout and clears them again.
 * ButterKnife.bind in the activity creates this binder. The constructor fills all eleven fields,
 * and unbind sets the same fields back to null. No listeners are attached, so unbinding only drops
 * references.
 */
package com.app.hfn.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.hfn.R;
import com.app.hfn.widget.CustomTextViewRegular;

public class WeatherActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the flag that makes a repeat unbind throw.
   */
  private WeatherActivity target;

  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field in the message, if a required id is missing
    // from source or the view is not of the given type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvWeatherText = Utils.findRequiredViewAsType(source, R.id.tv_weather_text, "field 'tvWeatherText'", CustomTextViewRegular.class);
    target.tvTemparature = Utils.findRequiredViewAsType(source, R.id.tv_temparature, "field 'tvTemparature'", CustomTextViewRegular.class);
    target.tvMinMax = Utils.findRequiredViewAsType(source, R.id.tv_min_max, "field 'tvMinMax'", CustomTextViewRegular.class);
    target.tvRain = Utils.findRequiredViewAsType(source, R.id.tv_rain, "field 'tvRain'", CustomTextViewRegular.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", CustomTextViewRegular.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", CustomTextViewRegular.class);
    target.rvDays = Utils.findRequiredViewAsType(source, R.id.rv_days, "field 'rvDays'", RecyclerView.class);
    target.rvHourly = Utils.findRequiredViewAsType(source, R.id.rv_hourly, "field 'rvHourly'", RecyclerView.class);
    target.tvNoWeatherText = Utils.findRequiredViewAsType(source, R.id.tv_no_weather_text, "field 'tvNoWeatherText'", CustomTextViewRegular.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object itself may still be
    // referenced.
    target.toolbar = null;
    target.tvWeatherText = null;
    target.tvTemparature = null;
    target.tvMinMax = null;
    target.tvRain = null;
    target.tvWind = null;
    target.tvHumidity = null;
    target.rvDays = null;
    target.rvHourly = null;
    target.tvNoWeatherText = null;
    target.cv = null;
  }
}
