/*
 * Holds a reply whose five optional fields Gson fills from the JSON keys IsSuccessful, Result,
 * Warning, ReferenceId and Valid, mapped by the SerializedName annotations. Values come in through
 * Gson's field reflection or through the paired setters and chaining methods, and go out through
 * the getters, equals, hashCode and toString. equals and hashCode read the same five fields, so
 * equal instances also hash alike.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallIDBlockGetResponse
 */

public class VerifyCallIDBlockGetResponse   {
  /**
   * Boxed Boolean, so an absent or null IsSuccessful key stays null rather than false; no setter
   * or chaining method writes it, so only reflection, as Gson uses, fills it.
   */
  @SerializedName("IsSuccessful")
  private Boolean isSuccessful = null;

  @SerializedName("Result")
  private ResultInfo result = null;

  @SerializedName("Warning")
  private ResultInfo warning = null;

  @SerializedName("ReferenceId")
  private UUID referenceId = null;

  @SerializedName("Valid")
  private Boolean valid = null;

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
   * Get valid
   * @return valid
  **/
  @Schema(description = "")
  public Boolean isValid() {
    return valid;
  }

  /**
   * Chaining form of setReferenceId: stores the value and returns this, so calls such as
   * referenceId(u).valid(true) can be strung together on one instance; the last call on a field
   * wins.
   */
  public VerifyCallIDBlockGetResponse referenceId(UUID referenceId) {
    this.referenceId = referenceId;
    return this;
  }

  public VerifyCallIDBlockGetResponse result(ResultInfo result) {
    this.result = result;
    return this;
  }

  public void setReferenceId(UUID referenceId) {
    this.referenceId = referenceId;
  }

  public void setResult(ResultInfo result) {
    this.result = result;
  }

  public void setValid(Boolean valid) {
    this.valid = valid;
  }

  public void setWarning(ResultInfo warning) {
    this.warning = warning;
  }

  public VerifyCallIDBlockGetResponse valid(Boolean valid) {
    this.valid = valid;
    return this;
  }

  public VerifyCallIDBlockGetResponse warning(ResultInfo warning) {
    this.warning = warning;
    return this;
  }


  /**
   * Both sides must be of exactly this class, so a subclass instance never equals one of this
   * class; Objects.equals treats two null fields as equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyCallIDBlockGetResponse verifyCallIDBlockGetResponse = (VerifyCallIDBlockGetResponse) o;
    return Objects.equals(this.isSuccessful, verifyCallIDBlockGetResponse.isSuccessful) &&
        Objects.equals(this.result, verifyCallIDBlockGetResponse.result) &&
        Objects.equals(this.warning, verifyCallIDBlockGetResponse.warning) &&
        Objects.equals(this.referenceId, verifyCallIDBlockGetResponse.referenceId) &&
        Objects.equals(this.valid, verifyCallIDBlockGetResponse.valid);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals; a field added to one must be added to the other.
    return Objects.hash(isSuccessful, result, warning, referenceId, valid);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallIDBlockGetResponse {\n");
    
    sb.append("    isSuccessful: ").append(toIndentedString(isSuccessful)).append("\n");
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
    sb.append("    warning: ").append(toIndentedString(warning)).append("\n");
    sb.append("    referenceId: ").append(toIndentedString(referenceId)).append("\n");
    sb.append("    valid: ").append(toIndentedString(valid)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the word null instead of making toString throw.
    if (o == null) {
      return "null";
    }
    // A nested value that prints as two lines gets four spaces before its second line, keeping it
    // under its field label.
    return o.toString().replace("\n", "\n    ");
  }

}
