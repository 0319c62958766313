/*
 * Holds one identity-document verification record that Gson maps to and from JSON, using the
 * @SerializedName keys on each field. The record has session and document identifiers, a
 * timestamp, per-field validity flags, four document images as strings and nested document models,
 * and the personal data read from the document. Every field starts as null. Each field can be
 * written through a fluent method that returns this or through a void set method. Both forms write
 * the same field, so the last write wins. The equals, hashCode and toString methods all cover the
 * same full set of fields, so a new field must be added to all three.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

import org.threeten.bp.OffsetDateTime;

import com.google.gson.annotations.SerializedName;

/**
 * A plain mutable bean with no validation, so any field may be null or hold any string, and
 * callers must check before they use a value. Instances are not synchronized, so an object shared
 * between threads needs outside locking.
 */
public class VerifyCallIDDocModel {
  @SerializedName("UId")
  private UUID uid = null;

  @SerializedName("SessionUId")
  private UUID sessionUId = null;

  /**
   * Uses the threetenbp OffsetDateTime type rather than java.time, so Gson can only read or write
   * it through a type adapter registered for that class on the Gson instance in use.
   */
  @SerializedName("DateTime")
  private OffsetDateTime dateTime = null;

  /**
   * The four document UId fields share the front, back, holo and face naming with the matching
   * Content and Document fields further down. The code does not check that the three values for
   * one side agree with each other.
   */
  @SerializedName("FrontDocumentUId")
  private UUID frontDocumentUId = null;

  @SerializedName("BackDocumentUId")
  private UUID backDocumentUId = null;

  @SerializedName("HoloDocumentUId")
  private UUID holoDocumentUId = null;

  @SerializedName("FaceDocumentUId")
  private UUID faceDocumentUId = null;

  /**
   * The validity flags are boxed Boolean rather than boolean. That way null (the flag was never
   * set or was absent from the JSON) stays distinct from an explicit false.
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

  /**
   * Document content is kept as a raw string, with no decoding or length check in this class.
   * toString prints it in full, so a large payload makes the text output large as well.
   */
  @SerializedName("FrontDocumentContent")
  private String frontDocumentContent = null;

  @SerializedName("BackDocumentContent")
  private String backDocumentContent = null;

  @SerializedName("HoloDocumentContent")
  private String holoDocumentContent = null;

  @SerializedName("FaceDocumentContent")
  private String faceDocumentContent = null;

  /**
   * Nested models compare by their own equals and print through their own toString. Both calls are
   * made only when the reference is not null.
   */
  @SerializedName("FrontDocument")
  private VerifyCallDocumentModel frontDocument = null;

  @SerializedName("BackDocument")
  private VerifyCallDocumentModel backDocument = null;

  @SerializedName("HoloDocument")
  private VerifyCallDocumentModel holoDocument = null;

  @SerializedName("FaceDocument")
  private VerifyCallDocumentModel faceDocument = null;

  /**
   * The identity fields, including the dates further down, are free-form strings. Nothing here
   * parses or normalizes them, so "1990-01-02" and "02.01.1990" are different values to equals.
   */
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

  /**
   * The fluent form writes the field and returns this, so calls can be chained, for example new
   * VerifyCallIDDocModel().name("A").surname("B"). Passing null clears the field.
   */
  public VerifyCallIDDocModel backDocument(VerifyCallDocumentModel backDocument) {
    this.backDocument = backDocument;
    return this;
  }

  public VerifyCallIDDocModel backDocumentContent(String backDocumentContent) {
    this.backDocumentContent = backDocumentContent;
    return this;
  }

  public VerifyCallIDDocModel backDocumentUId(UUID backDocumentUId) {
    this.backDocumentUId = backDocumentUId;
    return this;
  }

  public VerifyCallIDDocModel birthDate(String birthDate) {
    this.birthDate = birthDate;
    return this;
  }

  public VerifyCallIDDocModel dateTime(OffsetDateTime dateTime) {
    this.dateTime = dateTime;
    return this;
  }

