/*
 * Bundles a VerifyCallFaceAddRequest message and a MessageSignature with a separate
 * FaceDocumentContent string, mapped by Gson to those three JSON keys. Each field starts null and
 * has a getter, a void setter and a chainable method returning this. equals and hashCode compare
 * all three fields by value, and toString prints them as an indented block.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * VerifySignedMessageCallFaceAddRequest
 */
public class VerifySignedMessageCallFaceAddRequest {
  /**
   * Sits at the top level of the JSON object next to Message and Signature, not inside Message.
   */
  @SerializedName("FaceDocumentContent")
  private String faceDocumentContent = null;

  @SerializedName("Message")
  private VerifyCallFaceAddRequest message = null;

  @SerializedName("Signature")
  private MessageSignature signature = null;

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

  /**
   * Chainable setter, e.g. new
   * VerifySignedMessageCallFaceAddRequest().faceDocumentContent(c).message(m).signature(s) fills
   * the whole request in one expression.
   */
  public VerifySignedMessageCallFaceAddRequest faceDocumentContent(String faceDocumentContent) {
    this.faceDocumentContent = faceDocumentContent;
    return this;
  }

   /**
   * Get message
   * @return message
  **/
  @Schema(description = "")
  public VerifyCallFaceAddRequest getMessage() {
    // Returns the held message object itself, so changes made through it alter this request.
    return message;
  }

  public void setMessage(VerifyCallFaceAddRequest message) {
    this.message = message;
  }

  public VerifySignedMessageCallFaceAddRequest message(VerifyCallFaceAddRequest message) {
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

  public VerifySignedMessageCallFaceAddRequest signature(MessageSignature signature) {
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
    VerifySignedMessageCallFaceAddRequest verifySignedMessageCallFaceAddRequest = (VerifySignedMessageCallFaceAddRequest) o;
    // String content is compared character by character, so equality on large content costs time
    // linear in its length.
    return Objects.equals(this.faceDocumentContent, verifySignedMessageCallFaceAddRequest.faceDocumentContent) &&
        Objects.equals(this.message, verifySignedMessageCallFaceAddRequest.message) &&
        Objects.equals(this.signature, verifySignedMessageCallFaceAddRequest.signature);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields equals uses, keeping equal objects at equal hashes.
    return Objects.hash(faceDocumentContent, message, signature);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifySignedMessageCallFaceAddRequest {\n");
    
    // Prints the whole content string, so toString output grows with the content's length.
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
    // Continuation lines of nested values gain four spaces so they nest under their label.
    return o.toString().replace("\n", "\n    ");
  }

}
