/*
 * Holds a user's full name, gender and age, all strings under their Gson key names, set once by
 * the constructor and only read afterwards.
 */
package com.app.hfn.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

  @SerializedName("fullName")
  private String fullName;
  @SerializedName("gender")
  private String gender;
  @SerializedName("age")
  private String age;

  public UserInfo(String fullName, String gender, String age) {
    this.fullName = fullName;
    this.gender = gender;
    this.age = age;
  }

  public String getFullName() {
    return fullName;
  }

  public String getGender() {
    return gender;
  }

  public String getAge() {
    return age;
  }
}
