package com.app.hfn.model;

import com.google.firebase.firestore.ServerTimestamp;

/**
 * An ad of the sell lists, in the form of FarmerPost. The empty constructor lets Firestore build instances from
 * documents.
 */
public class PostDraft {

  private String likeCount;
  private String liked;

  private String adCity;
  private String adDetail;
  private String adImage;
  private String adPrice;
  private String commentCount;
  private String categoryType;
  private String farmerImage;
  private String farmerName;

  @ServerTimestamp
  private String createdAt;

  public PostDraft() {
  }

  /**
   * Parameter order differs from the field order, with adPrice last. Swapping two String
   * arguments compiles but stores values in the wrong fields.
   */
  public PostDraft(String likeCount, String liked, String categoryType, String adCity,
                   String commentCount, String adDetail, String adImage, String createdAt,
                   String farmerImage, String farmerName, String adPrice) {
    this.categoryType = categoryType;
    this.adCity = adCity;
    this.commentCount = commentCount;
    this.adDetail = adDetail;
    this.adImage = adImage;
    this.createdAt = createdAt;
    this.farmerImage = farmerImage;
    this.farmerName = farmerName;
    this.adPrice = adPrice;
    this.likeCount = likeCount;
    this.liked = liked;
  }

  public String getLikeCount() {
    return likeCount;
  }

  public String getLiked() {
    return liked;
  }

  public String getAdPrice() {
    return adPrice;
  }

  public String getCategoryType() {
    return categoryType;
  }

  public String getCommentCount() {
    return commentCount;
  }

  public String getAdDetail() {
    return adDetail;
  }

  public String getAdImage() {
    return adImage;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public String getAdCity() {
    return adCity;
  }

  public String getFarmerImage() {
    return farmerImage;
  }

  public String getFarmerName() {
    return farmerName;
  }
}
