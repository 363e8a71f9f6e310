/*
 * Gson target for a price reply: a data array of Price rows, each with commodity, variety, arrival
 * date and minimum and maximum price.
 */
package com.app.hfn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceResponse {

  @Expose
  @SerializedName("data")
  public List<Price> prices = null;

  public List<Price> getPrices() {
    return prices;
  }

  public class Price {
    @Expose
    @SerializedName("variety")
    public String variety;
    /**
     * Prices and the arrival date are kept as strings, so sorting or comparing them needs parsing
     * first; as text, 900 sorts after 1000.
     */
    @Expose
    @SerializedName("min_price")
    public String minPrice;
    @Expose
    @SerializedName("max_price")
    public String maxPrice;
    @Expose
    @SerializedName("commodity")
    public String commodity;
    @Expose
    @SerializedName("arrival_date")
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
