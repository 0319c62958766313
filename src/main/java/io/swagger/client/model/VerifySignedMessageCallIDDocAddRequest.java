/*
 * Bundles a VerifyCallIDDocAddRequest message and a MessageSignature with four separate content
 * strings, FrontDocumentContent, BackDocumentContent, HoloDocumentContent and FaceDocumentContent,
 * mapped by Gson to those six JSON keys. Each field starts null and has a getter, a void setter
 * and a chainable method returning this. Callers set only the content they have; nothing here
 * checks which are present. equals, hashCode and toString cover all six fields in declaration
 * order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * VerifySignedMessageCallIDDocAddRequest
 */
public class VerifySignedMessageCallIDDocAddRequest {
  /**
   * The four content strings are independent top-level JSON keys beside Message and Signature; an
   * unset one stays null.
   */
  @SerializedName("FrontDocumentContent")
  private String frontDocumentContent = null;

  @SerializedName("BackDocumentContent")
  private String backDocumentContent = null;

  @SerializedName("HoloDocumentContent")
  private String holoDocumentContent = null;

  @SerializedName("FaceDocumentContent")
  private String faceDocumentContent = null;

  @SerializedName("Message")
  private VerifyCallIDDocAddRequest message = null;

  @SerializedName("Signature")
  private MessageSignature signature = null;

   /**
   * Get backDocumentContent
   * @return backDocumentContent
  **/
  @Schema(description = "")
  public String getBackDocumentContent() {
    return backDocumentContent;
  }

  public void setBackDocumentContent(String backDocumentContent) {
    this.backDocumentContent = backDocumentContent;
  }

  /**
   * Chainable setter; a full request can be built as new
   * VerifySignedMessageCallIDDocAddRequest().frontDocumentContent(f).backDocumentContent(b).message(m).signature(s),
   * leaving holo and face content null.
   */
  public VerifySignedMessageCallIDDocAddRequest backDocumentContent(String backDocumentContent) {
    this.backDocumentContent = backDocumentContent;
    return this;
  }

   /**
   * Get faceDocumentContent
   * @return faceDocumentContent
  **/
  @Schema(description = "")
  public String getFaceDocumentContent() {
    return faceDocumentContent;
  }

  public void setFaceDocumentContent(String faceDocumentContent) {
    this.faceDocumentContent = faceDocumentContent;
  }

  public VerifySignedMessageCallIDDocAddRequest faceDocumentContent(String faceDocumentContent) {
    this.faceDocumentContent = faceDocumentContent;
    return this;
  }

   /**
   * Get frontDocumentContent
   * @return frontDocumentContent
  **/
  @Schema(description = "")
  public String getFrontDocumentContent() {
    return frontDocumentContent;
  }

  public void setFrontDocumentContent(String frontDocumentContent) {
    this.frontDocumentContent = frontDocumentContent;
  }

  /**
   * Same chainable pattern for the front content; setters can run in any order because none
   * depends on another field.
   */
  public VerifySignedMessageCallIDDocAddRequest frontDocumentContent(String frontDocumentContent) {
    this.frontDocumentContent = frontDocumentContent;
    return this;
  }

   /**
   * Get holoDocumentContent
   * @return holoDocumentContent
  **/
  @Schema(description = "")
  public String getHoloDocumentContent() {
    return holoDocumentContent;
  }

  public void setHoloDocumentContent(String holoDocumentContent) {
    this.holoDocumentContent = holoDocumentContent;
  }

  public VerifySignedMessageCallIDDocAddRequest holoDocumentContent(String holoDocumentContent) {
    this.holoDocumentContent = holoDocumentContent;
    return this;
  }

   /**
   * Get message
   * @return message
  **/
  @Schema(description = "")
  public VerifyCallIDDocAddRequest getMessage() {
    // Returns the held message object itself, so changes made through it alter this request.
    return message;
  }

  public void setMessage(VerifyCallIDDocAddRequest message) {
    this.message = message;
  }

  public VerifySignedMessageCallIDDocAddRequest message(VerifyCallIDDocAddRequest message) {
    this.message = message;
    return this;
  }

   /**
   * Get signature
   * @return signature
  **/
  @Schema(description = "")
  public MessageSignature getSignature() {
    return signature;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }

  public VerifySignedMessageCallIDDocAddRequest signature(MessageSignature signature) {
    this.signature = signature;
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
    VerifySignedMessageCallIDDocAddRequest verifySignedMessageCallIDDocAddRequest = (VerifySignedMessageCallIDDocAddRequest) o;
    // All six fields must match; e.g. two requests alike except that one has holoDocumentContent
    // null and the other "" are unequal.
    return Objects.equals(this.frontDocumentContent, verifySignedMessageCallIDDocAddRequest.frontDocumentContent) &&
        Objects.equals(this.backDocumentContent, verifySignedMessageCallIDDocAddRequest.backDocumentContent) &&
        Objects.equals(this.holoDocumentContent, verifySignedMessageCallIDDocAddRequest.holoDocumentContent) &&
        Objects.equals(this.faceDocumentContent, verifySignedMessageCallIDDocAddRequest.faceDocumentContent) &&
        Objects.equals(this.message, verifySignedMessageCallIDDocAddRequest.message) &&
        Objects.equals(this.signature, verifySignedMessageCallIDDocAddRequest.signature);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields equals compares, in the same order, so equal requests give equal
    // hashes; add any new field to both.
    return Objects.hash(frontDocumentContent, backDocumentContent, holoDocumentContent, faceDocumentContent, message, signature);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifySignedMessageCallIDDocAddRequest {\n");
    
    // Fields print in declaration order, front, back, holo, face, message, signature, not in the
    // order of the getters above.
    sb.append("    frontDocumentContent: ").append(toIndentedString(frontDocumentContent)).append("\n");
    sb.append("    backDocumentContent: ").append(toIndentedString(backDocumentContent)).append("\n");
    sb.append("    holoDocumentContent: ").append(toIndentedString(holoDocumentContent)).append("\n");
    // Each content string is printed whole, so output grows with the size of every content string.
    sb.append("    faceDocumentContent: ").append(toIndentedString(faceDocumentContent)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("    signature: ").append(toIndentedString(signature)).append("\n");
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
    // Adds four spaces after each newline so nested multi-line values such as the message stay
    // indented under their label.
    return o.toString().replace("\n", "\n    ");
  }

}
