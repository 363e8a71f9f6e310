package com.app.hfn.model;

import java.util.List;

public class MarketResponse {

  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "data")
  public List<Market> markets = null;

  public List<Market> getMarkets() {
    return markets;
  }

  public class Market {
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "market")
    public String market;

    public String getMarket() {
      return market;
    }
  }

}
