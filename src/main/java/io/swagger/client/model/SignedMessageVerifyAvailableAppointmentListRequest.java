/*
 * Wraps a VerifyAvailableAppointmentListRequest and the MessageSignature sent beside it, written
 * by Gson as "Message" and "Signature". There are only setters, so the object is filled and
 * serialized, never read back.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyAvailableAppointmentListRequest: A VerifyAvailableAppointmentListRequest with its signature.
 */
public class SignedMessageVerifyAvailableAppointmentListRequest {
  @SerializedName("Message")
  private VerifyAvailableAppointmentListRequest message = null;

  @SerializedName("Signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyAvailableAppointmentListRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
