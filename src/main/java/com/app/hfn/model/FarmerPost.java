/*
 * Holds one farmer's feed post: crop type, city, text, image, author, time, like and comment
 * counts and a liked value, all as strings. Firestore's object mapping uses the no-argument
 * constructor, and the ten-argument one sets every field when building a post in code.
 */
package com.app.hfn.model;

import com.google.firebase.firestore.ServerTimestamp;

public class FarmerPost {

  private String cropType;
  private String postDetail;
  private String postImage;
  /**
   * Counts and the liked value are strings, so any arithmetic or true/false test needs parsing
   * first.
   */
  private String commentCount;
  private String farmerImage;
  private String likeCount;
  private String farmerName;
  private String liked;
  /**
   * When a post is written with createdAt null, Firestore fills this field with the server time.
   */
  @ServerTimestamp
  private String createdAt;
  private String postCity;

  /**
   * Firestore's object mapping needs this public no-argument constructor.
   */
  public FarmerPost() {
  }

  /**
   * Parameter order (cropType, postCity, commentCount, likeCount, liked...) differs from the field
   * order. Swapping two String arguments compiles but stores values in the wrong fields.
   */
  public FarmerPost(String cropType, String postCity, String commentCount, String likeCount,
                    String liked, String postDetail, String postImage, String createdAt,
                    String farmerImage, String farmerName) {
    this.cropType = cropType;
    this.postCity = postCity;
    this.commentCount = commentCount;
    this.likeCount = likeCount;
    this.postDetail = postDetail;
    this.postImage = postImage;
    this.createdAt = createdAt;
    this.farmerImage = farmerImage;
    this.farmerName = farmerName;
    this.liked = liked;
  }

  public String getLiked() {
    return liked;
  }

  public String getLikeCount() {
    return likeCount;
  }

  public String getCropType() {
    return cropType;
  }

  public String getCommentCount() {
    return commentCount;
  }

  public String getPostDetail() {
    return postDetail;
  }

  public String getPostImage() {
    return postImage;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public String getPostCity() {
    return postCity;
  }

  public String getFarmerImage() {
    return farmerImage;
  }

  public String getFarmerName() {
    return farmerName;
  }
}
