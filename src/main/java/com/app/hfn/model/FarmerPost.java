package com.app.hfn.model;

import com.google.firebase.firestore.ServerTimestamp;

/**
 * The empty constructor lets Firestore build instances from documents; removing it breaks that
 * mapping.
 */
public class FarmerPost {

  private String postedOn;
  private String farmerName;
  private String farmerImage;
  private String postImage;
  private String postTitle;
  private String postDetail;
  private String postCategory;
  private String postCity;
  @ServerTimestamp
  private String createdAt;
  private String postId;

  public FarmerPost() {
  }

  /**
   * Parameter order (postedOn, postId, postImage, postDetail, postCity...) differs from the field
   * order. Swapping two String arguments compiles but stores values in the wrong fields.
   */
  public FarmerPost(String postedOn, String postId, String postImage, String postDetail,
                    String postCity, String farmerName, String farmerImage, String createdAt,
                    String postTitle, String postCategory) {
    this.postedOn = postedOn;
    this.postId = postId;
    this.postImage = postImage;
    this.postDetail = postDetail;
    this.farmerName = farmerName;
    this.farmerImage = farmerImage;
    this.createdAt = createdAt;
    this.postTitle = postTitle;
    this.postCategory = postCategory;
    this.postCity = postCity;
  }

  public String getPostCity() {
    return postCity;
  }

  public String getPostDetail() {
    return postDetail;
  }

  public String getPostedOn() {
    return postedOn;
  }

  public String getPostImage() {
    return postImage;
  }

  public String getFarmerName() {
    return farmerName;
  }

  public String getFarmerImage() {
    return farmerImage;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public String getPostId() {
    return postId;
  }

  public String getPostTitle() {
    return postTitle;
  }

  public String getPostCategory() {
    return postCategory;
  }
}
