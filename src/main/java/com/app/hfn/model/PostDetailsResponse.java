/*
 * Gson target for the reply of getFarmerPostDetails: a status and message plus one PostDetails
 * object. PostDetails carries the post's city, time, text, image and author, and a list of
 * PostComment entries, each with the commenter's image and name, the text and the time.
 */
package com.app.hfn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostDetailsResponse {

  /**
   * status and message use the same keys as StatusResponse.
   */
  @Expose
  @SerializedName("status")
  public String status;
  @Expose
  @SerializedName("message")
  public String message;
  @Expose
  @SerializedName("data")
  public PostDetails data;

  public String getStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }

  public PostDetails getData() {
    return data;
  }

  /**
   * Unlike FarmerPost, this has no crop type, like count or liked flag.
   */
  public class PostDetails {
    /**
     * Holds the post time as sent, with no parsing.
     */
    @Expose
    @SerializedName("postedOn")
    public String postedOn;
    @Expose
    @SerializedName("farmerName")
    public String farmerName;
    @Expose
    @SerializedName("postImage")
    public String postImage;
    @Expose
    @SerializedName("postDetail")
    public String postDetail;
    @Expose
    @SerializedName("postCity")
    public String postCity;
    @Expose
    @SerializedName("farmerImage")
    public String farmerImage;
    /**
     * Null when the reply has no comments key, while an empty array gives an empty list.
     */
    @Expose
    @SerializedName("comments")
    public List<PostComment> comments;

    public String getPostCity() {
      return postCity;
    }

    public String getPostedOn() {
      return postedOn;
    }

    public String getFarmerName() {
      return farmerName;
    }

    public String getPostImage() {
      return postImage;
    }

    public String getPostDetail() {
      return postDetail;
    }

    public String getFarmerImage() {
      return farmerImage;
    }

    public List<PostComment> getComments() {
      return comments;
    }
  }

  /**
   * Has the same keys and fields as PostComments.Comment but is a separate type, so one cannot be
   * passed where the other is expected.
   */
  public class PostComment {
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
