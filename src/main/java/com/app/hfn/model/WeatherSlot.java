package com.app.hfn.model;

import java.util.List;

public class WeatherSlot {

  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "dt_txt")
  private String dtTxt;
  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "main")
  private MainInfo main;
  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "weather")
  private List<WeatherCondition> weather = null;
  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "rain")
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
