package com.app.hfn.model;

import com.google.firebase.firestore.ServerTimestamp;

/**
 * Like FarmerPost but with postOwnerId. The empty constructor lets Firestore build instances from
 * documents.
 */
public class PostDraft {

  private String postId;
  private String postOwnerId;

  private String postedOn;
  private String farmerName;
  private String farmerImage;
  private String postImage;
  private String postDetail;
  private String postCity;
  private String postTitle;
  private String postCategory;

  @ServerTimestamp
  private String createdAt;

  public PostDraft() {
  }

  /**
   * Parameter order differs from the field order, with postImage last. Swapping two String
   * arguments compiles but stores values in the wrong fields.
   */
  public PostDraft(String postId, String postOwnerId, String postCity, String postedOn,
                   String postDetail, String farmerName, String farmerImage, String createdAt,
                   String postTitle, String postCategory, String postImage) {
    this.postCity = postCity;
    this.postedOn = postedOn;
    this.postDetail = postDetail;
    this.farmerName = farmerName;
    this.farmerImage = farmerImage;
    this.createdAt = createdAt;
    this.postTitle = postTitle;
    this.postCategory = postCategory;
    this.postImage = postImage;
    this.postId = postId;
    this.postOwnerId = postOwnerId;
  }

  public String getPostId() {
    return postId;
  }

  public String getPostOwnerId() {
    return postOwnerId;
  }

  public String getPostImage() {
    return postImage;
  }

  public String getPostCity() {
    return postCity;
  }

  public String getPostDetail() {
    return postDetail;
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

  public String getPostedOn() {
    return postedOn;
  }

  public String getPostTitle() {
    return postTitle;
  }

  public String getPostCategory() {
    return postCategory;
  }
}
