/*
 * Carries a VerifyAppointmentSaveMobileRequest as "Message" and its MessageSignature as
 * "Signature". Each field starts null, and its setter replaces it whole, so setting it again
 * overwrites the earlier value.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyAppointmentSaveMobileRequest: A VerifyAppointmentSaveMobileRequest with its signature.
 */
public class SignedMessageVerifyAppointmentSaveMobileRequest {
  @SerializedName("Message")
  private VerifyAppointmentSaveMobileRequest message = null;

  @SerializedName("Signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyAppointmentSaveMobileRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
