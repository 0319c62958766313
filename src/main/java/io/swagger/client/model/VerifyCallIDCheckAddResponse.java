/*
 * Holds a reply with the IsSuccessful, Result, Warning and ReferenceId keys also used by the
 * call-ID block reply, plus a Status value of type VerifyCallSessionStatusTypeEnum. Gson fills the
 * fields by their SerializedName keys; setters and chaining methods that return this let code
 * build an instance by hand. equals, hashCode and toString all use the same five fields, so equal
 * instances hash alike and print alike.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallIDCheckAddResponse
 */

public class VerifyCallIDCheckAddResponse   {
  /**
   * Boxed Boolean: an absent IsSuccessful key leaves null, not false. No setter or chaining method
   * writes it, so only reflection such as Gson's fills it.
   */
  @SerializedName("IsSuccessful")
  private Boolean isSuccessful = null;

  @SerializedName("Result")
  private ResultInfo result = null;

  @SerializedName("Warning")
  private ResultInfo warning = null;

  @SerializedName("ReferenceId")
  private UUID referenceId = null;

  /**
   * Null until set or read from the Status key; toString prints it through that type's own
   * toString.
   */
  @SerializedName("Status")
  private VerifyCallSessionStatusTypeEnum status = null;

  /**
   * Get isSuccessful
   * @return isSuccessful
  **/
  @Schema(description = "")
  public Boolean isIsSuccessful() {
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

  /**
   * Get warning
   * @return warning
  **/
  @Schema(description = "")
  public ResultInfo getWarning() {
    return warning;
  }

  /**
   * Get referenceId
   * @return referenceId
  **/
  @Schema(description = "")
  public UUID getReferenceId() {
    return referenceId;
  }

  /**
   * Chaining setter: writes referenceId and returns this, so result, status or warning calls can
   * follow on the same instance.
   */
  public VerifyCallIDCheckAddResponse referenceId(UUID referenceId) {
    this.referenceId = referenceId;
    return this;
  }

  public VerifyCallIDCheckAddResponse result(ResultInfo result) {
    this.result = result;
    return this;
  }

  public void setReferenceId(UUID referenceId) {
    this.referenceId = referenceId;
  }

  public void setResult(ResultInfo result) {
    this.result = result;
  }

  public void setStatus(VerifyCallSessionStatusTypeEnum status) {
    this.status = status;
  }

  public void setWarning(ResultInfo warning) {
    this.warning = warning;
  }

  public VerifyCallIDCheckAddResponse status(VerifyCallSessionStatusTypeEnum status) {
    this.status = status;
    return this;
  }

  public VerifyCallIDCheckAddResponse warning(ResultInfo warning) {
    this.warning = warning;
    return this;
  }

  /**
   * Get status
   * @return status
  **/
  @Schema(description = "")
  public VerifyCallSessionStatusTypeEnum getStatus() {
    return status;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyCallIDCheckAddResponse verifyCallIDCheckAddResponse = (VerifyCallIDCheckAddResponse) o;
    // Requires exactly the same class on both sides, so subclass instances never match; each field
    // goes through Objects.equals, so null matches only null.
    return Objects.equals(this.isSuccessful, verifyCallIDCheckAddResponse.isSuccessful) &&
        Objects.equals(this.result, verifyCallIDCheckAddResponse.result) &&
        Objects.equals(this.warning, verifyCallIDCheckAddResponse.warning) &&
        Objects.equals(this.referenceId, verifyCallIDCheckAddResponse.referenceId) &&
        Objects.equals(this.status, verifyCallIDCheckAddResponse.status);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal objects hash alike; a field added
    // to one must be added to the other.
    return Objects.hash(isSuccessful, result, warning, referenceId, status);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallIDCheckAddResponse {\n");
    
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
    // Null prints as null instead of failing the dump.
    if (o == null) {
      return "null";
    }
    // If a ResultInfo prints several lines, each later line is shifted four spaces so it stays
    // under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
