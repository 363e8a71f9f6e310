/*
 * Gson target for a reply whose data array lists state names, one State per element, with the list
 * null when data is absent.
 */
package com.app.hfn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateResponse {

  @Expose
  @SerializedName("data")
  public List<State> states = null;

  public List<State> getStates() {
    return states;
  }

  public class State {
    @Expose
    @SerializedName("state")
    public String state;

    public String getState() {
      return state;
    }
  }

}
