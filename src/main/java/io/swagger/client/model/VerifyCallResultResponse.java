package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallResultResponse: The session's result, once the back office has decided it.
 */
public class VerifyCallResultResponse {
  @SerializedName("IsSuccessful")
  private Boolean isSuccessful = null;

  @SerializedName("Data")
  private VerifyCallResultModel data = null;

  public Boolean isIsSuccessful() {
    return isSuccessful;
  }

  public VerifyCallResultModel getData() {
    return data;
  }
}
