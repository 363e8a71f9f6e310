package com.app.hfn.model;

public class Crop {

  @com.google.d.a.c_2(a = "cropName")
  private String cropName;
  @com.google.d.a.c_2(a = "cropID")
  private String cropId;
  @com.google.d.a.c_2(a = "cropImg")
  private String cropImg;
  /**
   * Defaults to false, but the only constructor always overwrites it.
   */
  @com.google.d.a.c_2(a = "isSelected")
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
   * The only mutable field, so selection is toggled in place.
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
