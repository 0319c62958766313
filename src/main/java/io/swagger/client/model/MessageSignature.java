/*
 * Holds the hash, nonce and time that Gson writes under "Hash", "Nonce" and "Time" as the
 * Signature of the SignedMessage request wrappers. The fluent hash, nonce and time methods return
 * this, so a signature can be built in one chained expression, while the get and set pairs serve
 * bean-style callers. Equality, hashing and printing all cover the same three fields.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

import com.google.gson.annotations.SerializedName;

/**
 * MessageSignature: the signature sent beside a signed message (hash of the payload, its nonce and time)
 */

public class MessageSignature   {
  @SerializedName("Hash")
  private String hash = null;

  @SerializedName("Nonce")
  private String nonce = null;

  @SerializedName("Time")
  private OffsetDateTime time = null;

  public MessageSignature hash(String hash) {
    this.hash = hash;
    return this;
  }

  /**
   * Get hash
   * @return hash
  **/
  @Schema(description = "")
  public String getHash() {
    return hash;
  }

  public void setHash(String hash) {
    this.hash = hash;
  }

  public MessageSignature nonce(String nonce) {
    this.nonce = nonce;
    return this;
  }

  /**
   * Get nonce
   * @return nonce
  **/
  @Schema(description = "")
  public String getNonce() {
    return nonce;
  }

  public void setNonce(String nonce) {
    this.nonce = nonce;
  }

  public MessageSignature time(OffsetDateTime time) {
    this.time = time;
    return this;
  }

  /**
   * Get time
   * @return time
  **/
  @Schema(description = "")
  public OffsetDateTime getTime() {
    return time;
  }

  public void setTime(OffsetDateTime time) {
    this.time = time;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match rather than instanceof, so an instance of a subclass never equals a
    // plain MessageSignature, and neither side can see the other as equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MessageSignature messageSignature = (MessageSignature) o;
    // Objects.equals treats two nulls as equal, so two fresh signatures with nothing set compare
    // equal.
    return Objects.equals(this.hash, messageSignature.hash) &&
        Objects.equals(this.nonce, messageSignature.nonce) &&
        Objects.equals(this.time, messageSignature.time);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal signatures always share a hash code.
    return Objects.hash(hash, nonce, time);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MessageSignature {\n");
    
    sb.append("    hash: ").append(hash).append("\n");
    sb.append("    nonce: ").append(nonce).append("\n");
    sb.append("    time: ").append(time).append("\n");
    sb.append("}");
    return sb.toString();
  }

}
