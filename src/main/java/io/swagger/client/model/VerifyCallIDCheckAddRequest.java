/*
 * Carries a request body that Gson maps to the JSON keys Id, UId, Code and Data, with Data holding
 * a nested VerifyCallIDCheckModel. Callers fill it with the void setters or with the chaining
 * methods that return this; both write the same field, so the last call wins. equals, hashCode and
 * toString all cover the same four fields, and toString nests the model's own dump with extra
 * indentation.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallIDCheckAddRequest
 */

public class VerifyCallIDCheckAddRequest   {
  /**
   * Boxed Long, so leaving it unset gives null rather than zero, and equals treats two unset ids
   * as equal.
   */
  @SerializedName("Id")
  private Long id = null;

  @SerializedName("UId")
  private UUID uid = null;

  @SerializedName("Code")
  private String code = null;

  /**
   * The schema annotation on getData marks Data as required, but nothing in this class checks it,
   * so setData(null) or data(null) is stored as is.
   */
  @SerializedName("Data")
  private VerifyCallIDCheckModel data = null;

  /**
   * Stores the argument unchanged, null included, and returns this so id, uid and data calls can
   * follow.
   */
  public VerifyCallIDCheckAddRequest code(String code) {
    this.code = code;
    return this;
  }

  public VerifyCallIDCheckAddRequest data(VerifyCallIDCheckModel data) {
    this.data = data;
    return this;
  }

  /**
   * Get code
   * @return code
  **/
  @Schema(description = "")
  public String getCode() {
    return code;
  }

  /**
   * Get data
   * @return data
  **/
  @Schema(required = true, description = "")
  public VerifyCallIDCheckModel getData() {
    return data;
  }

  /**
   * Get id
   * @return id
  **/
  @Schema(description = "")
  public Long getId() {
    return id;
  }

  /**
   * Get uid
   * @return uid
  **/
  @Schema(description = "")
  public UUID getUid() {
    return uid;
  }

  public VerifyCallIDCheckAddRequest id(Long id) {
    this.id = id;
    return this;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setData(VerifyCallIDCheckModel data) {
    this.data = data;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setUid(UUID uid) {
    this.uid = uid;
  }

  public VerifyCallIDCheckAddRequest uid(UUID uid) {
    this.uid = uid;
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
    VerifyCallIDCheckAddRequest verifyCallIDCheckAddRequest = (VerifyCallIDCheckAddRequest) o;
    // Comparison reaches into data only through VerifyCallIDCheckModel.equals, which compares each
    // of its own twenty-three fields.
    return Objects.equals(this.id, verifyCallIDCheckAddRequest.id) &&
        Objects.equals(this.uid, verifyCallIDCheckAddRequest.uid) &&
        Objects.equals(this.code, verifyCallIDCheckAddRequest.code) &&
        Objects.equals(this.data, verifyCallIDCheckAddRequest.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, uid, code, data);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallIDCheckAddRequest {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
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
    // The nested model prints over many lines; each later line is shifted four spaces so it sits
    // inside this object's braces.
    return o.toString().replace("\n", "\n    ");
  }

}
