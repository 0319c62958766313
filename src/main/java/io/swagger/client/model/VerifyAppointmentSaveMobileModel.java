/*
 * Holds the details of one appointment: name, surname, phone, email, identity type and number,
 * call type, date and start time. Gson writes them under the capitalized keys, and the model
 * becomes the Data of a VerifyAppointmentSaveMobileRequest. Each field has a setter and none has a
 * getter, so the model is only written out.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.threeten.bp.OffsetDateTime;

/**
 * VerifyAppointmentSaveMobileModel: An appointment the person takes.
 */
public class VerifyAppointmentSaveMobileModel {
  @SerializedName("Name")
  private String name = null;

  @SerializedName("Surname")
  private String surname = null;

  @SerializedName("Phone")
  private String phone = null;

  @SerializedName("Email")
  private String email = null;

  @SerializedName("IdentityType")
  private String identityType = null;

  @SerializedName("IdentityNo")
  private String identityNo = null;

  @SerializedName("CallType")
  private String callType = null;

  /**
   * The day is an OffsetDateTime, but the start time below is a separate plain String, so the time
   * of day travels as text rather than inside this date.
   */
  @SerializedName("Date")
  private OffsetDateTime date = null;

  @SerializedName("StartTime")
  private String startTime = null;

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

  public void setIdentityType(String identityType) {
    this.identityType = identityType;
  }

  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }

  public void setCallType(String callType) {
    this.callType = callType;
  }

  public void setDate(OffsetDateTime date) {
    this.date = date;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }
}
