package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallSessionCloseResponse: The answer to a session close.
 */
public class VerifyCallSessionCloseResponse {
  @SerializedName("IsSuccessful")
  private Boolean isSuccessful = null;

  public Boolean isIsSuccessful() {
    return isSuccessful;
  }
}
