/*
 * Asks for the appointments of one call type between two OffsetDateTime values, written as
 * "CallType", "StartDate" and "EndDate". Each date is kept exactly as its setter received it,
 * offset included.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.threeten.bp.OffsetDateTime;

/**
 * VerifyAvailableAppointmentListRequest: The free appointments of a call type between two dates.
 */
public class VerifyAvailableAppointmentListRequest {
  @SerializedName("CallType")
  private String callType = null;

  @SerializedName("StartDate")
  private OffsetDateTime startDate = null;

  @SerializedName("EndDate")
  private OffsetDateTime endDate = null;

  public void setCallType(String callType) {
    this.callType = callType;
  }

  public void setStartDate(OffsetDateTime startDate) {
    this.startDate = startDate;
  }

  public void setEndDate(OffsetDateTime endDate) {
    this.endDate = endDate;
  }
}
