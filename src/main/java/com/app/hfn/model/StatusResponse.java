package com.app.hfn.model;

/**
 * Both fields are text and may be null if absent, so compare status with care.
 */
public class StatusResponse {

  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "status")
  public String status;
  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "message")
  public String message;

  public String getStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }
}
