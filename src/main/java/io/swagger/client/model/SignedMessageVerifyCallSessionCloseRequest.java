/*
 * Pairs a VerifyCallSessionCloseRequest, which declares no fields, with its MessageSignature under
 * "Message" and "Signature". That leaves the signature as the only content the wrapper carries.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallSessionCloseRequest: A VerifyCallSessionCloseRequest with its signature.
 */
public class SignedMessageVerifyCallSessionCloseRequest {
  @SerializedName("Message")
  private VerifyCallSessionCloseRequest message = null;

  @SerializedName("Signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallSessionCloseRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
