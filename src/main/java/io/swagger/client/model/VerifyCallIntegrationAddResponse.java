package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallIntegrationAddResponse: The answer to an integration add.
 */
public class VerifyCallIntegrationAddResponse {
  @SerializedName("IsSuccessful")
  private Boolean isSuccessful = null;

  public Boolean isIsSuccessful() {
    return isSuccessful;
  }
}
