/*
 * Wraps a VerifyCallLogAddRequest as "Message" beside its MessageSignature as "Signature". Each
 * setter overwrites its field, and with no getters the wrapper is only written out.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallLogAddRequest: A VerifyCallLogAddRequest with its signature.
 */
public class SignedMessageVerifyCallLogAddRequest {
  @SerializedName("Message")
  private VerifyCallLogAddRequest message = null;

  @SerializedName("Signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallLogAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
