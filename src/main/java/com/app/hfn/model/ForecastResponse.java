/*
 * Gson target for a forecast reply, turning the list key into WeatherSlot entries or leaving it
 * null if absent.
 */
package com.app.hfn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForecastResponse {

  @Expose
  @SerializedName("list")
  private List<WeatherSlot> forecastList = null;

  public List<WeatherSlot> getForecastList() {
    return forecastList;
  }
}
