/*
 * Holds a response of four fields: a boxed success flag, two ResultInfo objects named result and
 * warning, and a UUID reference, each bound by Gson to the JSON key in its @SerializedName.
 * result, warning and referenceId have setters and chaining methods, and the flag is read through
 * isIsSuccessful. equals, hashCode and toString cover all four fields.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

public class AuthRevokeTokenResponse {
  /**
   * None of the methods here write isSuccessful, so it holds whatever Gson bound from the
   * IsSuccessful key, or null.
   */
  @SerializedName("IsSuccessful")
  private Boolean isSuccessful = null;

  /**
   * result and warning share the ResultInfo type, so equality and hashing of this object depend on
   * that type's own equals and hashCode.
   */
  @SerializedName("Result")
  private ResultInfo result = null;

  @SerializedName("Warning")
  private ResultInfo warning = null;

  /**
   * UUID compares by its 128-bit value and prints in the standard 8-4-4-4-12 hex form.
   */
  @SerializedName("ReferenceId")
  private UUID referenceId = null;

   /**
   * Get referenceId
   * @return referenceId
  **/
  @Schema(description = "")
  public UUID getReferenceId() {
    return referenceId;
  }


   /**
   * Get result
   * @return result
  **/
  @Schema(description = "")
  public ResultInfo getResult() {
    return result;
  }


   /**
   * Get warning
   * @return warning
  **/
  @Schema(description = "")
  public ResultInfo getWarning() {
    return warning;
  }


  public void setReferenceId(UUID referenceId) {
    this.referenceId = referenceId;
  }

  public void setResult(ResultInfo result) {
    this.result = result;
  }

  public void setWarning(ResultInfo warning) {
    this.warning = warning;
  }


   /**
   * Get isSuccessful
   * @return isSuccessful
  **/
  @Schema(description = "")
  public Boolean isIsSuccessful() {
    // Returns the boxed flag; null means the key was absent, and unboxing it to a boolean then
    // throws NullPointerException.
    return isSuccessful;
  }


  public AuthRevokeTokenResponse referenceId(UUID referenceId) {
    this.referenceId = referenceId;
    return this;
  }

  public AuthRevokeTokenResponse result(ResultInfo result) {
    this.result = result;
    return this;
  }

  public AuthRevokeTokenResponse warning(ResultInfo warning) {
    this.warning = warning;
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
    AuthRevokeTokenResponse authRevokeTokenResponse = (AuthRevokeTokenResponse) o;
    // Checks all four fields with null-safe Objects.equals, so two responses are equal only when
    // the flag, both ResultInfo objects and the reference all match.
    return Objects.equals(this.isSuccessful, authRevokeTokenResponse.isSuccessful) &&
        Objects.equals(this.result, authRevokeTokenResponse.result) &&
        Objects.equals(this.warning, authRevokeTokenResponse.warning) &&
        Objects.equals(this.referenceId, authRevokeTokenResponse.referenceId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(isSuccessful, result, warning, referenceId);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthRevokeTokenResponse {\n");
    
    sb.append("    isSuccessful: ").append(toIndentedString(isSuccessful)).append("\n");
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
    sb.append("    warning: ").append(toIndentedString(warning)).append("\n");
    sb.append("    referenceId: ").append(toIndentedString(referenceId)).append("\n");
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
    // Indents each inner line of a nested value, such as a multi-line ResultInfo, by four more
    // spaces.
    return o.toString().replace("\n", "\n    ");
  }

}
