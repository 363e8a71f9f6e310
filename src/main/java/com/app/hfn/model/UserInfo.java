package com.app.hfn.model;

/**
 * No setters, so values are fixed at construction.
 */
public class UserInfo {

  @com.google.d.a.c_2(a = "fullName")
  private String fullName;
  @com.google.d.a.c_2(a = "gender")
  private String gender;
  /**
   * age is kept as text and is never checked as a number here.
   */
  @com.google.d.a.c_2(a = "age")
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
