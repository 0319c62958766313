package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallSessionRoomRequest: The room of the session's video call.
 */
public class VerifyCallSessionRoomRequest {
  @SerializedName("RoomId")
  private String roomId = null;

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }
}
