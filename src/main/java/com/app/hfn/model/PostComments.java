package com.app.hfn.model;

public class PostComments {

  /**
   * A non-static inner class, so constructing one needs an enclosing PostComments. Its fields
   * match PostDetailsResponse.PostComment, and changes must be made in both.
   */
  public class Comment {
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
