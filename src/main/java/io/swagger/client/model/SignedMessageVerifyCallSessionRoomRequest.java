/*
 * Wraps a VerifyCallSessionRoomRequest, which holds only a room id, together with its
 * MessageSignature, written as "Message" and "Signature". Both fields are set through setters
 * only.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallSessionRoomRequest: A VerifyCallSessionRoomRequest with its signature.
 */
public class SignedMessageVerifyCallSessionRoomRequest {
  @SerializedName("Message")
  private VerifyCallSessionRoomRequest message = null;

  @SerializedName("Signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallSessionRoomRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
