/*
 * Wraps a VerifyAppointmentSaveMobileModel as "Data" beside the "Id", "UId" and "Code" keys. Id is
 * a boxed Long and UId a UUID, so either can stay null, and Gson's default then leaves that key
 * out of the JSON.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.UUID;

/**
 * VerifyAppointmentSaveMobileRequest: Saves an appointment; Id, UId and Code name one being changed.
 */
public class VerifyAppointmentSaveMobileRequest {
  @SerializedName("Id")
  private Long id = null;

  @SerializedName("UId")
  private UUID uid = null;

  @SerializedName("Code")
  private String code = null;

  @SerializedName("Data")
  private VerifyAppointmentSaveMobileModel data = null;

  public void setId(Long id) {
    this.id = id;
  }

  public void setUid(UUID uid) {
    this.uid = uid;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setData(VerifyAppointmentSaveMobileModel data) {
    this.data = data;
  }
}
