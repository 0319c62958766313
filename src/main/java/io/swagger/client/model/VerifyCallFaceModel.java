/*
 * Holds one face-comparison record of a verify call session as exchanged in JSON through Gson, and
 * is the type nested under Data in VerifyCallFaceAddRequest. All twenty-three fields are object
 * types that start as null, so a missing value stays distinct from zero or false. By name, the
 * measurements form parallel groups (distance, chip distance, liveness score), each with Boolean
 * flags and an Integer validity level. An overall validityLevel sits alongside them, and the face
 * document is held both as a UUID and as a nested model.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

import org.threeten.bp.OffsetDateTime;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallFaceModel
 */

public class VerifyCallFaceModel {
  /**
   * Every UUID field here is compared with UUID.equals, which looks at the 128-bit value, so two
   * instances parsed from the same text are equal.
   */
  @SerializedName("UId")
  private UUID uid = null;

  @SerializedName("SessionUId")
  private UUID sessionUId = null;

  /**
   * OffsetDateTime equality compares both the local date-time and the offset, so the same instant
   * written with two different offsets makes two otherwise identical models unequal.
   */
  @SerializedName("DateTime")
  private OffsetDateTime dateTime = null;

  /**
   * This UUID and the nested faceDocument are stored separately; no method here keeps them in
   * step, so setting one leaves the other as it was.
   */
  @SerializedName("FaceDocumentUId")
  private UUID faceDocumentUId = null;

  /**
   * Compared through Double.equals, under which NaN equals NaN but 0.0 and -0.0 differ, unlike the
   * == operator on primitives.
   */
  @SerializedName("Distance")
  private Double distance = null;

  /**
   * Integer rather than Double: Gson's integer parsing rejects a fractional JSON number such as
   * 0.5 for this field, while the Double fields accept it.
   */
  @SerializedName("Confidence")
  private Integer confidence = null;

  @SerializedName("ChipDistance")
  private Double chipDistance = null;

  @SerializedName("ChipConfidence")
  private Integer chipConfidence = null;

  @SerializedName("LeftEyeCloseConfidence")
  private Double leftEyeCloseConfidence = null;

  @SerializedName("RightEyeCloseConfidence")
  private Double rightEyeCloseConfidence = null;

  @SerializedName("SmilingConfidence")
  private Double smilingConfidence = null;

  @SerializedName("LivenessScore")
  private Double livenessScore = null;

  /**
   * Boolean flags hold true, false or null; the is-prefixed getters return the boxed value, so
   * unboxing one in an if statement throws NullPointerException when the key was missing.
   */
  @SerializedName("DistanceBigger")
  private Boolean distanceBigger = null;

  @SerializedName("DistanceBetween")
  private Boolean distanceBetween = null;

  /**
   * Integer levels are compared with Integer.equals, so boxed values outside the small cached
   * range still compare by value, which == would not do.
   */
  @SerializedName("DistanceValidityLevel")
  private Integer distanceValidityLevel = null;

  @SerializedName("ChipDistanceBigger")
  private Boolean chipDistanceBigger = null;

  @SerializedName("ChipDistanceBetween")
  private Boolean chipDistanceBetween = null;

  @SerializedName("ChipDistanceValidityLevel")
  private Integer chipDistanceValidityLevel = null;

  /**
   * Liveness has a Bigger flag and a validity level but no Between flag, unlike the distance and
   * chip distance groups.
   */
  @SerializedName("LivenessScoreBigger")
  private Boolean livenessScoreBigger = null;

  @SerializedName("LivenessScoreValidityLevel")
  private Integer livenessScoreValidityLevel = null;

  /**
   * Held alongside the three per-group levels; nothing in this class derives it from them, so it
   * is whatever the JSON or a setter supplies.
   */
  @SerializedName("ValidityLevel")
  private Integer validityLevel = null;

  /**
   * toString prints this string in full, so a long content value makes the text of this model, and
   * of any request holding it, just as long.
   */
  @SerializedName("FaceDocumentContent")
  private String faceDocumentContent = null;

