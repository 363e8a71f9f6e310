package com.app.hfn.model;

import java.util.List;

/**
 * status is text, so success must be checked by string comparison.
 */
public class PostDetailsResponse {

  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "status")
  public String status;
  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "message")
  public String message;
  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "data")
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
   * Unlike FarmerPost, this has no postId, postTitle or postCategory.
   */
  public class PostDetails {
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "postedOn")
    public String postedOn;
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "farmerName")
    public String farmerName;
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "postImage")
    public String postImage;
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "postDetail")
    public String postDetail;
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "postCity")
    public String postCity;
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "farmerImage")
    public String farmerImage;
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "comments")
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
   * Same fields as PostComments.Comment but a separate type, so changes must be made in both.
   * Being non-static, it needs an enclosing PostDetailsResponse.
   */
  public class PostComment {
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "farmerImage")
    public String farmerImage;
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "farmerName")
    public String farmerName;
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "commentText")
    public String commentText;
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "commentedAt")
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
