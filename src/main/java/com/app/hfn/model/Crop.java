/*
 * Holds one crop choice under its Gson key names: id, name, image and whether it is selected.
 */
package com.app.hfn.model;

import com.google.gson.annotations.SerializedName;

public class Crop {

  @SerializedName("cropName")
  private String cropName;
  /**
   * The JSON key cropID maps to the field cropId.
   */
  @SerializedName("cropID")
  private String cropId;
  @SerializedName("cropImg")
  private String cropImg;
  @SerializedName("isSelected")
  private boolean isSelected = false;

  // Constructor
  public Crop(String cropId, String cropName, String cropImg, boolean isSelected) {
    this.cropName = cropName;
    this.cropId = cropId;
    this.cropImg = cropImg;
    this.isSelected = isSelected;
  }

  // GETTERS : SETTERS
  public String getCropName() {
    return cropName;
  }

  /**
   * The selection flag is the only value that can change after construction.
   */
  public void setSelected(boolean isSelected) {
    this.isSelected = isSelected;
  }

  public String getCropImg() {
    return cropImg;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public String getCropId() {
    return cropId;
  }
}
