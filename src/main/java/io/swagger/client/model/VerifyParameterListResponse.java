/*
 * Carries a list response from JSON: IsSuccessful, Result, Warning, ReferenceId and a Data list of
 * VerifyParameterModel items, each mapped by Gson onto a nullable field. Fields are set through
 * void setters or chainable methods returning this, and addDataItem builds the list one item at a
 * time. No method sets isSuccessful, so it is filled only from the IsSuccessful key. equals,
 * hashCode and toString all work over the same five fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * VerifyParameterListResponse
 */
public class VerifyParameterListResponse {
  @SerializedName("IsSuccessful")
  private Boolean isSuccessful = null;

  @SerializedName("Result")
  private ResultInfo result = null;

  @SerializedName("Warning")
  private ResultInfo warning = null;

  @SerializedName("ReferenceId")
  private UUID referenceId = null;

  /**
   * Null until Gson fills it or a caller sets it; an absent Data key and an explicit empty array
   * are distinguishable as null versus an empty list.
   */
  @SerializedName("Data")
  private List<VerifyParameterModel> data = null;

   /**
   * Get isSuccessful
   * @return isSuccessful
  **/
  @Schema(description = "")
  public Boolean isIsSuccessful() {
    // Returns a boxed Boolean, null if the key was absent; compare with Boolean.TRUE.equals to
    // avoid unboxing a null.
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
   * Get warning
   * @return warning
  **/
  @Schema(description = "")
  public ResultInfo getWarning() {
    return warning;
  }



  public VerifyParameterListResponse referenceId(UUID referenceId) {
    this.referenceId = referenceId;
    return this;
  }

  public VerifyParameterListResponse result(ResultInfo result) {
    this.result = result;
    return this;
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

  public VerifyParameterListResponse warning(ResultInfo warning) {
    this.warning = warning;
    return this;
  }

  /**
   * Get data
   * @return data
  **/
  @Schema(description = "")
  public List<VerifyParameterModel> getData() {
    // Hands out the stored list itself, so edits through it change this object's state directly.
    return data;
  }

  public void setData(List<VerifyParameterModel> data) {
    this.data = data;
  }

  /**
   * Keeps the caller's list reference, so later edits to that list show up here and in equals and
   * hashCode.
   */
  public VerifyParameterListResponse data(List<VerifyParameterModel> data) {
    this.data = data;
    return this;
  }

  public VerifyParameterListResponse addDataItem(VerifyParameterModel dataItem) {
    // First call creates an ArrayList; e.g. three addDataItem calls on a new object give a list of
    // size three in call order, with duplicates kept.
    if (this.data == null) {
      this.data = new ArrayList<VerifyParameterModel>();
    }
    this.data.add(dataItem);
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
    VerifyParameterListResponse verifyParameterListResponse = (VerifyParameterListResponse) o;
    // Data equality is ordered element-by-element, and null and empty lists are unequal.
    return Objects.equals(this.isSuccessful, verifyParameterListResponse.isSuccessful) &&
        Objects.equals(this.result, verifyParameterListResponse.result) &&
        Objects.equals(this.warning, verifyParameterListResponse.warning) &&
        Objects.equals(this.referenceId, verifyParameterListResponse.referenceId) &&
        Objects.equals(this.data, verifyParameterListResponse.data);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields equals compares, keeping the two consistent.
    return Objects.hash(isSuccessful, result, warning, referenceId, data);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyParameterListResponse {\n");
    
    sb.append("    isSuccessful: ").append(toIndentedString(isSuccessful)).append("\n");
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
    sb.append("    warning: ").append(toIndentedString(warning)).append("\n");
    sb.append("    referenceId: ").append(toIndentedString(referenceId)).append("\n");
    sb.append("    data: ").append(toIndentedString(data)).append("\n");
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
    // Indents each continuation line by four spaces so nested multi-line output stays aligned
    // under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
