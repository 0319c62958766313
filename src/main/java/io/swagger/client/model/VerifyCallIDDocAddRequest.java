/*
 * Holds a request payload made of four content-hash strings (front, back, holo and face), a Long
 * id, a UUID uid, a code string and a nested VerifyCallIDDocModel. Gson maps each field to the
 * JSON key given in its @SerializedName, so the Java field names never appear on the wire. Values
 * can be set through plain setters or through fluent methods that return the same instance for
 * chaining, and both kinds write the same field. equals, hashCode and toString all walk the same
 * eight fields, so a field added here must be added to all three.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

public class VerifyCallIDDocAddRequest {
  /**
   * Every field starts null, and Gson leaves a field untouched when its key is missing from the
   * JSON, so any getter here can return null.
   */
  @SerializedName("FrontDocumentContentHash")
  private String frontDocumentContentHash = null;

  @SerializedName("BackDocumentContentHash")
  private String backDocumentContentHash = null;

  @SerializedName("HoloDocumentContentHash")
  private String holoDocumentContentHash = null;

  @SerializedName("FaceDocumentContentHash")
  private String faceDocumentContentHash = null;

  /**
   * Boxed Long rather than long, so an unset id stays null and can be told apart from an id of 0.
   */
  @SerializedName("Id")
  private Long id = null;

  @SerializedName("UId")
  private UUID uid = null;

  @SerializedName("Code")
  private String code = null;

  /**
   * Nested model whose own equals, hashCode and toString are called by the methods below, so their
   * results for this class depend on VerifyCallIDDocModel's implementations.
   */
  @SerializedName("Data")
  private VerifyCallIDDocModel data = null;

  /**
   * Get frontDocumentContentHash
   * @return frontDocumentContentHash
  **/
  @Schema(description = "")
  
    public String getFrontDocumentContentHash() {
    return frontDocumentContentHash;
  }

  public void setFrontDocumentContentHash(String frontDocumentContentHash) {
    this.frontDocumentContentHash = frontDocumentContentHash;
  }

  /**
   * Get backDocumentContentHash
   * @return backDocumentContentHash
  **/
  @Schema(description = "")
  
    public String getBackDocumentContentHash() {
    return backDocumentContentHash;
  }

  public void setBackDocumentContentHash(String backDocumentContentHash) {
    this.backDocumentContentHash = backDocumentContentHash;
  }

  /**
   * Get holoDocumentContentHash
   * @return holoDocumentContentHash
  **/
  @Schema(description = "")
  
    public String getHoloDocumentContentHash() {
    return holoDocumentContentHash;
  }

  public void setHoloDocumentContentHash(String holoDocumentContentHash) {
    this.holoDocumentContentHash = holoDocumentContentHash;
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
   * Get data
   * @return data
  **/
  @Schema(description = "", required = true)

    public VerifyCallIDDocModel getData() {
    return data;
  }

  /**
   * Stores the reference as given, so later changes to the passed VerifyCallIDDocModel object show
   * through this request.
   */
  public void setData(VerifyCallIDDocModel data) {
    this.data = data;
  }


  /**
   * Makes the same assignment as setFrontDocumentContentHash but returns this, so calls chain: new
   * VerifyCallIDDocAddRequest().id(5L).code("A") yields one object with both fields set; the
   * fluent methods below follow the same pattern.
   */
  public VerifyCallIDDocAddRequest frontDocumentContentHash(String frontDocumentContentHash) {
    this.frontDocumentContentHash = frontDocumentContentHash;
    return this;
  }

  public VerifyCallIDDocAddRequest backDocumentContentHash(String backDocumentContentHash) {
    this.backDocumentContentHash = backDocumentContentHash;
    return this;
  }

  public VerifyCallIDDocAddRequest holoDocumentContentHash(String holoDocumentContentHash) {
    this.holoDocumentContentHash = holoDocumentContentHash;
    return this;
  }

  public VerifyCallIDDocAddRequest faceDocumentContentHash(String faceDocumentContentHash) {
    this.faceDocumentContentHash = faceDocumentContentHash;
    return this;
  }

  public VerifyCallIDDocAddRequest id(Long id) {
    this.id = id;
    return this;
  }

  public VerifyCallIDDocAddRequest uid(UUID uid) {
    this.uid = uid;
    return this;
  }

  public VerifyCallIDDocAddRequest code(String code) {
    this.code = code;
    return this;
  }

  public VerifyCallIDDocAddRequest data(VerifyCallIDDocModel data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() instead of using instanceof means a subclass instance is never equal to
    // a VerifyCallIDDocAddRequest, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyCallIDDocAddRequest verifyCallIDDocAddRequest = (VerifyCallIDDocAddRequest) o;
    // Objects.equals treats two nulls as equal, so two freshly built requests compare equal; a
    // single differing field makes the result false.
    return Objects.equals(this.frontDocumentContentHash, verifyCallIDDocAddRequest.frontDocumentContentHash) &&
        Objects.equals(this.backDocumentContentHash, verifyCallIDDocAddRequest.backDocumentContentHash) &&
        Objects.equals(this.holoDocumentContentHash, verifyCallIDDocAddRequest.holoDocumentContentHash) &&
        Objects.equals(this.faceDocumentContentHash, verifyCallIDDocAddRequest.faceDocumentContentHash) &&
        Objects.equals(this.id, verifyCallIDDocAddRequest.id) &&
        Objects.equals(this.uid, verifyCallIDDocAddRequest.uid) &&
        Objects.equals(this.code, verifyCallIDDocAddRequest.code) &&
        Objects.equals(this.data, verifyCallIDDocAddRequest.data);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects get equal hash codes; changing a
    // field after using the object as a HashMap key or HashSet element leaves it filed under the
    // old hash.
    return Objects.hash(frontDocumentContentHash, backDocumentContentHash, holoDocumentContentHash, faceDocumentContentHash, id, uid, code, data);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallIDDocAddRequest {\n");
    
    sb.append("    frontDocumentContentHash: ").append(toIndentedString(frontDocumentContentHash)).append("\n");
    sb.append("    backDocumentContentHash: ").append(toIndentedString(backDocumentContentHash)).append("\n");
    sb.append("    holoDocumentContentHash: ").append(toIndentedString(holoDocumentContentHash)).append("\n");
    sb.append("    faceDocumentContentHash: ").append(toIndentedString(faceDocumentContentHash)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    // data is a nested object, so its multi-line toString output goes through toIndentedString to
    // sit inside this block.
    sb.append("    data: ").append(toIndentedString(data)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Only line breaks get extra indent, so the first line stays put: "class M {\n    x: 1\n}"
    // becomes "class M {\n        x: 1\n    }", pushing the inner block four spaces deeper.
    return o.toString().replace("\n", "\n    ");
  }

}
