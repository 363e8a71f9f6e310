/*
 * Gson target for the points update reply: status, message and a data object holding the coin
 * total.
 */
package com.app.hfn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointsResponse {

  @Expose
  @SerializedName("status")
  public String status;
  @Expose
  @SerializedName("message")
  public String message;
  @Expose
  @SerializedName("data")
  public PointsData data;

  public String getStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }

  public PointsData getData() {
    return data;
  }

  public class PointsData {
    /**
     * The JSON key contains a space, so only this annotation maps it, and the total arrives as a
     * string.
     */
    @Expose
    @SerializedName("Total Coins")
    public String totalCoins;

    public String getTotalCoins() {
      return totalCoins;
    }
  }
}
