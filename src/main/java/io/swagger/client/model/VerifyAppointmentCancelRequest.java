/*
 * Carries the identity number, identity type and call type, which Gson writes as "IdentityNo",
 * "IdentityType" and "CallType". The two identity fields are set through plain setters, while
 * callType returns this, so it can be chained after construction.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyAppointmentCancelRequest: Cancels the person's appointment of a call type.
 */
public class VerifyAppointmentCancelRequest {
  @SerializedName("IdentityNo")
  private String identityNo = null;

  @SerializedName("IdentityType")
  private String identityType = null;

  @SerializedName("CallType")
  private String callType = null;

  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }

  public void setIdentityType(String identityType) {
    this.identityType = identityType;
  }

  public VerifyAppointmentCancelRequest callType(String callType) {
    this.callType = callType;
    return this;
  }
}
