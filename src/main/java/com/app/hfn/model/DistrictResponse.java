/*
 * Gson target for a reply whose data array lists district names, one District per element.
 */
package com.app.hfn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistrictResponse {

  /**
   * Stays null when the reply has no data key.
   */
  @Expose
  @SerializedName("data")
  public List<District> districts = null;

  public List<District> getDistricts() {
    return districts;
  }

  public class District {
    @Expose
    @SerializedName("district")
    public String district;

    public String getDistrict() {
      return district;
    }
  }
}
