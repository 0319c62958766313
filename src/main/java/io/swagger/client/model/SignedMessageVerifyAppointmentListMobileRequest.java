/*
 * Pairs a VerifyAppointmentListMobileRequest with its MessageSignature under the keys "Message"
 * and "Signature". Either part stays null until its setter runs, and neither has a getter, so the
 * wrapper is only written out.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyAppointmentListMobileRequest: A VerifyAppointmentListMobileRequest with its signature.
 */
public class SignedMessageVerifyAppointmentListMobileRequest {
  @SerializedName("Message")
  private VerifyAppointmentListMobileRequest message = null;

  @SerializedName("Signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyAppointmentListMobileRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
