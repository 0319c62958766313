/*
 * Pairs a BaseRequest, which declares no fields, with its MessageSignature, and Gson writes the
 * two under "Message" and "Signature", the same shape every SignedMessage wrapper here uses.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageBaseRequest: A BaseRequest with its signature.
 */
public class SignedMessageBaseRequest {
  @SerializedName("Message")
  private BaseRequest message = null;

  @SerializedName("Signature")
  private MessageSignature signature = null;

  public void setMessage(BaseRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
