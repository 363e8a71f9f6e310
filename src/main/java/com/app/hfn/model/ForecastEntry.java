/*
 * Gson target for one timed forecast: a DateTime string and a Temperature holding a whole-number
 * value.
 */
package com.app.hfn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForecastEntry {

  @Expose
  @SerializedName("DateTime")
  public String dateTime;
  @Expose
  @SerializedName("Temperature")
  public Temperature temperature;

  public String getDateTime() {
    return dateTime;
  }

  public Temperature getTemperature() {
    return temperature;
  }

  public class Temperature {
    /**
     * WeatherHourAdapter treats this value as Fahrenheit and converts it.
     */
    @Expose
    @SerializedName("Value")
    public long value;

    public long getValue() {
      return value;
    }
  }

}
