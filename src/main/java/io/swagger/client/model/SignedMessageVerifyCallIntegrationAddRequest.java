/*
 * Pairs a VerifyCallIntegrationAddRequest with its MessageSignature, and Gson writes them under
 * "Message" and "Signature". Both fields begin null and are assigned only through the two setters.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallIntegrationAddRequest: A VerifyCallIntegrationAddRequest with its signature.
 */
public class SignedMessageVerifyCallIntegrationAddRequest {
  @SerializedName("Message")
  private VerifyCallIntegrationAddRequest message = null;

  @SerializedName("Signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallIntegrationAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
