/*
 * Holds only the identity number and identity type, written as "IdentityNo" and "IdentityType". No
 * date or call type is sent. Both fields start null and change only through their setters.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyAppointmentListMobileRequest: The appointments of the person the identity names.
 */
public class VerifyAppointmentListMobileRequest {
  @SerializedName("IdentityNo")
  private String identityNo = null;

  @SerializedName("IdentityType")
  private String identityType = null;

  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }

  public void setIdentityType(String identityType) {
    this.identityType = identityType;
  }
}
