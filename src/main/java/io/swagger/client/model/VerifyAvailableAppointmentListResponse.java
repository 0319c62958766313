/*
 * Takes only "IsSuccessful" from the reply, and the boxed Boolean stays null when the key is
 * absent.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyAvailableAppointmentListResponse: The free appointments.
 */
public class VerifyAvailableAppointmentListResponse {
  @SerializedName("IsSuccessful")
  private Boolean isSuccessful = null;

  public Boolean isIsSuccessful() {
    return isSuccessful;
  }
}