  public VerifyCallIDDocModel documentNo(String documentNo) {
    this.documentNo = documentNo;
    return this;
  }

  public VerifyCallIDDocModel expireDate(String expireDate) {
    this.expireDate = expireDate;
    return this;
  }

  public VerifyCallIDDocModel faceDocument(VerifyCallDocumentModel faceDocument) {
    this.faceDocument = faceDocument;
    return this;
  }

  public VerifyCallIDDocModel faceDocumentContent(String faceDocumentContent) {
    this.faceDocumentContent = faceDocumentContent;
    return this;
  }

  public VerifyCallIDDocModel faceDocumentUId(UUID faceDocumentUId) {
    this.faceDocumentUId = faceDocumentUId;
    return this;
  }

  public VerifyCallIDDocModel frontDocument(VerifyCallDocumentModel frontDocument) {
    this.frontDocument = frontDocument;
    return this;
  }

  public VerifyCallIDDocModel frontDocumentContent(String frontDocumentContent) {
    this.frontDocumentContent = frontDocumentContent;
    return this;
  }

  public VerifyCallIDDocModel frontDocumentUId(UUID frontDocumentUId) {
    this.frontDocumentUId = frontDocumentUId;
    return this;
  }

  public VerifyCallIDDocModel gender(String gender) {
    this.gender = gender;
    return this;
  }

  /**
   * Returns the stored reference itself, not a copy, so a change made to the returned nested model
   * also changes this record and its hashCode.
   */
  @Schema(description = "")
  public VerifyCallDocumentModel getBackDocument() {
    return backDocument;
  }

  @Schema(description = "")
  public String getBackDocumentContent() {
    return backDocumentContent;
  }

  @Schema(description = "")
  public UUID getBackDocumentUId() {
    return backDocumentUId;
  }

  @Schema(description = "")
  public String getBirthDate() {
    return birthDate;
  }

  /**
   * Returns null when no timestamp was set or parsed.
   */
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
  public VerifyCallDocumentModel getFrontDocument() {
    return frontDocument;
  }

  @Schema(description = "")
  public String getFrontDocumentContent() {
    return frontDocumentContent;
  }

  @Schema(description = "")
  public UUID getFrontDocumentUId() {
    return frontDocumentUId;
  }

  @Schema(description = "")
  public String getGender() {
    return gender;
  }

  @Schema(description = "")
  public VerifyCallDocumentModel getHoloDocument() {
    return holoDocument;
  }

  @Schema(description = "")
  public String getHoloDocumentContent() {
    return holoDocumentContent;
  }

  @Schema(description = "")
  public UUID getHoloDocumentUId() {
    return holoDocumentUId;
  }

  /**
   * The getters from here to getUid return the raw field and do not fall back to any default.
   */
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

  public VerifyCallIDDocModel holoDocument(VerifyCallDocumentModel holoDocument) {
    this.holoDocument = holoDocument;
    return this;
  }

  public VerifyCallIDDocModel holoDocumentContent(String holoDocumentContent) {
    this.holoDocumentContent = holoDocumentContent;
    return this;
  }

  public VerifyCallIDDocModel holoDocumentUId(UUID holoDocumentUId) {
    this.holoDocumentUId = holoDocumentUId;
    return this;
  }

  public VerifyCallIDDocModel identityNo(String identityNo) {
    this.identityNo = identityNo;
    return this;
  }

  public VerifyCallIDDocModel identityType(String identityType) {
    this.identityType = identityType;
    return this;
  }

  /**
   * Returns the boxed flag. Auto-unboxing it into a primitive boolean throws NullPointerException
   * when the flag is still null, so callers should use Boolean.TRUE.equals(...) or check for null
   * first.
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

  /**
   * A fluent setter that shares its name with the field. It writes the overall validity flag and
   * does not set or derive the per-field flags, which stay independent.
   */
  public VerifyCallIDDocModel isValid(Boolean isValid) {
    this.isValid = isValid;
    return this;
  }

  public VerifyCallIDDocModel isValidBirthDate(Boolean isValidBirthDate) {
    this.isValidBirthDate = isValidBirthDate;
    return this;
  }

