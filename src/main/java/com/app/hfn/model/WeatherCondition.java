/*
 * Gson target for one weather condition entry: a numeric id and a text description, each null if
 * absent.
 */
package com.app.hfn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeatherCondition {

  @Expose
  @SerializedName("id")
  private Integer conditionId;
  @Expose
  @SerializedName("description")
  private String description;

  public Integer getConditionId() {
    return conditionId;
  }

  public String getDescription() {
    return description;
  }
}
