/*
 * Holds a response payload with a success flag, result and warning ResultInfo objects, a reference
 * UUID and a VerifyCallSessionStatusTypeEnum status, each bound by Gson to the JSON key in its
 * @SerializedName. Getters, setters and fluent methods that return this read and write the fields
 * directly, while equals, hashCode and toString cover all five fields.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

public class VerifyCallIDDocAddResponse {
  /**
   * Boxed Boolean with three states: true, false, or null when the key was absent; testing it
   * directly in an if unboxes it and throws NullPointerException on null.
   */
  @SerializedName("IsSuccessful")
  private Boolean isSuccessful = null;

  @SerializedName("Result")
  private ResultInfo result = null;

  @SerializedName("Warning")
  private ResultInfo warning = null;

  @SerializedName("ReferenceId")
  private UUID referenceId = null;

  @SerializedName("Status")
  private VerifyCallSessionStatusTypeEnum status = null;

  /**
   * Get isSuccessful
   * @return isSuccessful
  **/
  @Schema(description = "")
  
    public Boolean isIsSuccessful() {
    // The accessor is named isIsSuccessful, and the class has no setter or fluent method for this
    // field, so callers read it only under this exact name.
    return isSuccessful;
  }

  /**
   * Get result
   * @return result
  **/
  @Schema(description = "")
  
    public ResultInfo getResult() {
    return result;
  }

  public void setResult(ResultInfo result) {
    this.result = result;
  }

  /**
   * Get warning
   * @return warning
  **/
  @Schema(description = "")
  
    public ResultInfo getWarning() {
    return warning;
  }

  public void setWarning(ResultInfo warning) {
    this.warning = warning;
  }

  /**
   * Get referenceId
   * @return referenceId
  **/
  @Schema(description = "")
  
    public UUID getReferenceId() {
    return referenceId;
  }

  public void setReferenceId(UUID referenceId) {
    this.referenceId = referenceId;
  }

  /**
   * Get status
   * @return status
  **/
  @Schema(description = "")
  
    public VerifyCallSessionStatusTypeEnum getStatus() {
    return status;
  }

  public void setStatus(VerifyCallSessionStatusTypeEnum status) {
    this.status = status;
  }


  public VerifyCallIDDocAddResponse result(ResultInfo result) {
    this.result = result;
    return this;
  }

  public VerifyCallIDDocAddResponse warning(ResultInfo warning) {
    this.warning = warning;
    return this;
  }

  public VerifyCallIDDocAddResponse referenceId(UUID referenceId) {
    this.referenceId = referenceId;
    return this;
  }

  public VerifyCallIDDocAddResponse status(VerifyCallSessionStatusTypeEnum status) {
    this.status = status;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass() equality means a subclass instance never equals a VerifyCallIDDocAddResponse.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyCallIDDocAddResponse verifyCallIDDocAddResponse = (VerifyCallIDDocAddResponse) o;
    // Objects.equals counts two nulls in the same field as equal, so two empty responses compare
    // equal.
    return Objects.equals(this.isSuccessful, verifyCallIDDocAddResponse.isSuccessful) &&
        Objects.equals(this.result, verifyCallIDDocAddResponse.result) &&
        Objects.equals(this.warning, verifyCallIDDocAddResponse.warning) &&
        Objects.equals(this.referenceId, verifyCallIDDocAddResponse.referenceId) &&
        Objects.equals(this.status, verifyCallIDDocAddResponse.status);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields equals compares, so equal responses always hash alike.
    return Objects.hash(isSuccessful, result, warning, referenceId, status);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallIDDocAddResponse {\n");
    
    sb.append("    isSuccessful: ").append(toIndentedString(isSuccessful)).append("\n");
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
    sb.append("    warning: ").append(toIndentedString(warning)).append("\n");
    sb.append("    referenceId: ").append(toIndentedString(referenceId)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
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
    // Lines after the first in a nested ResultInfo's text gain four spaces so the block nests
    // inside this one.
    return o.toString().replace("\n", "\n    ");
  }

}
