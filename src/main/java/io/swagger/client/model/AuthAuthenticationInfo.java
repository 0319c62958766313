/*
 * Holds one history entry for AuthAuthenticatedUser: a timestamp, a boxed success flag and a
 * status string, each bound by Gson to the JSON key in its @SerializedName. Setters and fluent
 * methods write the same three fields, and equals, hashCode and toString cover all of them.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

import com.google.gson.annotations.SerializedName;

public class AuthAuthenticationInfo {
  @SerializedName("DateTime")
  private OffsetDateTime dateTime = null;

  @SerializedName("Success")
  private Boolean success = null;

  @SerializedName("SessionStatus")
  private String sessionStatus = null;

   /**
   * Get dateTime
   * @return dateTime
  **/
  @Schema(description = "")
  public OffsetDateTime getDateTime() {
    return dateTime;
  }


   /**
   * Get sessionStatus
   * @return sessionStatus
  **/
  @Schema(description = "")
  public String getSessionStatus() {
    return sessionStatus;
  }


   /**
   * Get success
   * @return success
  **/
  @Schema(description = "")
  public Boolean isSuccess() {
    // Returns the boxed Boolean, which is null when the JSON had no Success key. Using it in an if
    // condition or assigning it to a boolean then throws NullPointerException.
    return success;
  }


  public void setDateTime(OffsetDateTime dateTime) {
    this.dateTime = dateTime;
  }

  public void setSessionStatus(String sessionStatus) {
    this.sessionStatus = sessionStatus;
  }

  public void setSuccess(Boolean success) {
    this.success = success;
  }


  /**
   * Each fluent method returns this, so an entry can be built in one expression and handed
   * straight to addHistoryItem.
   */
  public AuthAuthenticationInfo dateTime(OffsetDateTime dateTime) {
    this.dateTime = dateTime;
    return this;
  }

  public AuthAuthenticationInfo sessionStatus(String sessionStatus) {
    this.sessionStatus = sessionStatus;
    return this;
  }

  public AuthAuthenticationInfo success(Boolean success) {
    this.success = success;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthAuthenticationInfo authAuthenticationInfo = (AuthAuthenticationInfo) o;
    // OffsetDateTime equality compares both local time and offset, so 10:00+01:00 and 09:00Z name
    // the same instant yet are unequal here.
    return Objects.equals(this.dateTime, authAuthenticationInfo.dateTime) &&
        Objects.equals(this.success, authAuthenticationInfo.success) &&
        Objects.equals(this.sessionStatus, authAuthenticationInfo.sessionStatus);
  }

  @Override
  public int hashCode() {
    // Covers the same three fields as equals, which keeps equal entries hashing alike.
    return Objects.hash(dateTime, success, sessionStatus);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthAuthenticationInfo {\n");
    
    sb.append("    dateTime: ").append(toIndentedString(dateTime)).append("\n");
    sb.append("    success: ").append(toIndentedString(success)).append("\n");
    sb.append("    sessionStatus: ").append(toIndentedString(sessionStatus)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Inner line breaks gain four spaces, so nested text stays aligned under its field name.
    return o.toString().replace("\n", "\n    ");
  }

}
