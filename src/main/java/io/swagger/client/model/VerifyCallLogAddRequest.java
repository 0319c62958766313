/*
 * Pairs a code with a message, both plain strings written as "Code" and "Message". Each setter
 * replaces its field outright.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallLogAddRequest: One entry of the session's log.
 */
public class VerifyCallLogAddRequest {
  @SerializedName("Code")
  private String code = null;

  @SerializedName("Message")
  private String message = null;

  public void setCode(String code) {
    this.code = code;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
