package com.app.hfn.model;

import java.util.List;

public class StateResponse {

  @com.google.d.a.a_2
  @com.google.d.a.c_2(a = "data")
  public List<State> states = null;

  public List<State> getStates() {
    return states;
  }

  public class State {
    @com.google.d.a.a_2
    @com.google.d.a.c_2(a = "state")
    public String state;

    public String getState() {
      return state;
    }
  }

}
