/*
 * Gson target for a slot's main block: current, minimum and maximum temperature.
 */
package com.app.hfn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainInfo {

  /**
   * Boxed Doubles stay null for missing keys, and unboxing such a null throws
   * NullPointerException.
   */
  @Expose
  @SerializedName("temp")
  private Double temp;
  @Expose
  @SerializedName("temp_min")
  private Double tempMin;
  @Expose
  @SerializedName("temp_max")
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
