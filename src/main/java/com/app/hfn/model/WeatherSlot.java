/*
 * Gson target for one forecast slot: its time text, the main temperature block, a list of
 * conditions and a rain block, each null when its key is missing.
 */
package com.app.hfn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeatherSlot {

  @Expose
  @SerializedName("dt_txt")
  private String dtTxt;
  @Expose
  @SerializedName("main")
  private MainInfo main;
  @Expose
  @SerializedName("weather")
  private List<WeatherCondition> weather = null;
  @Expose
  @SerializedName("rain")
  private RainInfo rain;

  public MainInfo getMain() {
    return main;
  }

  public List<WeatherCondition> getWeather() {
    return weather;
  }

  public RainInfo getRain() {
    return rain;
  }

  public String getDtTxt() {
    return dtTxt;
  }

}
