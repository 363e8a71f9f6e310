package com.app.hfn.model;

import java.util.List;

public class DistrictResponse {

  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "data")
  public List<District> districts = null;

  public List<District> getDistricts() {
    return districts;
  }

  public class District {
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "district")
    public String district;

    public String getDistrict() {
      return district;
    }
  }
}
