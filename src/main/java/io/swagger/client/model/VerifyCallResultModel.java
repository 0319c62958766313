/*
 * Holds the single "Result" string that arrives inside a VerifyCallResultResponse. Equality,
 * hashing and printing all rest on that one field.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallResultModel
 */

public class VerifyCallResultModel   {
  @SerializedName("Result")
  private String result = null;

  /**
   * Get result
   * @return result
  **/
  @Schema(description = "")
  public String getResult() {
    return result;
  }

  public void setResult(String result) {
    this.result = result;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // An exact class comparison, so a subclass instance never counts as equal here.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyCallResultModel verifyCallResultModel = (VerifyCallResultModel) o;
    // Two models whose result is null compare equal.
    return Objects.equals(this.result, verifyCallResultModel.result);
  }

  @Override
  public int hashCode() {
    // Hashes the same single field equals compares, so equal models share a hash code.
    return Objects.hash(result);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallResultModel {\n");
    
    sb.append("    result: ").append(result).append("\n");
    sb.append("}");
    return sb.toString();
  }

}
