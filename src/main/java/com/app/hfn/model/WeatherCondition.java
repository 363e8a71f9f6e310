package com.app.hfn.model;

public class WeatherCondition {

  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "id")
  private Integer conditionId;
  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "description")
  private String description;

  public Integer getConditionId() {
    return conditionId;
  }

  public String getDescription() {
    return description;
  }
}
