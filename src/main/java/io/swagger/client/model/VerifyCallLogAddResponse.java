package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallLogAddResponse: The answer to a log entry.
 */
public class VerifyCallLogAddResponse {
  @SerializedName("IsSuccessful")
  private Boolean isSuccessful = null;

  public Boolean isIsSuccessful() {
    return isSuccessful;
  }
}
