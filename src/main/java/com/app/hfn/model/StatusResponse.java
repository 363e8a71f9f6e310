/*
 * Gson target for replies that carry only a status string and a message, as the two notify
 * endpoints return.
 */
package com.app.hfn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

  @Expose
  @SerializedName("status")
  public String status;
  @Expose
  @SerializedName("message")
  public String message;

  public String getStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }
}
