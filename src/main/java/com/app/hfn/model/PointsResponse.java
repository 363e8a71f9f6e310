package com.app.hfn.model;

public class PointsResponse {

  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "status")
  public String status;
  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "message")
  public String message;
  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "data")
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
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "Total Coins")
    public String totalCoins;

    public String getTotalCoins() {
      return totalCoins;
    }
  }
}
