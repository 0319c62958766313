/*
 * Carries the reply to a face-add call as read from JSON by Gson: a success flag, Result and
 * Warning blocks of ResultInfo, a reference UUID and a session status enum. Four fields have a
 * chained method returning this and a plain setter. isSuccessful has only a getter, so within this
 * class it is filled by deserialization alone. equals, hashCode and toString all cover the same
 * five fields.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallFaceAddResponse
 */

public class VerifyCallFaceAddResponse {
  /**
   * Boxed Boolean with three states; a caller that unboxes it directly in a condition gets a
   * NullPointerException when the key was absent from the JSON.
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass() test rejects subclasses as well as null, so equality holds only between two
    // objects of exactly this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyCallFaceAddResponse verifyCallFaceAddResponse = (VerifyCallFaceAddResponse) o;
    return Objects.equals(this.isSuccessful, verifyCallFaceAddResponse.isSuccessful) &&
        Objects.equals(this.result, verifyCallFaceAddResponse.result) &&
        Objects.equals(this.warning, verifyCallFaceAddResponse.warning) &&
        Objects.equals(this.referenceId, verifyCallFaceAddResponse.referenceId) &&
        Objects.equals(this.status, verifyCallFaceAddResponse.status);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallFaceAddResponse {\n");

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
    // A null field prints as the text null instead of throwing, and nested ResultInfo output gets
    // four extra spaces after each newline so it sits under its label.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Get isSuccessful
   * @return isSuccessful
   **/
  @Schema(description = "")
  public Boolean isIsSuccessful() {
    return isSuccessful;
  }

  public VerifyCallFaceAddResponse referenceId(UUID referenceId) {
    this.referenceId = referenceId;
    return this;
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

  public VerifyCallFaceAddResponse result(ResultInfo result) {
    this.result = result;
    return this;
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

  public VerifyCallFaceAddResponse status(VerifyCallSessionStatusTypeEnum status) {
    this.status = status;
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

  public void setStatus(VerifyCallSessionStatusTypeEnum status) {
    this.status = status;
  }

  public VerifyCallFaceAddResponse warning(ResultInfo warning) {
    this.warning = warning;
    return this;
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


  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so two responses that compare equal always
    // hash alike.
    return Objects.hash(isSuccessful, result, warning, referenceId, status);
  }
}
