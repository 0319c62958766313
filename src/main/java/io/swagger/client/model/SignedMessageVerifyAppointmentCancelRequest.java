/*
 * Wraps a VerifyAppointmentCancelRequest together with the MessageSignature that goes beside it,
 * which Gson writes as "Message" and "Signature". Both start null and change only through their
 * setters.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyAppointmentCancelRequest: A VerifyAppointmentCancelRequest with its signature.
 */
public class SignedMessageVerifyAppointmentCancelRequest {
  @SerializedName("Message")
  private VerifyAppointmentCancelRequest message = null;

  @SerializedName("Signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyAppointmentCancelRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
