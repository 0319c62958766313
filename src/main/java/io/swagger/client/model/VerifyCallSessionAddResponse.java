package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallSessionAddResponse: The answer to a session open.
 */
public class VerifyCallSessionAddResponse {
  @SerializedName("IsSuccessful")
  private Boolean isSuccessful = null;

  public Boolean isIsSuccessful() {
    return isSuccessful;
  }
}
