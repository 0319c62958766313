/*
 * Reads only "IsSuccessful" from the reply, and the getter returns the boxed Boolean, which is
 * null when the reply lacks that key.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyAppointmentListMobileResponse: The person's appointments.
 */
public class VerifyAppointmentListMobileResponse {
  @SerializedName("IsSuccessful")
  private Boolean isSuccessful = null;

  public Boolean isIsSuccessful() {
    return isSuccessful;
  }
}
