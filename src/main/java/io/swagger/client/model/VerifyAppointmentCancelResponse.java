package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyAppointmentCancelResponse: The answer to an appointment cancel.
 */
public class VerifyAppointmentCancelResponse {
  @SerializedName("IsSuccessful")
  private Boolean isSuccessful = null;

  public Boolean isIsSuccessful() {
    return isSuccessful;
  }
}
