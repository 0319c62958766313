/*
 * Describes an outside integration through type, reference, call type, data, phone and email
 * strings plus a VerifyCallIDRegistrationModel, each written under its capitalized key. Data is a
 * single String, so a structured payload has to be turned into text before setData. The
 * registration model declares no fields, so when it is set, Gson writes it as an empty object.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallIntegrationAddRequest: Data of an outside integration added to the session.
 */
public class VerifyCallIntegrationAddRequest {
  @SerializedName("Type")
  private String type = null;

  @SerializedName("Reference")
  private String reference = null;

  @SerializedName("CallType")
  private String callType = null;

  @SerializedName("Data")
  private String data = null;

  @SerializedName("Phone")
  private String phone = null;

  @SerializedName("Email")
  private String email = null;

  @SerializedName("IdRegistration")
  private VerifyCallIDRegistrationModel idRegistration = null;

  public void setType(String type) {
    this.type = type;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }

  public void setCallType(String callType) {
    this.callType = callType;
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setIdRegistration(VerifyCallIDRegistrationModel idRegistration) {
    this.idRegistration = idRegistration;
  }
}