  public VerifyCallIDDocModel isValidDocumentNo(Boolean isValidDocumentNo) {
    this.isValidDocumentNo = isValidDocumentNo;
    return this;
  }

  public VerifyCallIDDocModel isValidExpireDate(Boolean isValidExpireDate) {
    this.isValidExpireDate = isValidExpireDate;
    return this;
  }

  public VerifyCallIDDocModel isValidGender(Boolean isValidGender) {
    this.isValidGender = isValidGender;
    return this;
  }

  public VerifyCallIDDocModel isValidIdentityNo(Boolean isValidIdentityNo) {
    this.isValidIdentityNo = isValidIdentityNo;
    return this;
  }

  public VerifyCallIDDocModel isValidNameSurname(Boolean isValidNameSurname) {
    this.isValidNameSurname = isValidNameSurname;
    return this;
  }

  public VerifyCallIDDocModel isValidNationality(Boolean isValidNationality) {
    this.isValidNationality = isValidNationality;
    return this;
  }

  public VerifyCallIDDocModel issuedBy(String issuedBy) {
    this.issuedBy = issuedBy;
    return this;
  }

  public VerifyCallIDDocModel issuedDate(String issuedDate) {
    this.issuedDate = issuedDate;
    return this;
  }

  public VerifyCallIDDocModel name(String name) {
    this.name = name;
    return this;
  }

  public VerifyCallIDDocModel nationality(String nationality) {
    this.nationality = nationality;
    return this;
  }

  public VerifyCallIDDocModel sessionUId(UUID sessionUId) {
    this.sessionUId = sessionUId;
    return this;
  }

  /**
   * The void setters from here on write the same fields as the fluent methods of the same name.
   * They exist for code that expects plain bean-style setters.
   */
  public void setBackDocument(VerifyCallDocumentModel backDocument) {
    this.backDocument = backDocument;
  }

  public void setBackDocumentContent(String backDocumentContent) {
    this.backDocumentContent = backDocumentContent;
  }

  public void setBackDocumentUId(UUID backDocumentUId) {
    this.backDocumentUId = backDocumentUId;
  }

