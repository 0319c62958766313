/*
 * Holds one response payload that Gson maps from the JSON keys IsSuccessful, Result, Warning,
 * ReferenceId and Status into nullable fields. Result, warning, referenceId and status each have a
 * getter, a void setter and a chainable method that returns this. isSuccessful has only a getter,
 * so it stays null unless Gson fills it from the IsSuccessful key. equals and hashCode compare all
 * five fields by value, and toString prints them as an indented block.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

/**
 * VerifyCallSessionRoomResponse
 */
public class VerifyCallSessionRoomResponse {
  /**
   * The SerializedName keys are the names Gson reads and writes, so renaming a Java field leaves
   * the JSON unchanged, but changing a key breaks matching with the payload.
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
   * Status is converted by the enum's own adapter, so a status text that matches no constant
   * arrives here as null rather than raising an error.
   */
  @SerializedName("Status")
  private VerifyCallSessionStatusTypeEnum status = null;

   /**
   * Get isSuccessful
   * @return isSuccessful
  **/
  @Schema(description = "")
  public Boolean isIsSuccessful() {
    // Boxed Boolean: this is null when the IsSuccessful key was absent, and unboxing it straight
    // into a boolean would throw NullPointerException.
    return isSuccessful;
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
   * Get result
   * @return result
  **/
  @Schema(description = "")
  public ResultInfo getResult() {
    return result;
  }


   /**
   * Get status
   * @return status
  **/
  @Schema(description = "")
  public VerifyCallSessionStatusTypeEnum getStatus() {
    return status;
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
   * Chainable form of setReferenceId that returns this, e.g. new
   * VerifyCallSessionRoomResponse().referenceId(id).status(VerifyCallSessionStatusTypeEnum.READY)
   * sets two fields in one expression.
   */
  public VerifyCallSessionRoomResponse referenceId(UUID referenceId) {
    this.referenceId = referenceId;
    return this;
  }

  public VerifyCallSessionRoomResponse result(ResultInfo result) {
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

  public VerifyCallSessionRoomResponse status(VerifyCallSessionStatusTypeEnum status) {
    this.status = status;
    return this;
  }

  public VerifyCallSessionRoomResponse warning(ResultInfo warning) {
    this.warning = warning;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass instead of using instanceof means a subclass instance never equals a base
    // instance, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyCallSessionRoomResponse verifyCallSessionRoomResponse = (VerifyCallSessionRoomResponse) o;
    return Objects.equals(this.isSuccessful, verifyCallSessionRoomResponse.isSuccessful) &&
        Objects.equals(this.result, verifyCallSessionRoomResponse.result) &&
        Objects.equals(this.warning, verifyCallSessionRoomResponse.warning) &&
        Objects.equals(this.referenceId, verifyCallSessionRoomResponse.referenceId) &&
        Objects.equals(this.status, verifyCallSessionRoomResponse.status);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects give equal hashes; a new field
    // must be added to both.
    return Objects.hash(isSuccessful, result, warning, referenceId, status);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallSessionRoomResponse {\n");
    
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
    // Null fields print as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Every newline in a nested value gains four spaces, so text "a\nb" becomes "a\n    b" and a
    // child's lines sit one level deeper than this object's own fields.
    return o.toString().replace("\n", "\n    ");
  }

}
