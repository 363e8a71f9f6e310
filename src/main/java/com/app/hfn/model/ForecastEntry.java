package com.app.hfn.model;

public class ForecastEntry {

  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "DateTime")
  public String dateTime;
  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "Temperature")
  public Temperature temperature;

  public String getDateTime() {
    return dateTime;
  }

  public Temperature getTemperature() {
    return temperature;
  }

  public class Temperature {
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "Value")
    public long value;

    public long getValue() {
      return value;
    }
  }

}
