package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * AuthTokenResponse: whether the back office gave a token, and the token.
 */
public class AuthTokenResponse {
  @SerializedName("IsSuccessful")
  private Boolean isSuccessful = null;

  @SerializedName("Token")
  private String token = null;

  public Boolean isIsSuccessful() {
    return isSuccessful;
  }

  public String getToken() {
    return token;
  }
}
