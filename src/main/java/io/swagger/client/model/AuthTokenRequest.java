package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * AuthTokenRequest: who asks the back office for a token, and from which client.
 */
public class AuthTokenRequest {
  @SerializedName("UserName")
  private String userName = null;

  @SerializedName("Password")
  private String password = null;

  @SerializedName("Client")
  private AuthClientInfo client = null;

  public AuthTokenRequest userName(String userName) {
    this.userName = userName;
    return this;
  }

  public AuthTokenRequest password(String password) {
    this.password = password;
    return this;
  }

  public void setClient(AuthClientInfo client) {
    this.client = client;
  }

  /** The password is left out. */
  @Override
  public String toString() {
    return "class AuthTokenRequest {\n    userName: " + userName + "\n    client: " + client + "\n}";
  }
}
