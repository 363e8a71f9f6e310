package com.app.hfn.model;

import java.util.List;

public class ForecastResponse {

  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "list")
  private List<WeatherSlot> forecastList = null;

  public List<WeatherSlot> getForecastList() {
    return forecastList;
  }
}
