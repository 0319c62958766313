/*
 * Holds five nullable response values that Gson maps to and from JSON under the keys given in each
 * SerializedName annotation. Values go in through void setters or through fluent methods that
 * return the same instance for chaining, and come out through getters. equals, hashCode and
 * toString all cover the same five fields.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

public class VerifyCallIDChipAddResponse {
  /**
   * The annotation string, not the Java field name, is the JSON key. A null Boolean here means
   * unset, which is different from false.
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
    // Using getClass rather than instanceof means a subclass instance never equals an instance of
    // this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyCallIDChipAddResponse verifyCallIDChipAddResponse = (VerifyCallIDChipAddResponse) o;
    return Objects.equals(this.isSuccessful, verifyCallIDChipAddResponse.isSuccessful) &&
        Objects.equals(this.result, verifyCallIDChipAddResponse.result) &&
        Objects.equals(this.warning, verifyCallIDChipAddResponse.warning) &&
        Objects.equals(this.referenceId, verifyCallIDChipAddResponse.referenceId) &&
        Objects.equals(this.status, verifyCallIDChipAddResponse.status);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallIDChipAddResponse {\n");
    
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
    // A null value prints as the text null. Otherwise each newline gains four spaces, so "a\nb"
    // becomes "a\n    b" and nested lines stay under their label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Schema(description = "")

  public UUID getReferenceId() {
    return referenceId;
  }
  @Schema(description = "")

  public ResultInfo getResult() {
    return result;
  }
  @Schema(description = "")

  public VerifyCallSessionStatusTypeEnum getStatus() {
    return status;
  }
  @Schema(description = "")

  public ResultInfo getWarning() {
    return warning;
  }
  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal objects share a hash. With all five
    // fields null it returns 31^5 = 28629151.
    return Objects.hash(isSuccessful, result, warning, referenceId, status);
  }
  @Schema(description = "")

  public Boolean isIsSuccessful() {
    // Assigning this result to a primitive boolean throws NullPointerException while the field is
    // still null.
    return isSuccessful;
  }
  /**
   * Writes the same field as setReferenceId but returns this, so calls can chain. The last write
   * to a field wins.
   */
  public VerifyCallIDChipAddResponse referenceId(UUID referenceId) {
    this.referenceId = referenceId;
    return this;
  }
  public VerifyCallIDChipAddResponse result(ResultInfo result) {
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
  public VerifyCallIDChipAddResponse status(VerifyCallSessionStatusTypeEnum status) {
    this.status = status;
    return this;
  }
  public VerifyCallIDChipAddResponse warning(ResultInfo warning) {
    this.warning = warning;
    return this;
  }

}
