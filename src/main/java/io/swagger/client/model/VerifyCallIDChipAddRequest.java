/*
 * Carries a request body with the JSON keys FaceDocumentContentHash, Id, UId, Code and Data, the
 * last holding a nested VerifyCallIDChipModel. It has the shape of the check add request plus the
 * FaceDocumentContentHash string. Fields are written through void setters, through chaining
 * methods that return this, or by Gson's reflection, and are read through the getters. equals,
 * hashCode and toString all cover the same five fields.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallIDChipAddRequest
 */

public class VerifyCallIDChipAddRequest   {
  /**
   * Plain string compared exactly, so the same text in different letter case counts as different.
   */
  @SerializedName("FaceDocumentContentHash")
  private String faceDocumentContentHash = null;

  /**
   * Boxed Long: null when unset, not zero, and two unset ids compare equal.
   */
  @SerializedName("Id")
  private Long id = null;

  @SerializedName("UId")
  private UUID uid = null;

  @SerializedName("Code")
  private String code = null;

  /**
   * Marked required in the schema through getData's annotation, yet the class stores null here
   * without complaint.
   */
  @SerializedName("Data")
  private VerifyCallIDChipModel data = null;

  public VerifyCallIDChipAddRequest code(String code) {
    this.code = code;
    return this;
  }

  public VerifyCallIDChipAddRequest data(VerifyCallIDChipModel data) {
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
  public VerifyCallIDChipModel getData() {
    return data;
  }

  /**
   * Stores the argument as given, null included, and returns this so it can be chained with id,
   * uid, code and data.
   */
  public VerifyCallIDChipAddRequest faceDocumentContentHash(String faceDocumentContentHash) {
    this.faceDocumentContentHash = faceDocumentContentHash;
    return this;
  }

  /**
   * Get faceDocumentContentHash
   * @return faceDocumentContentHash
  **/
  @Schema(description = "")
  public String getFaceDocumentContentHash() {
    return faceDocumentContentHash;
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

  public VerifyCallIDChipAddRequest id(Long id) {
    this.id = id;
    return this;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setData(VerifyCallIDChipModel data) {
    this.data = data;
  }

  public void setFaceDocumentContentHash(String faceDocumentContentHash) {
    this.faceDocumentContentHash = faceDocumentContentHash;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setUid(UUID uid) {
    this.uid = uid;
  }

  public VerifyCallIDChipAddRequest uid(UUID uid) {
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
    VerifyCallIDChipAddRequest verifyCallIDChipAddRequest = (VerifyCallIDChipAddRequest) o;
    // Needs an exact class match, then each of the five fields must match through Objects.equals;
    // data is compared with VerifyCallIDChipModel's own equals, and the chain stops at the first
    // differing field.
    return Objects.equals(this.faceDocumentContentHash, verifyCallIDChipAddRequest.faceDocumentContentHash) &&
        Objects.equals(this.id, verifyCallIDChipAddRequest.id) &&
        Objects.equals(this.uid, verifyCallIDChipAddRequest.uid) &&
        Objects.equals(this.code, verifyCallIDChipAddRequest.code) &&
        Objects.equals(this.data, verifyCallIDChipAddRequest.data);
  }

  @Override
  public int hashCode() {
    // Same five fields as equals, so equal requests hash alike.
    return Objects.hash(faceDocumentContentHash, id, uid, code, data);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallIDChipAddRequest {\n");
    
    sb.append("    faceDocumentContentHash: ").append(toIndentedString(faceDocumentContentHash)).append("\n");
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
    // Null prints as null rather than throwing.
    if (o == null) {
      return "null";
    }
    // Each later line of the nested data dump is indented four spaces so it sits inside this
    // object's braces.
    return o.toString().replace("\n", "\n    ");
  }

}