  /**
   * Compared, hashed and printed through VerifyCallDocumentModel's own equals, hashCode and
   * toString, so that class decides deep equality for this field.
   */
  @SerializedName("FaceDocument")
  private VerifyCallDocumentModel faceDocument = null;


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass() check means only objects of exactly this class can be equal, with null and
    // subclasses always rejected.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyCallFaceModel verifyCallFaceModel = (VerifyCallFaceModel) o;
    // Stops at the first field that differs; the field order matches hashCode and toString, which
    // keeps equal models on equal hashes and makes the two lists easy to check together.
    return Objects.equals(this.uid, verifyCallFaceModel.uid) &&
        Objects.equals(this.sessionUId, verifyCallFaceModel.sessionUId) &&
        Objects.equals(this.dateTime, verifyCallFaceModel.dateTime) &&
        Objects.equals(this.faceDocumentUId, verifyCallFaceModel.faceDocumentUId) &&
        Objects.equals(this.distance, verifyCallFaceModel.distance) &&
        Objects.equals(this.confidence, verifyCallFaceModel.confidence) &&
        Objects.equals(this.chipDistance, verifyCallFaceModel.chipDistance) &&
        Objects.equals(this.chipConfidence, verifyCallFaceModel.chipConfidence) &&
        Objects.equals(this.leftEyeCloseConfidence, verifyCallFaceModel.leftEyeCloseConfidence) &&
        Objects.equals(this.rightEyeCloseConfidence, verifyCallFaceModel.rightEyeCloseConfidence) &&
        Objects.equals(this.smilingConfidence, verifyCallFaceModel.smilingConfidence) &&
        Objects.equals(this.livenessScore, verifyCallFaceModel.livenessScore) &&
        Objects.equals(this.distanceBigger, verifyCallFaceModel.distanceBigger) &&
        Objects.equals(this.distanceBetween, verifyCallFaceModel.distanceBetween) &&
        Objects.equals(this.distanceValidityLevel, verifyCallFaceModel.distanceValidityLevel) &&
        Objects.equals(this.chipDistanceBigger, verifyCallFaceModel.chipDistanceBigger) &&
        Objects.equals(this.chipDistanceBetween, verifyCallFaceModel.chipDistanceBetween) &&
        Objects.equals(this.chipDistanceValidityLevel, verifyCallFaceModel.chipDistanceValidityLevel) &&
        Objects.equals(this.livenessScoreBigger, verifyCallFaceModel.livenessScoreBigger) &&
        Objects.equals(this.livenessScoreValidityLevel, verifyCallFaceModel.livenessScoreValidityLevel) &&
        Objects.equals(this.validityLevel, verifyCallFaceModel.validityLevel) &&
        Objects.equals(this.faceDocumentContent, verifyCallFaceModel.faceDocumentContent) &&
        Objects.equals(this.faceDocument, verifyCallFaceModel.faceDocument);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallFaceModel {\n");

    // Every field is printed whether null or not, each under a four-space indent, and nested
    // values go through toIndentedString so their inner lines sit under their label.
    sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
    sb.append("    sessionUId: ").append(toIndentedString(sessionUId)).append("\n");
    sb.append("    dateTime: ").append(toIndentedString(dateTime)).append("\n");
    sb.append("    faceDocumentUId: ").append(toIndentedString(faceDocumentUId)).append("\n");
    sb.append("    distance: ").append(toIndentedString(distance)).append("\n");
    sb.append("    confidence: ").append(toIndentedString(confidence)).append("\n");
    sb.append("    chipDistance: ").append(toIndentedString(chipDistance)).append("\n");
    sb.append("    chipConfidence: ").append(toIndentedString(chipConfidence)).append("\n");
    sb.append("    leftEyeCloseConfidence: ").append(toIndentedString(leftEyeCloseConfidence)).append("\n");
    sb.append("    rightEyeCloseConfidence: ").append(toIndentedString(rightEyeCloseConfidence)).append("\n");
    sb.append("    smilingConfidence: ").append(toIndentedString(smilingConfidence)).append("\n");
    sb.append("    livenessScore: ").append(toIndentedString(livenessScore)).append("\n");
    sb.append("    distanceBigger: ").append(toIndentedString(distanceBigger)).append("\n");
    sb.append("    distanceBetween: ").append(toIndentedString(distanceBetween)).append("\n");
    sb.append("    distanceValidityLevel: ").append(toIndentedString(distanceValidityLevel)).append("\n");
    sb.append("    chipDistanceBigger: ").append(toIndentedString(chipDistanceBigger)).append("\n");
    sb.append("    chipDistanceBetween: ").append(toIndentedString(chipDistanceBetween)).append("\n");
    sb.append("    chipDistanceValidityLevel: ").append(toIndentedString(chipDistanceValidityLevel)).append("\n");
    sb.append("    livenessScoreBigger: ").append(toIndentedString(livenessScoreBigger)).append("\n");
    sb.append("    livenessScoreValidityLevel: ").append(toIndentedString(livenessScoreValidityLevel)).append("\n");
    sb.append("    validityLevel: ").append(toIndentedString(validityLevel)).append("\n");
    sb.append("    faceDocumentContent: ").append(toIndentedString(faceDocumentContent)).append("\n");
    sb.append("    faceDocument: ").append(toIndentedString(faceDocument)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the word null instead of calling toString on a null reference.
    if (o == null) {
      return "null";
    }
    // For a nested value printing "class A {\n    b: 1\n}", the result is "class A {\n        b:
    // 1\n    }": each inner line moves four spaces right, while the first stays right after the
    // label.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Chained methods assign and return this, so new
   * VerifyCallFaceModel().distance(0.4).confidence(80) yields one object with two fields set and
   * the rest still null; the matching set methods write the same field but return nothing.
   */
  public VerifyCallFaceModel chipConfidence(Integer chipConfidence) {
    this.chipConfidence = chipConfidence;
    return this;
  }

  /**
   * Get chipConfidence
   * @return chipConfidence
   **/
  @Schema(description = "")
  public Integer getChipConfidence() {
    return chipConfidence;
  }

  public void setChipConfidence(Integer chipConfidence) {
    this.chipConfidence = chipConfidence;
  }

  public VerifyCallFaceModel chipDistance(Double chipDistance) {
    this.chipDistance = chipDistance;
    return this;
  }

  /**
   * Get chipDistance
   * @return chipDistance
   **/
  @Schema(description = "")
  public Double getChipDistance() {
    return chipDistance;
  }

  public void setChipDistance(Double chipDistance) {
    this.chipDistance = chipDistance;
  }

  public VerifyCallFaceModel chipDistanceBetween(Boolean chipDistanceBetween) {
    this.chipDistanceBetween = chipDistanceBetween;
    return this;
  }

  /**
   * Get chipDistanceBetween
   * @return chipDistanceBetween
   **/
  @Schema(description = "")
  public Boolean isChipDistanceBetween() {
    // Boolean getters use the is prefix and return the stored Boolean itself, null included.
    return chipDistanceBetween;
  }

  public void setChipDistanceBetween(Boolean chipDistanceBetween) {
    this.chipDistanceBetween = chipDistanceBetween;
  }

  public VerifyCallFaceModel chipDistanceBigger(Boolean chipDistanceBigger) {
    this.chipDistanceBigger = chipDistanceBigger;
    return this;
  }

  /**
   * Get chipDistanceBigger
   * @return chipDistanceBigger
   **/
  @Schema(description = "")
  public Boolean isChipDistanceBigger() {
    return chipDistanceBigger;
  }

  public void setChipDistanceBigger(Boolean chipDistanceBigger) {
    this.chipDistanceBigger = chipDistanceBigger;
  }

  public VerifyCallFaceModel chipDistanceValidityLevel(Integer chipDistanceValidityLevel) {
    this.chipDistanceValidityLevel = chipDistanceValidityLevel;
    return this;
  }

  /**
   * Get chipDistanceValidityLevel
   * @return chipDistanceValidityLevel
   **/
  @Schema(description = "")
  public Integer getChipDistanceValidityLevel() {
    return chipDistanceValidityLevel;
  }

  public void setChipDistanceValidityLevel(Integer chipDistanceValidityLevel) {
    this.chipDistanceValidityLevel = chipDistanceValidityLevel;
  }

  public VerifyCallFaceModel confidence(Integer confidence) {
    this.confidence = confidence;
    return this;
  }

  /**
   * Get confidence
   * @return confidence
   **/
  @Schema(description = "")
  public Integer getConfidence() {
    return confidence;
  }

  public void setConfidence(Integer confidence) {
    this.confidence = confidence;
  }

  /**
   * OffsetDateTime is immutable, so the stored reference cannot be altered afterwards through the
   * caller's copy.
   */
  public VerifyCallFaceModel dateTime(OffsetDateTime dateTime) {
    this.dateTime = dateTime;
    return this;
  }

  /**
   * Get dateTime
   * @return dateTime
   **/
  @Schema(description = "")
  public OffsetDateTime getDateTime() {
    return dateTime;
  }

  public void setDateTime(OffsetDateTime dateTime) {
    this.dateTime = dateTime;
  }

  public VerifyCallFaceModel distance(Double distance) {
    this.distance = distance;
    return this;
  }

  /**
   * Get distance
   * @return distance
   **/
  @Schema(description = "")
  public Double getDistance() {
    return distance;
  }

  public void setDistance(Double distance) {
    this.distance = distance;
  }

  public VerifyCallFaceModel distanceBetween(Boolean distanceBetween) {
    this.distanceBetween = distanceBetween;
    return this;
  }

  /**
   * Get distanceBetween
   * @return distanceBetween
   **/
  @Schema(description = "")
  public Boolean isDistanceBetween() {
    return distanceBetween;
  }

  public void setDistanceBetween(Boolean distanceBetween) {
    this.distanceBetween = distanceBetween;
  }

  public VerifyCallFaceModel distanceBigger(Boolean distanceBigger) {
    this.distanceBigger = distanceBigger;
    return this;
  }

  /**
   * Get distanceBigger
   * @return distanceBigger
   **/
  @Schema(description = "")
  public Boolean isDistanceBigger() {
    return distanceBigger;
  }

  public void setDistanceBigger(Boolean distanceBigger) {
    this.distanceBigger = distanceBigger;
  }

  public VerifyCallFaceModel distanceValidityLevel(Integer distanceValidityLevel) {
    this.distanceValidityLevel = distanceValidityLevel;
    return this;
  }

  /**
   * Get distanceValidityLevel
   * @return distanceValidityLevel
   **/
  @Schema(description = "")
  public Integer getDistanceValidityLevel() {
    return distanceValidityLevel;
  }

  public void setDistanceValidityLevel(Integer distanceValidityLevel) {
    this.distanceValidityLevel = distanceValidityLevel;
  }

  /**
   * Stores the caller's object reference by plain assignment, so later changes to that object show
   * through this model.
   */
  public VerifyCallFaceModel faceDocument(VerifyCallDocumentModel faceDocument) {
    this.faceDocument = faceDocument;
    return this;
  }

  /**
   * Get faceDocument
   * @return faceDocument
   **/
  @Schema(description = "")
  public VerifyCallDocumentModel getFaceDocument() {
    return faceDocument;
  }

  public void setFaceDocument(VerifyCallDocumentModel faceDocument) {
    this.faceDocument = faceDocument;
  }

  public VerifyCallFaceModel faceDocumentContent(String faceDocumentContent) {
    this.faceDocumentContent = faceDocumentContent;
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

  public VerifyCallFaceModel faceDocumentUId(UUID faceDocumentUId) {
    this.faceDocumentUId = faceDocumentUId;
    return this;
  }

  /**
   * Get faceDocumentUId
   * @return faceDocumentUId
   **/
  @Schema(description = "")
  public UUID getFaceDocumentUId() {
    return faceDocumentUId;
  }

  public void setFaceDocumentUId(UUID faceDocumentUId) {
    this.faceDocumentUId = faceDocumentUId;
  }

  public VerifyCallFaceModel leftEyeCloseConfidence(Double leftEyeCloseConfidence) {
    this.leftEyeCloseConfidence = leftEyeCloseConfidence;
    return this;
  }

  /**
   * Get leftEyeCloseConfidence
   * @return leftEyeCloseConfidence
   **/
  @Schema(description = "")
  public Double getLeftEyeCloseConfidence() {
    return leftEyeCloseConfidence;
  }

  public void setLeftEyeCloseConfidence(Double leftEyeCloseConfidence) {
    this.leftEyeCloseConfidence = leftEyeCloseConfidence;
  }

  public VerifyCallFaceModel livenessScore(Double livenessScore) {
    this.livenessScore = livenessScore;
    return this;
  }

  /**
   * Get livenessScore
   * @return livenessScore
   **/
  @Schema(description = "")
  public Double getLivenessScore() {
    return livenessScore;
  }

  public void setLivenessScore(Double livenessScore) {
    this.livenessScore = livenessScore;
  }

  public VerifyCallFaceModel livenessScoreBigger(Boolean livenessScoreBigger) {
    this.livenessScoreBigger = livenessScoreBigger;
    return this;
  }

  /**
   * Get livenessScoreBigger
   * @return livenessScoreBigger
   **/
  @Schema(description = "")
  public Boolean isLivenessScoreBigger() {
    return livenessScoreBigger;
  }

  public void setLivenessScoreBigger(Boolean livenessScoreBigger) {
    this.livenessScoreBigger = livenessScoreBigger;
  }

  public VerifyCallFaceModel livenessScoreValidityLevel(Integer livenessScoreValidityLevel) {
    this.livenessScoreValidityLevel = livenessScoreValidityLevel;
    return this;
  }

  /**
   * Get livenessScoreValidityLevel
   * @return livenessScoreValidityLevel
   **/
  @Schema(description = "")
  public Integer getLivenessScoreValidityLevel() {
    return livenessScoreValidityLevel;
  }

  public void setLivenessScoreValidityLevel(Integer livenessScoreValidityLevel) {
    this.livenessScoreValidityLevel = livenessScoreValidityLevel;
  }

  public VerifyCallFaceModel rightEyeCloseConfidence(Double rightEyeCloseConfidence) {
    this.rightEyeCloseConfidence = rightEyeCloseConfidence;
    return this;
  }

  /**
   * Get rightEyeCloseConfidence
   * @return rightEyeCloseConfidence
   **/
  @Schema(description = "")
  public Double getRightEyeCloseConfidence() {
    return rightEyeCloseConfidence;
  }

  public void setRightEyeCloseConfidence(Double rightEyeCloseConfidence) {
    this.rightEyeCloseConfidence = rightEyeCloseConfidence;
  }

  public VerifyCallFaceModel sessionUId(UUID sessionUId) {
    this.sessionUId = sessionUId;
    return this;
  }

  /**
   * Get sessionUId
   * @return sessionUId
   **/
  @Schema(description = "")
  public UUID getSessionUId() {
    return sessionUId;
  }

  public void setSessionUId(UUID sessionUId) {
    this.sessionUId = sessionUId;
  }

  public VerifyCallFaceModel smilingConfidence(Double smilingConfidence) {
    this.smilingConfidence = smilingConfidence;
    return this;
  }

  /**
   * Get smilingConfidence
   * @return smilingConfidence
   **/
  @Schema(description = "")
  public Double getSmilingConfidence() {
    return smilingConfidence;
  }

  public void setSmilingConfidence(Double smilingConfidence) {
    this.smilingConfidence = smilingConfidence;
  }

  public VerifyCallFaceModel uid(UUID uid) {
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

  public VerifyCallFaceModel validityLevel(Integer validityLevel) {
    this.validityLevel = validityLevel;
    return this;
  }

  /**
   * Get validityLevel
   * @return validityLevel
   **/
  @Schema(description = "")
  public Integer getValidityLevel() {
    return validityLevel;
  }

  public void setValidityLevel(Integer validityLevel) {
    this.validityLevel = validityLevel;
  }


  @Override
  public int hashCode() {
    // Objects.hash folds the 23 fields in order, multiplying the running value by 31 and adding
    // each field's hash, with null adding 0; the int result wraps on overflow as ordinary int
    // arithmetic does.
    return Objects.hash(uid, sessionUId, dateTime, faceDocumentUId, distance, confidence, chipDistance, chipConfidence, leftEyeCloseConfidence, rightEyeCloseConfidence, smilingConfidence, livenessScore, distanceBigger, distanceBetween, distanceValidityLevel, chipDistanceBigger, chipDistanceBetween, chipDistanceValidityLevel, livenessScoreBigger, livenessScoreValidityLevel, validityLevel, faceDocumentContent, faceDocument);
  }
}
