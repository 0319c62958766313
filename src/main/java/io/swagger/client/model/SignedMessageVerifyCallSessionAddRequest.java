/*
 * Carries a VerifyCallSessionAddRequest with its MessageSignature, which Gson writes as "Message"
 * and "Signature". Both fields start null and change only through their setters, with no getters
 * to read them.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallSessionAddRequest: A VerifyCallSessionAddRequest with its signature.
 */
public class SignedMessageVerifyCallSessionAddRequest {
  @SerializedName("Message")
  private VerifyCallSessionAddRequest message = null;

  @SerializedName("Signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallSessionAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
