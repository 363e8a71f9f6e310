package com.app.hfn.model;

import java.util.List;

public class PriceResponse {

  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "data")
  public List<Price> prices = null;

  public List<Price> getPrices() {
    return prices;
  }

  public class Price {
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "variety")
    public String variety;
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "min_price")
    public String minPrice;
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "max_price")
    public String maxPrice;
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "commodity")
    public String commodity;
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "arrival_date")
    public String arrivalDate;

    public String getArrivalDate() {
      return arrivalDate;
    }

    public String getCommodity() {
      return commodity;
    }

    public String getMaxPrice() {
      return maxPrice;
    }

    public String getMinPrice() {
      return minPrice;
    }

    public String getVariety() {
      return variety;
    }
  }

}
