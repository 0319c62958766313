/*
 * Carries one record of twenty-nine nullable values: identifiers, a timestamp, Boolean check
 * outcomes, a public key, face document data and identity text fields. Gson maps each field to
 * JSON under its SerializedName key. Every field has a void setter and a fluent method with the
 * field's name that returns this, so a record can be built in one chained expression, and every
 * field has a getter that returns the stored reference. equals, hashCode and toString walk the
 * same twenty-nine fields in declaration order, so a new field must be added to all three or equal
 * records could hash differently.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

import org.threeten.bp.OffsetDateTime;

import com.google.gson.annotations.SerializedName;

public class VerifyCallIDChipModel {
  /**
   * Every field starts null and stays null until a setter, a fluent method or Gson fills it. UUID
   * fields compare by value, so two parsed copies of the same identifier are equal.
   */
  @SerializedName("UId")
  private UUID uid = null;

  @SerializedName("SessionUId")
  private UUID sessionUId = null;

  /**
   * OffsetDateTime equality compares both the local date-time and the offset. The same instant
   * written with +00:00 in one record and +03:00 in another therefore makes the two records
   * unequal.
   */
  @SerializedName("DateTime")
  private OffsetDateTime dateTime = null;

  /**
   * These Boolean wrappers hold three states: true, false, or null when the value was never set or
   * was absent from the JSON.
   */
  @SerializedName("ActiveAuthSucceeded")
  private Boolean activeAuthSucceeded = null;

  @SerializedName("ChipAuthSucceeded")
  private Boolean chipAuthSucceeded = null;

  @SerializedName("PassiveAuthSucceeded")
  private Boolean passiveAuthSucceeded = null;

  /**
   * Held as plain text, so equals compares it character for character with no parsing or
   * normalising.
   */
  @SerializedName("PublicKey")
  private String publicKey = null;

  /**
   * The nine isValid flags are independent fields. Nothing in this class derives isValid from the
   * eight specific flags or keeps them consistent.
   */
  @SerializedName("IsValid")
  private Boolean isValid = null;

  @SerializedName("IsValidIdentityNo")
  private Boolean isValidIdentityNo = null;

  @SerializedName("IsValidNameSurname")
  private Boolean isValidNameSurname = null;

  @SerializedName("IsValidGender")
  private Boolean isValidGender = null;

  @SerializedName("IsValidBirthDate")
  private Boolean isValidBirthDate = null;

  @SerializedName("IsValidDocumentNo")
  private Boolean isValidDocumentNo = null;

  @SerializedName("IsValidNationality")
  private Boolean isValidNationality = null;

  @SerializedName("IsValidExpireDate")
  private Boolean isValidExpireDate = null;

  @SerializedName("FaceDocumentUId")
  private UUID faceDocumentUId = null;

  /**
   * faceDocumentContent and faceDocument are separate fields, and setting one does not touch the
   * other. Each takes part in equality on its own.
   */
  @SerializedName("FaceDocumentContent")
  private String faceDocumentContent = null;

  /**
   * A nested model, so equals and hashCode rely on that class's own equals and hashCode through
   * Objects.equals and Objects.hash.
   */
  @SerializedName("FaceDocument")
  private VerifyCallDocumentModel faceDocument = null;

  @SerializedName("IdentityType")
  private String identityType = null;

  @SerializedName("IdentityNo")
  private String identityNo = null;

  @SerializedName("DocumentNo")
  private String documentNo = null;

  @SerializedName("Name")
  private String name = null;

  @SerializedName("Surname")
  private String surname = null;

  @SerializedName("Gender")
  private String gender = null;

  /**
   * Dates here are strings, not date types, so "1990-01-02" and "02.01.1990" count as different
   * values even for the same day.
   */
  @SerializedName("BirthDate")
  private String birthDate = null;

  @SerializedName("Nationality")
  private String nationality = null;

  @SerializedName("IssuedBy")
  private String issuedBy = null;

  @SerializedName("IssuedDate")
  private String issuedDate = null;

  @SerializedName("ExpireDate")
  private String expireDate = null;

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Rejects null and any other runtime class, including subclasses, before the cast below, so
    // the cast cannot fail.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyCallIDChipModel verifyCallIDChipModel = (VerifyCallIDChipModel) o;
    // The chain of && stops at the first differing field. Objects.equals counts two nulls as
    // equal, so two freshly built records compare equal.
    return Objects.equals(this.uid, verifyCallIDChipModel.uid) &&
        Objects.equals(this.sessionUId, verifyCallIDChipModel.sessionUId) &&
        Objects.equals(this.dateTime, verifyCallIDChipModel.dateTime) &&
        Objects.equals(this.activeAuthSucceeded, verifyCallIDChipModel.activeAuthSucceeded) &&
        Objects.equals(this.chipAuthSucceeded, verifyCallIDChipModel.chipAuthSucceeded) &&
        Objects.equals(this.passiveAuthSucceeded, verifyCallIDChipModel.passiveAuthSucceeded) &&
        Objects.equals(this.publicKey, verifyCallIDChipModel.publicKey) &&
        Objects.equals(this.isValid, verifyCallIDChipModel.isValid) &&
        Objects.equals(this.isValidIdentityNo, verifyCallIDChipModel.isValidIdentityNo) &&
        Objects.equals(this.isValidNameSurname, verifyCallIDChipModel.isValidNameSurname) &&
        Objects.equals(this.isValidGender, verifyCallIDChipModel.isValidGender) &&
        Objects.equals(this.isValidBirthDate, verifyCallIDChipModel.isValidBirthDate) &&
        Objects.equals(this.isValidDocumentNo, verifyCallIDChipModel.isValidDocumentNo) &&
        Objects.equals(this.isValidNationality, verifyCallIDChipModel.isValidNationality) &&
        Objects.equals(this.isValidExpireDate, verifyCallIDChipModel.isValidExpireDate) &&
        Objects.equals(this.faceDocumentUId, verifyCallIDChipModel.faceDocumentUId) &&
        Objects.equals(this.faceDocumentContent, verifyCallIDChipModel.faceDocumentContent) &&
        Objects.equals(this.faceDocument, verifyCallIDChipModel.faceDocument) &&
        Objects.equals(this.identityType, verifyCallIDChipModel.identityType) &&
        Objects.equals(this.identityNo, verifyCallIDChipModel.identityNo) &&
        Objects.equals(this.documentNo, verifyCallIDChipModel.documentNo) &&
        Objects.equals(this.name, verifyCallIDChipModel.name) &&
        Objects.equals(this.surname, verifyCallIDChipModel.surname) &&
        Objects.equals(this.gender, verifyCallIDChipModel.gender) &&
        Objects.equals(this.birthDate, verifyCallIDChipModel.birthDate) &&
        Objects.equals(this.nationality, verifyCallIDChipModel.nationality) &&
        Objects.equals(this.issuedBy, verifyCallIDChipModel.issuedBy) &&
        Objects.equals(this.issuedDate, verifyCallIDChipModel.issuedDate) &&
        Objects.equals(this.expireDate, verifyCallIDChipModel.expireDate);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallIDChipModel {\n");
    
    // Each field becomes one line of four spaces, the label, a colon and the value. An unset uid
    // gives "    uid: null".
    sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
    sb.append("    sessionUId: ").append(toIndentedString(sessionUId)).append("\n");
    sb.append("    dateTime: ").append(toIndentedString(dateTime)).append("\n");
    sb.append("    activeAuthSucceeded: ").append(toIndentedString(activeAuthSucceeded)).append("\n");
    sb.append("    chipAuthSucceeded: ").append(toIndentedString(chipAuthSucceeded)).append("\n");
    sb.append("    passiveAuthSucceeded: ").append(toIndentedString(passiveAuthSucceeded)).append("\n");
    sb.append("    publicKey: ").append(toIndentedString(publicKey)).append("\n");
    sb.append("    isValid: ").append(toIndentedString(isValid)).append("\n");
    sb.append("    isValidIdentityNo: ").append(toIndentedString(isValidIdentityNo)).append("\n");
    sb.append("    isValidNameSurname: ").append(toIndentedString(isValidNameSurname)).append("\n");
    sb.append("    isValidGender: ").append(toIndentedString(isValidGender)).append("\n");
    sb.append("    isValidBirthDate: ").append(toIndentedString(isValidBirthDate)).append("\n");
    sb.append("    isValidDocumentNo: ").append(toIndentedString(isValidDocumentNo)).append("\n");
    sb.append("    isValidNationality: ").append(toIndentedString(isValidNationality)).append("\n");
    sb.append("    isValidExpireDate: ").append(toIndentedString(isValidExpireDate)).append("\n");
    sb.append("    faceDocumentUId: ").append(toIndentedString(faceDocumentUId)).append("\n");
    sb.append("    faceDocumentContent: ").append(toIndentedString(faceDocumentContent)).append("\n");
    // If the nested document's text spans several lines, toIndentedString shifts its later lines
    // four spaces so they stay inside this block.
    sb.append("    faceDocument: ").append(toIndentedString(faceDocument)).append("\n");
    sb.append("    identityType: ").append(toIndentedString(identityType)).append("\n");
    sb.append("    identityNo: ").append(toIndentedString(identityNo)).append("\n");
    sb.append("    documentNo: ").append(toIndentedString(documentNo)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    surname: ").append(toIndentedString(surname)).append("\n");
    sb.append("    gender: ").append(toIndentedString(gender)).append("\n");
    sb.append("    birthDate: ").append(toIndentedString(birthDate)).append("\n");
    sb.append("    nationality: ").append(toIndentedString(nationality)).append("\n");
    sb.append("    issuedBy: ").append(toIndentedString(issuedBy)).append("\n");
    sb.append("    issuedDate: ").append(toIndentedString(issuedDate)).append("\n");
    sb.append("    expireDate: ").append(toIndentedString(expireDate)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as the text null instead of throwing. Otherwise every newline gains four spaces,
    // so "x\ny" becomes "x\n    y".
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Sets the field and returns this instance rather than a copy, so new
   * VerifyCallIDChipModel().name(n).surname(s) fills one object.
   */
  public VerifyCallIDChipModel activeAuthSucceeded(Boolean activeAuthSucceeded) {
    this.activeAuthSucceeded = activeAuthSucceeded;
    return this;
  }
  public VerifyCallIDChipModel birthDate(String birthDate) {
    this.birthDate = birthDate;
    return this;
  }
  public VerifyCallIDChipModel chipAuthSucceeded(Boolean chipAuthSucceeded) {
    this.chipAuthSucceeded = chipAuthSucceeded;
    return this;
  }
  public VerifyCallIDChipModel dateTime(OffsetDateTime dateTime) {
    this.dateTime = dateTime;
    return this;
  }
  public VerifyCallIDChipModel documentNo(String documentNo) {
    this.documentNo = documentNo;
    return this;
  }
  public VerifyCallIDChipModel expireDate(String expireDate) {
    this.expireDate = expireDate;
    return this;
  }
  /**
   * Stores the reference it is given, so later changes to that nested object show through this
   * record.
   */
  public VerifyCallIDChipModel faceDocument(VerifyCallDocumentModel faceDocument) {
    this.faceDocument = faceDocument;
    return this;
  }
  public VerifyCallIDChipModel faceDocumentContent(String faceDocumentContent) {
    this.faceDocumentContent = faceDocumentContent;
    return this;
  }
  public VerifyCallIDChipModel faceDocumentUId(UUID faceDocumentUId) {
    this.faceDocumentUId = faceDocumentUId;
    return this;
  }
  public VerifyCallIDChipModel gender(String gender) {
    this.gender = gender;
    return this;
  }
  /**
   * The Schema annotation carries an empty description, and the getter itself only returns the
   * stored field.
   */
  @Schema(description = "")

  public String getBirthDate() {
    return birthDate;
  }
  @Schema(description = "")

  public OffsetDateTime getDateTime() {
    return dateTime;
  }
  @Schema(description = "")

  public String getDocumentNo() {
    return documentNo;
  }
  @Schema(description = "")

  public String getExpireDate() {
    return expireDate;
  }
  /**
   * Returns the stored nested object itself, so changing it through this reference also changes
   * this record.
   */
  @Schema(description = "")

  public VerifyCallDocumentModel getFaceDocument() {
    return faceDocument;
  }
  @Schema(description = "")

  public String getFaceDocumentContent() {
    return faceDocumentContent;
  }
  @Schema(description = "")

  public UUID getFaceDocumentUId() {
    return faceDocumentUId;
  }
  @Schema(description = "")

  public String getGender() {
    return gender;
  }
  @Schema(description = "")

  public String getIdentityNo() {
    return identityNo;
  }
  @Schema(description = "")

  public String getIdentityType() {
    return identityType;
  }
  @Schema(description = "")

  public String getIssuedBy() {
    return issuedBy;
  }
  @Schema(description = "")

  public String getIssuedDate() {
    return issuedDate;
  }
  @Schema(description = "")

  public String getName() {
    return name;
  }
  @Schema(description = "")

  public String getNationality() {
    return nationality;
  }
  @Schema(description = "")

  public String getPublicKey() {
    return publicKey;
  }
  @Schema(description = "")

  public UUID getSessionUId() {
    return sessionUId;
  }
  @Schema(description = "")

  public String getSurname() {
    return surname;
  }
  @Schema(description = "")

  public UUID getUid() {
    return uid;
  }
  @Override
  public int hashCode() {
    // Uses the same twenty-nine fields in the same order as equals, so equal records get equal
    // hashes. With this many factors of 31, int arithmetic wraps around silently.
    return Objects.hash(uid, sessionUId, dateTime, activeAuthSucceeded, chipAuthSucceeded, passiveAuthSucceeded, publicKey, isValid, isValidIdentityNo, isValidNameSurname, isValidGender, isValidBirthDate, isValidDocumentNo, isValidNationality, isValidExpireDate, faceDocumentUId, faceDocumentContent, faceDocument, identityType, identityNo, documentNo, name, surname, gender, birthDate, nationality, issuedBy, issuedDate, expireDate);
  }
  public VerifyCallIDChipModel identityNo(String identityNo) {
    this.identityNo = identityNo;
    return this;
  }
  public VerifyCallIDChipModel identityType(String identityType) {
    this.identityType = identityType;
    return this;
  }
  /**
   * Returns the wrapper rather than a primitive, so unboxing it to boolean throws
   * NullPointerException while the flag is null.
   */
  @Schema(description = "")

  public Boolean isActiveAuthSucceeded() {
    return activeAuthSucceeded;
  }
  @Schema(description = "")

  public Boolean isChipAuthSucceeded() {
    return chipAuthSucceeded;
  }
  /**
   * The field isValid has three accessors with different names: isIsValid reads it,
   * isValid(Boolean) chains a write, and setIsValid writes without returning.
   */
  @Schema(description = "")

  public Boolean isIsValid() {
    return isValid;
  }
  @Schema(description = "")

  public Boolean isIsValidBirthDate() {
    return isValidBirthDate;
  }
  @Schema(description = "")

  public Boolean isIsValidDocumentNo() {
    return isValidDocumentNo;
  }
  @Schema(description = "")

  public Boolean isIsValidExpireDate() {
    return isValidExpireDate;
  }
  @Schema(description = "")

  public Boolean isIsValidGender() {
    return isValidGender;
  }
  @Schema(description = "")

  public Boolean isIsValidIdentityNo() {
    return isValidIdentityNo;
  }
  @Schema(description = "")

  public Boolean isIsValidNameSurname() {
    return isValidNameSurname;
  }
  @Schema(description = "")

  public Boolean isIsValidNationality() {
    return isValidNationality;
  }
  @Schema(description = "")

  public Boolean isPassiveAuthSucceeded() {
    return passiveAuthSucceeded;
  }
  /**
   * Shares its name with the field. The last call among this method and setIsValid decides the
   * stored value.
   */
  public VerifyCallIDChipModel isValid(Boolean isValid) {
    this.isValid = isValid;
    return this;
  }
  public VerifyCallIDChipModel isValidBirthDate(Boolean isValidBirthDate) {
    this.isValidBirthDate = isValidBirthDate;
    return this;
  }
  public VerifyCallIDChipModel isValidDocumentNo(Boolean isValidDocumentNo) {
    this.isValidDocumentNo = isValidDocumentNo;
    return this;
  }
  public VerifyCallIDChipModel isValidExpireDate(Boolean isValidExpireDate) {
    this.isValidExpireDate = isValidExpireDate;
    return this;
  }
  public VerifyCallIDChipModel isValidGender(Boolean isValidGender) {
    this.isValidGender = isValidGender;
    return this;
  }
  public VerifyCallIDChipModel isValidIdentityNo(Boolean isValidIdentityNo) {
    this.isValidIdentityNo = isValidIdentityNo;
    return this;
  }
  public VerifyCallIDChipModel isValidNameSurname(Boolean isValidNameSurname) {
    this.isValidNameSurname = isValidNameSurname;
    return this;
  }
  public VerifyCallIDChipModel isValidNationality(Boolean isValidNationality) {
    this.isValidNationality = isValidNationality;
    return this;
  }
  public VerifyCallIDChipModel issuedBy(String issuedBy) {
    this.issuedBy = issuedBy;
    return this;
  }
  public VerifyCallIDChipModel issuedDate(String issuedDate) {
    this.issuedDate = issuedDate;
    return this;
  }
  public VerifyCallIDChipModel name(String name) {
    this.name = name;
    return this;
  }
  public VerifyCallIDChipModel nationality(String nationality) {
    this.nationality = nationality;
    return this;
  }
  /**
   * Accepts null, which puts the flag back to the unset state.
   */
  public VerifyCallIDChipModel passiveAuthSucceeded(Boolean passiveAuthSucceeded) {
    this.passiveAuthSucceeded = passiveAuthSucceeded;
    return this;
  }
  public VerifyCallIDChipModel publicKey(String publicKey) {
    this.publicKey = publicKey;
    return this;
  }
  public VerifyCallIDChipModel sessionUId(UUID sessionUId) {
    this.sessionUId = sessionUId;
    return this;
  }
  /**
   * Each void setter writes the same field as its fluent twin, so either can be used. Choose the
   * fluent form when chaining.
   */
  public void setActiveAuthSucceeded(Boolean activeAuthSucceeded) {
    this.activeAuthSucceeded = activeAuthSucceeded;
  }
  public void setBirthDate(String birthDate) {
    this.birthDate = birthDate;
  }
  public void setChipAuthSucceeded(Boolean chipAuthSucceeded) {
    this.chipAuthSucceeded = chipAuthSucceeded;
  }
  public void setDateTime(OffsetDateTime dateTime) {
    this.dateTime = dateTime;
  }
  public void setDocumentNo(String documentNo) {
    this.documentNo = documentNo;
  }
  public void setExpireDate(String expireDate) {
    this.expireDate = expireDate;
  }
  /**
   * Stores the reference it is given. Passing null clears the nested document but leaves
   * faceDocumentUId and faceDocumentContent unchanged.
   */
  public void setFaceDocument(VerifyCallDocumentModel faceDocument) {
    this.faceDocument = faceDocument;
  }
  public void setFaceDocumentContent(String faceDocumentContent) {
    this.faceDocumentContent = faceDocumentContent;
  }
  public void setFaceDocumentUId(UUID faceDocumentUId) {
    this.faceDocumentUId = faceDocumentUId;
  }
  public void setGender(String gender) {
    this.gender = gender;
  }
  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }
  public void setIdentityType(String identityType) {
    this.identityType = identityType;
  }
  /**
   * Sets only the overall flag. The eight specific isValid flags keep whatever values they already
   * had.
   */
  public void setIsValid(Boolean isValid) {
    this.isValid = isValid;
  }
  public void setIsValidBirthDate(Boolean isValidBirthDate) {
    this.isValidBirthDate = isValidBirthDate;
  }
  public void setIsValidDocumentNo(Boolean isValidDocumentNo) {
    this.isValidDocumentNo = isValidDocumentNo;
  }
  public void setIsValidExpireDate(Boolean isValidExpireDate) {
    this.isValidExpireDate = isValidExpireDate;
  }
  public void setIsValidGender(Boolean isValidGender) {
    this.isValidGender = isValidGender;
  }
  public void setIsValidIdentityNo(Boolean isValidIdentityNo) {
    this.isValidIdentityNo = isValidIdentityNo;
  }
  public void setIsValidNameSurname(Boolean isValidNameSurname) {
    this.isValidNameSurname = isValidNameSurname;
  }
  public void setIsValidNationality(Boolean isValidNationality) {
    this.isValidNationality = isValidNationality;
  }
  public void setIssuedBy(String issuedBy) {
    this.issuedBy = issuedBy;
  }
  public void setIssuedDate(String issuedDate) {
    this.issuedDate = issuedDate;
  }
  public void setName(String name) {
    this.name = name;
  }
  public void setNationality(String nationality) {
    this.nationality = nationality;
  }
  public void setPassiveAuthSucceeded(Boolean passiveAuthSucceeded) {
    this.passiveAuthSucceeded = passiveAuthSucceeded;
  }
  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
  }
  public void setSessionUId(UUID sessionUId) {
    this.sessionUId = sessionUId;
  }
  public void setSurname(String surname) {
    this.surname = surname;
  }
  /**
   * Replacing uid changes both equality and the hash code. A record held in a HashSet or used as a
   * HashMap key should be removed before this call and put back after it.
   */
  public void setUid(UUID uid) {
    this.uid = uid;
  }
  public VerifyCallIDChipModel surname(String surname) {
    this.surname = surname;
    return this;
  }
  /**
   * The last fluent method in the class. Like the others, it returns this so a chain can end with
   * any field.
   */
  public VerifyCallIDChipModel uid(UUID uid) {
    this.uid = uid;
    return this;
  }

}
