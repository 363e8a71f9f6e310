/*
 * Gson target for a reply whose data array lists market names, one Market per element, with the
 * list null when data is absent.
 */
package com.app.hfn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketResponse {

  @Expose
  @SerializedName("data")
  public List<Market> markets = null;

  public List<Market> getMarkets() {
    return markets;
  }

  public class Market {
    @Expose
    @SerializedName("market")
    public String market;

    public String getMarket() {
      return market;
    }
  }

}
