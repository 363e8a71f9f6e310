/*
 * Wraps one Comment type that Gson fills from an object with the commenter's image and name, the
 * comment text and its time, all as strings; the outer class itself holds no data.
 */
package com.app.hfn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostComments {

  public class Comment {
    @Expose
    @SerializedName("farmerImage")
    public String farmerImage;
    @Expose
    @SerializedName("farmerName")
    public String farmerName;
    @Expose
    @SerializedName("commentText")
    public String commentText;
    @Expose
    @SerializedName("commentedAt")
    public String commentedAt;

    public String getFarmerImage() {
      return farmerImage;
    }

    public String getFarmerName() {
      return farmerName;
    }

    public String getCommentText() {
      return commentText;
    }

    public String getCommentedAt() {
      return commentedAt;
    }

  }

}
