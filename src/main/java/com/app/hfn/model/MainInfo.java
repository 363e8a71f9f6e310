package com.app.hfn.model;

public class MainInfo {

  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "temp")
  private Double temp;
  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "temp_min")
  private Double tempMin;
  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "temp_max")
  private Double tempMax;

  public Double getTemp() {
    return temp;
  }

  public Double getTempMin() {
    return tempMin;
  }

  public Double getTempMax() {
    return tempMax;
  }
}