  public void setBirthDate(String birthDate) {
    this.birthDate = birthDate;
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

  public void setFaceDocument(VerifyCallDocumentModel faceDocument) {
    this.faceDocument = faceDocument;
  }

  public void setFaceDocumentContent(String faceDocumentContent) {
    this.faceDocumentContent = faceDocumentContent;
  }

  public void setFaceDocumentUId(UUID faceDocumentUId) {
    this.faceDocumentUId = faceDocumentUId;
  }

  public void setFrontDocument(VerifyCallDocumentModel frontDocument) {
    this.frontDocument = frontDocument;
  }

  public void setFrontDocumentContent(String frontDocumentContent) {
    this.frontDocumentContent = frontDocumentContent;
  }

  public void setFrontDocumentUId(UUID frontDocumentUId) {
    this.frontDocumentUId = frontDocumentUId;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setHoloDocument(VerifyCallDocumentModel holoDocument) {
    this.holoDocument = holoDocument;
  }

  public void setHoloDocumentContent(String holoDocumentContent) {
    this.holoDocumentContent = holoDocumentContent;
  }

  public void setHoloDocumentUId(UUID holoDocumentUId) {
    this.holoDocumentUId = holoDocumentUId;
  }

  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }

  public void setIdentityType(String identityType) {
    this.identityType = identityType;
  }

  /**
   * Setting the overall flag does not update any of the per-field flags, and setting those does
   * not recompute this one.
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

  public void setSessionUId(UUID sessionUId) {
    this.sessionUId = sessionUId;
  }

  public void setSurname(String surname) {
    this.surname = surname;
  }

  public void setUid(UUID uid) {
    this.uid = uid;
  }

  public VerifyCallIDDocModel surname(String surname) {
    this.surname = surname;
    return this;
  }

  public VerifyCallIDDocModel uid(UUID uid) {
    this.uid = uid;
    return this;
  }

  /**
   * Two records are equal only when all 34 fields match. Fields are compared with Objects.equals,
   * so two null values count as equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // The same-reference shortcut skips the comparison of every field.
    if (this == o) {
      return true;
    }
    // Comparing with getClass rather than instanceof means a subclass instance is never equal to a
    // plain VerifyCallIDDocModel, even when every field matches. This keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast is safe here because the class check above has already passed.
    VerifyCallIDDocModel verifyCallIDDocModel = (VerifyCallIDDocModel) o;
    // The && chain stops at the first field that differs, so the cost depends on where the first
    // difference is. The nested document models are compared with their own equals.
    return Objects.equals(this.uid, verifyCallIDDocModel.uid) &&
        Objects.equals(this.sessionUId, verifyCallIDDocModel.sessionUId) &&
        Objects.equals(this.dateTime, verifyCallIDDocModel.dateTime) &&
        Objects.equals(this.frontDocumentUId, verifyCallIDDocModel.frontDocumentUId) &&
        Objects.equals(this.backDocumentUId, verifyCallIDDocModel.backDocumentUId) &&
        Objects.equals(this.holoDocumentUId, verifyCallIDDocModel.holoDocumentUId) &&
        Objects.equals(this.faceDocumentUId, verifyCallIDDocModel.faceDocumentUId) &&
        Objects.equals(this.isValid, verifyCallIDDocModel.isValid) &&
        Objects.equals(this.isValidIdentityNo, verifyCallIDDocModel.isValidIdentityNo) &&
        Objects.equals(this.isValidNameSurname, verifyCallIDDocModel.isValidNameSurname) &&
        Objects.equals(this.isValidGender, verifyCallIDDocModel.isValidGender) &&
        Objects.equals(this.isValidBirthDate, verifyCallIDDocModel.isValidBirthDate) &&
        Objects.equals(this.isValidDocumentNo, verifyCallIDDocModel.isValidDocumentNo) &&
        Objects.equals(this.isValidNationality, verifyCallIDDocModel.isValidNationality) &&
        Objects.equals(this.isValidExpireDate, verifyCallIDDocModel.isValidExpireDate) &&
        Objects.equals(this.frontDocumentContent, verifyCallIDDocModel.frontDocumentContent) &&
        Objects.equals(this.backDocumentContent, verifyCallIDDocModel.backDocumentContent) &&
        Objects.equals(this.holoDocumentContent, verifyCallIDDocModel.holoDocumentContent) &&
        Objects.equals(this.faceDocumentContent, verifyCallIDDocModel.faceDocumentContent) &&
        Objects.equals(this.frontDocument, verifyCallIDDocModel.frontDocument) &&
        Objects.equals(this.backDocument, verifyCallIDDocModel.backDocument) &&
        Objects.equals(this.holoDocument, verifyCallIDDocModel.holoDocument) &&
        Objects.equals(this.faceDocument, verifyCallIDDocModel.faceDocument) &&
        Objects.equals(this.identityType, verifyCallIDDocModel.identityType) &&
        Objects.equals(this.identityNo, verifyCallIDDocModel.identityNo) &&
        Objects.equals(this.documentNo, verifyCallIDDocModel.documentNo) &&
        Objects.equals(this.name, verifyCallIDDocModel.name) &&
        Objects.equals(this.surname, verifyCallIDDocModel.surname) &&
        Objects.equals(this.gender, verifyCallIDDocModel.gender) &&
        Objects.equals(this.birthDate, verifyCallIDDocModel.birthDate) &&
        Objects.equals(this.nationality, verifyCallIDDocModel.nationality) &&
        Objects.equals(this.issuedBy, verifyCallIDDocModel.issuedBy) &&
        Objects.equals(this.issuedDate, verifyCallIDDocModel.issuedDate) &&
        Objects.equals(this.expireDate, verifyCallIDDocModel.expireDate);
  }

  /**
   * Hashes the same 34 fields that equals compares, so equal records always give equal hash codes.
   * Because the fields are mutable, changing one after the object is put in a HashSet or used as a
   * HashMap key means it can no longer be found there.
   */
  @Override
  public int hashCode() {
    // Objects.hash builds an array from its arguments and combines them in this order, with null
    // counting as 0. Reordering the arguments changes the hash values but not their agreement with
    // equals.
    return Objects.hash(uid, sessionUId, dateTime, frontDocumentUId, backDocumentUId, holoDocumentUId, faceDocumentUId, isValid, isValidIdentityNo, isValidNameSurname, isValidGender, isValidBirthDate, isValidDocumentNo, isValidNationality, isValidExpireDate, frontDocumentContent, backDocumentContent, holoDocumentContent, faceDocumentContent, frontDocument, backDocument, holoDocument, faceDocument, identityType, identityNo, documentNo, name, surname, gender, birthDate, nationality, issuedBy, issuedDate, expireDate);
  }

  /**
   * Writes one line per field in the order the fields are declared, wrapped in "class
   * VerifyCallIDDocModel {" and "}". Each value goes through toIndentedString so that nested
   * multi-line output stays indented under its label.
   */
  @Override
  public String toString() {
    // A single StringBuilder collects all 34 labelled lines before one toString call.
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallIDDocModel {\n");
    
    sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
    sb.append("    sessionUId: ").append(toIndentedString(sessionUId)).append("\n");
    sb.append("    dateTime: ").append(toIndentedString(dateTime)).append("\n");
    sb.append("    frontDocumentUId: ").append(toIndentedString(frontDocumentUId)).append("\n");
    sb.append("    backDocumentUId: ").append(toIndentedString(backDocumentUId)).append("\n");
    sb.append("    holoDocumentUId: ").append(toIndentedString(holoDocumentUId)).append("\n");
    sb.append("    faceDocumentUId: ").append(toIndentedString(faceDocumentUId)).append("\n");
    sb.append("    isValid: ").append(toIndentedString(isValid)).append("\n");
    sb.append("    isValidIdentityNo: ").append(toIndentedString(isValidIdentityNo)).append("\n");
    sb.append("    isValidNameSurname: ").append(toIndentedString(isValidNameSurname)).append("\n");
    sb.append("    isValidGender: ").append(toIndentedString(isValidGender)).append("\n");
    sb.append("    isValidBirthDate: ").append(toIndentedString(isValidBirthDate)).append("\n");
    sb.append("    isValidDocumentNo: ").append(toIndentedString(isValidDocumentNo)).append("\n");
    sb.append("    isValidNationality: ").append(toIndentedString(isValidNationality)).append("\n");
    sb.append("    isValidExpireDate: ").append(toIndentedString(isValidExpireDate)).append("\n");
    sb.append("    frontDocumentContent: ").append(toIndentedString(frontDocumentContent)).append("\n");
    sb.append("    backDocumentContent: ").append(toIndentedString(backDocumentContent)).append("\n");
    sb.append("    holoDocumentContent: ").append(toIndentedString(holoDocumentContent)).append("\n");
    sb.append("    faceDocumentContent: ").append(toIndentedString(faceDocumentContent)).append("\n");
    // A nested model's output spans several lines. toIndentedString adds four spaces after each
    // newline in it, so the nested lines sit one level deeper than this record's own field lines.
    sb.append("    frontDocument: ").append(toIndentedString(frontDocument)).append("\n");
    sb.append("    backDocument: ").append(toIndentedString(backDocument)).append("\n");
    sb.append("    holoDocument: ").append(toIndentedString(holoDocument)).append("\n");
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
    // This is the last field line. The closing brace that follows has no newline after it.
    sb.append("    expireDate: ").append(toIndentedString(expireDate)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the literal text "null", the same way StringBuilder.append prints a
    // null reference. This keeps unset fields visible in the output.
    if (o == null) {
      return "null";
    }
    // Only newline characters get indentation added, and the first line is left as it is. For
    // example, "a\nb" becomes "a\n    b", so after the label the second line lines up four spaces
    // in. A "\r\n" line break still works, because the spaces are added after its "\n".
    return o.toString().replace("\n", "\n    ");
  }

}
