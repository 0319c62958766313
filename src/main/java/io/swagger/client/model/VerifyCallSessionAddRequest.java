/*
 * Gathers what opens a verification session: type, identity type and number, name, surname, phone,
 * email, room id, reference, video id and data as strings, plus two boxed Boolean flags, each
 * written under its capitalized key. An unset flag stays null rather than false, and Gson's
 * default leaves it out of the JSON. There are setters only, so the object is filled and then
 * serialized.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallSessionAddRequest: Opens the verification session of the person the fields name.
 */
public class VerifyCallSessionAddRequest {
  @SerializedName("Type")
  private String type = null;

  @SerializedName("IdentityType")
  private String identityType = null;

  @SerializedName("IdentityNo")
  private String identityNo = null;

  @SerializedName("Name")
  private String name = null;

  @SerializedName("Surname")
  private String surname = null;

  @SerializedName("Phone")
  private String phone = null;

  @SerializedName("Email")
  private String email = null;

  @SerializedName("Handicapped")
  private Boolean handicapped = null;

  @SerializedName("RoomId")
  private String roomId = null;

  @SerializedName("Reference")
  private String reference = null;

  /**
   * The Java field is nfCExists and its setter is setNfCExists, but the annotation keeps the JSON
   * key as "NFCExists".
   */
  @SerializedName("NFCExists")
  private Boolean nfCExists = null;

  @SerializedName("VideoId")
  private String videoId = null;

  @SerializedName("Data")
  private String data = null;

  public void setType(String type) {
    this.type = type;
  }

  public void setIdentityType(String identityType) {
    this.identityType = identityType;
  }

  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSurname(String surname) {
    this.surname = surname;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setHandicapped(Boolean handicapped) {
    this.handicapped = handicapped;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }

  public void setNfCExists(Boolean nfCExists) {
    this.nfCExists = nfCExists;
  }

  public void setVideoId(String videoId) {
    this.videoId = videoId;
  }

  public void setData(String data) {
    this.data = data;
  }
}
