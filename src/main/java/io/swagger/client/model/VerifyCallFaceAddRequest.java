/*
 * Holds the body sent to add a face record to a verify call, mapped to JSON by Gson through the
 * @SerializedName keys on its five fields. Every field starts as null. Each of the five can be
 * filled with a chained method that returns this or with a plain setter, and since both write the
 * same field the two styles mix in any order. The nested VerifyCallFaceModel under Data carries
 * the face details, and equals, hashCode and toString reach into it through its own methods.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallFaceAddRequest
 */

public class VerifyCallFaceAddRequest {
  @SerializedName("FaceDocumentContentHash")
  private String faceDocumentContentHash = null;

  @SerializedName("Id")
  private Long id = null;

  @SerializedName("UId")
  private UUID uid = null;

  @SerializedName("Code")
  private String code = null;

  @SerializedName("Data")
  private VerifyCallFaceModel data = null;


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof means a subclass instance is never equal
    // to a plain VerifyCallFaceAddRequest, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyCallFaceAddRequest verifyCallFaceAddRequest = (VerifyCallFaceAddRequest) o;
    return Objects.equals(this.faceDocumentContentHash, verifyCallFaceAddRequest.faceDocumentContentHash) &&
        Objects.equals(this.id, verifyCallFaceAddRequest.id) &&
        Objects.equals(this.uid, verifyCallFaceAddRequest.uid) &&
        Objects.equals(this.code, verifyCallFaceAddRequest.code) &&
        Objects.equals(this.data, verifyCallFaceAddRequest.data);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallFaceAddRequest {\n");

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
    if (o == null) {
      return "null";
    }
    // Each newline in the nested text gains four spaces, so a Data value printing as the lines
    // "class X {" and "}" ends with its closing brace indented to line up with the field labels.
    return o.toString().replace("\n", "\n    ");
  }

  public VerifyCallFaceAddRequest code(String code) {
    this.code = code;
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

  public void setCode(String code) {
    this.code = code;
  }

  /**
   * getData is the one getter whose schema annotation marks its field as required, yet neither
   * this method nor setData rejects null.
   */
  public VerifyCallFaceAddRequest data(VerifyCallFaceModel data) {
    this.data = data;
    return this;
  }

  /**
   * Get data
   * @return data
   **/
  @Schema(required = true, description = "")
  public VerifyCallFaceModel getData() {
    return data;
  }

  public void setData(VerifyCallFaceModel data) {
    this.data = data;
  }

  public VerifyCallFaceAddRequest faceDocumentContentHash(String faceDocumentContentHash) {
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

  public void setFaceDocumentContentHash(String faceDocumentContentHash) {
    this.faceDocumentContentHash = faceDocumentContentHash;
  }

  public VerifyCallFaceAddRequest id(Long id) {
    this.id = id;
    return this;
  }

  /**
   * Get id
   * @return id
   **/
  @Schema(description = "")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public VerifyCallFaceAddRequest uid(UUID uid) {
    this.uid = uid;
    return this;
  }

  /**
   * Get uid
   * @return uid
   **/
  @Schema(description = "")
  public UUID getUid() {
    return uid;
  }

  public void setUid(UUID uid) {
    this.uid = uid;
  }


  @Override
  public int hashCode() {
    // Uses the same five fields as equals, so equal requests hash alike; with every field null the
    // result is 31^5 = 28629151, because each null adds 0 to a running value that is multiplied by
    // 31 at each step, starting from 1.
    return Objects.hash(faceDocumentContentHash, id, uid, code, data);
  }
}
