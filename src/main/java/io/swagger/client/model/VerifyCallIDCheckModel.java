/*
 * Holds one identity-check record of twenty-three fields: two UUIDs, an OffsetDateTime and twenty
 * strings, each bound by SerializedName to a JSON key such as UId, SessionUId, DateTime or Name.
 * Gson fills the fields when reading JSON and reads them when writing it; code can also fill them
 * with the void setters or with the chaining methods that return this. No field is checked,
 * trimmed or converted, so dates other than DateTime, numbers and codes stay raw text. equals,
 * hashCode and toString all walk the same twenty-three fields in declaration order.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.UUID;

import org.threeten.bp.OffsetDateTime;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallIDCheckModel
 */

public class VerifyCallIDCheckModel   {
  /**
   * Both UUID fields are compared by value in equals, so two separately parsed UUIDs with the same
   * bits match.
   */
  @SerializedName("UId")
  private UUID uid = null;

  /**
   * Kept apart from UId: equals checks each on its own, so two records that hold the same two
   * values swapped between these fields are unequal.
   */
  @SerializedName("SessionUId")
  private UUID sessionUId = null;

  /**
   * The only typed timestamp. The ThreeTen backport OffsetDateTime compares local time and offset
   * in equals, so 10:00+02:00 and 08:00Z, the same instant, make two records unequal.
   */
  @SerializedName("DateTime")
  private OffsetDateTime dateTime = null;

  /**
   * Free text, stored and compared exactly as received, letter case included.
   */
  @SerializedName("Response")
  private String response = null;

  /**
   * FatherName through RegistrationPlacePersonalRow are plain strings; an empty string and null
   * are different values, so a record with an empty value and one with none are not equal.
   */
  @SerializedName("FatherName")
  private String fatherName = null;

  @SerializedName("MotherName")
  private String motherName = null;

  @SerializedName("BirthPlace")
  private String birthPlace = null;

  @SerializedName("RegistrationPlace")
  private String registrationPlace = null;

  @SerializedName("RegistrationPlaceFamilyRow")
  private String registrationPlaceFamilyRow = null;

  @SerializedName("RegistrationPlacePersonalRow")
  private String registrationPlacePersonalRow = null;

  /**
   * SerialNo, RecordNo, IdentityNo and DocumentNo are kept as strings, so leading zeros survive
   * and 0123 never equals 123.
   */
  @SerializedName("SerialNo")
  private String serialNo = null;

  @SerializedName("RecordNo")
  private String recordNo = null;

  /**
   * IdentityType is not checked against IdentityNo or DocumentNo; any combination is stored.
   */
  @SerializedName("IdentityType")
  private String identityType = null;

  @SerializedName("IdentityNo")
  private String identityNo = null;

  @SerializedName("DocumentNo")
  private String documentNo = null;

  /**
   * Name and Surname are compared separately, so the same full name split at a different point
   * does not match.
   */
  @SerializedName("Name")
  private String name = null;

  @SerializedName("Surname")
  private String surname = null;

  /**
   * Gender is free text; no set of allowed values is enforced here.
   */
  @SerializedName("Gender")
  private String gender = null;

  /**
   * BirthDate, IssuedDate and ExpireDate are raw text, not parsed dates, so the same day written
   * in two formats compares as different; callers needing date logic must parse them first.
   */
  @SerializedName("BirthDate")
  private String birthDate = null;

  /**
   * Compared case-sensitively, so TR and tr differ.
   */
  @SerializedName("Nationality")
  private String nationality = null;

  @SerializedName("IssuedBy")
  private String issuedBy = null;

  @SerializedName("IssuedDate")
  private String issuedDate = null;

  @SerializedName("ExpireDate")
  private String expireDate = null;

  /**
   * Each chaining method like this one stores its argument as is, null included, and returns the
   * same instance, so a record can be built in one expression such as new
   * VerifyCallIDCheckModel().name(n).surname(s).birthDate(d).
   */
  public VerifyCallIDCheckModel birthDate(String birthDate) {
    this.birthDate = birthDate;
    return this;
  }

  public VerifyCallIDCheckModel birthPlace(String birthPlace) {
    this.birthPlace = birthPlace;
    return this;
  }

  /**
   * The offset is kept as given, not normalised, so the offset passed here is the one toString
   * later shows.
   */
  public VerifyCallIDCheckModel dateTime(OffsetDateTime dateTime) {
    this.dateTime = dateTime;
    return this;
  }

  public VerifyCallIDCheckModel documentNo(String documentNo) {
    this.documentNo = documentNo;
    return this;
  }

  public VerifyCallIDCheckModel expireDate(String expireDate) {
    this.expireDate = expireDate;
    return this;
  }

  public VerifyCallIDCheckModel fatherName(String fatherName) {
    this.fatherName = fatherName;
    return this;
  }

  public VerifyCallIDCheckModel gender(String gender) {
    this.gender = gender;
    return this;
  }

  /**
   * Get birthDate
   * @return birthDate
  **/
  @Schema(description = "")
  public String getBirthDate() {
    // Getters hand out the stored reference itself; strings, UUIDs and OffsetDateTime are
    // immutable, so callers cannot change the record through them.
    return birthDate;
  }

  /**
   * Get birthPlace
   * @return birthPlace
  **/
  @Schema(description = "")
  public String getBirthPlace() {
    return birthPlace;
  }

  /**
   * Get dateTime
   * @return dateTime
  **/
  @Schema(description = "")
  public OffsetDateTime getDateTime() {
    return dateTime;
  }

  /**
   * Get documentNo
   * @return documentNo
  **/
  @Schema(description = "")
  public String getDocumentNo() {
    return documentNo;
  }

  /**
   * Get expireDate
   * @return expireDate
  **/
  @Schema(description = "")
  public String getExpireDate() {
    return expireDate;
  }

  /**
   * Get fatherName
   * @return fatherName
  **/
  @Schema(description = "")
  public String getFatherName() {
    return fatherName;
  }

  /**
   * Get gender
   * @return gender
  **/
  @Schema(description = "")
  public String getGender() {
    return gender;
  }

  /**
   * Get identityNo
   * @return identityNo
  **/
  @Schema(description = "")
  public String getIdentityNo() {
    return identityNo;
  }

  /**
   * Get identityType
   * @return identityType
  **/
  @Schema(description = "")
  public String getIdentityType() {
    return identityType;
  }

  /**
   * Get issuedBy
   * @return issuedBy
  **/
  @Schema(description = "")
  public String getIssuedBy() {
    return issuedBy;
  }

  /**
   * Get issuedDate
   * @return issuedDate
  **/
  @Schema(description = "")
  public String getIssuedDate() {
    return issuedDate;
  }

  /**
   * Get motherName
   * @return motherName
  **/
  @Schema(description = "")
  public String getMotherName() {
    return motherName;
  }

  /**
   * Get name
   * @return name
  **/
  @Schema(description = "")
  public String getName() {
    return name;
  }

  /**
   * Get nationality
   * @return nationality
  **/
  @Schema(description = "")
  public String getNationality() {
    return nationality;
  }

  /**
   * Get recordNo
   * @return recordNo
  **/
  @Schema(description = "")
  public String getRecordNo() {
    return recordNo;
  }

  /**
   * Get registrationPlace
   * @return registrationPlace
  **/
  @Schema(description = "")
  public String getRegistrationPlace() {
    return registrationPlace;
  }

  /**
   * Get registrationPlaceFamilyRow
   * @return registrationPlaceFamilyRow
  **/
  @Schema(description = "")
  public String getRegistrationPlaceFamilyRow() {
    return registrationPlaceFamilyRow;
  }

  /**
   * Get registrationPlacePersonalRow
   * @return registrationPlacePersonalRow
  **/
  @Schema(description = "")
  public String getRegistrationPlacePersonalRow() {
    return registrationPlacePersonalRow;
  }

  /**
   * Get response
   * @return response
  **/
  @Schema(description = "")
  public String getResponse() {
    return response;
  }

  /**
   * Get serialNo
   * @return serialNo
  **/
  @Schema(description = "")
  public String getSerialNo() {
    return serialNo;
  }

  /**
   * Get sessionUId
   * @return sessionUId
  **/
  @Schema(description = "")
  public UUID getSessionUId() {
    return sessionUId;
  }

  /**
   * Get surname
   * @return surname
  **/
  @Schema(description = "")
  public String getSurname() {
    return surname;
  }

  /**
   * Get uid
   * @return uid
  **/
  @Schema(description = "")
  public UUID getUid() {
    return uid;
  }

  /**
   * No trimming is done, so a value with a trailing space does not equal the same value without
   * it.
   */
  public VerifyCallIDCheckModel identityNo(String identityNo) {
    this.identityNo = identityNo;
    return this;
  }

  public VerifyCallIDCheckModel identityType(String identityType) {
    this.identityType = identityType;
    return this;
  }

  public VerifyCallIDCheckModel issuedBy(String issuedBy) {
    this.issuedBy = issuedBy;
    return this;
  }

  public VerifyCallIDCheckModel issuedDate(String issuedDate) {
    this.issuedDate = issuedDate;
    return this;
  }

  public VerifyCallIDCheckModel motherName(String motherName) {
    this.motherName = motherName;
    return this;
  }

  public VerifyCallIDCheckModel name(String name) {
    this.name = name;
    return this;
  }

  public VerifyCallIDCheckModel nationality(String nationality) {
    this.nationality = nationality;
    return this;
  }

  public VerifyCallIDCheckModel recordNo(String recordNo) {
    this.recordNo = recordNo;
    return this;
  }

  public VerifyCallIDCheckModel registrationPlace(String registrationPlace) {
    this.registrationPlace = registrationPlace;
    return this;
  }

  public VerifyCallIDCheckModel registrationPlaceFamilyRow(String registrationPlaceFamilyRow) {
    this.registrationPlaceFamilyRow = registrationPlaceFamilyRow;
    return this;
  }

  public VerifyCallIDCheckModel registrationPlacePersonalRow(String registrationPlacePersonalRow) {
    this.registrationPlacePersonalRow = registrationPlacePersonalRow;
    return this;
  }

  public VerifyCallIDCheckModel response(String response) {
    this.response = response;
    return this;
  }

  public VerifyCallIDCheckModel serialNo(String serialNo) {
    this.serialNo = serialNo;
    return this;
  }

  public VerifyCallIDCheckModel sessionUId(UUID sessionUId) {
    this.sessionUId = sessionUId;
    return this;
  }

  /**
   * The void setters mirror the chaining methods field for field; mixing both styles on one
   * instance works since each just overwrites its field.
   */
  public void setBirthDate(String birthDate) {
    this.birthDate = birthDate;
  }

  public void setBirthPlace(String birthPlace) {
    this.birthPlace = birthPlace;
  }

  /**
   * Like the chaining dateTime method, this keeps the offset it is given.
   */
  public void setDateTime(OffsetDateTime dateTime) {
    this.dateTime = dateTime;
  }

  public void setDocumentNo(String documentNo) {
    this.documentNo = documentNo;
  }

  public void setExpireDate(String expireDate) {
    this.expireDate = expireDate;
  }

  public void setFatherName(String fatherName) {
    this.fatherName = fatherName;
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

  public void setIssuedBy(String issuedBy) {
    this.issuedBy = issuedBy;
  }

  public void setIssuedDate(String issuedDate) {
    this.issuedDate = issuedDate;
  }

  public void setMotherName(String motherName) {
    this.motherName = motherName;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNationality(String nationality) {
    this.nationality = nationality;
  }

  public void setRecordNo(String recordNo) {
    this.recordNo = recordNo;
  }

  public void setRegistrationPlace(String registrationPlace) {
    this.registrationPlace = registrationPlace;
  }

  public void setRegistrationPlaceFamilyRow(String registrationPlaceFamilyRow) {
    this.registrationPlaceFamilyRow = registrationPlaceFamilyRow;
  }

  public void setRegistrationPlacePersonalRow(String registrationPlacePersonalRow) {
    this.registrationPlacePersonalRow = registrationPlacePersonalRow;
  }

  public void setResponse(String response) {
    this.response = response;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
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

  public VerifyCallIDCheckModel surname(String surname) {
    this.surname = surname;
    return this;
  }

  public VerifyCallIDCheckModel uid(UUID uid) {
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
    VerifyCallIDCheckModel verifyCallIDCheckModel = (VerifyCallIDCheckModel) o;
    // Two records match only when they are of exactly this class and all twenty-three fields match
    // through Objects.equals, where null equals only null; the && chain stops at the first
    // differing field, starting with uid.
    return Objects.equals(this.uid, verifyCallIDCheckModel.uid) &&
        Objects.equals(this.sessionUId, verifyCallIDCheckModel.sessionUId) &&
        Objects.equals(this.dateTime, verifyCallIDCheckModel.dateTime) &&
        Objects.equals(this.response, verifyCallIDCheckModel.response) &&
        Objects.equals(this.fatherName, verifyCallIDCheckModel.fatherName) &&
        Objects.equals(this.motherName, verifyCallIDCheckModel.motherName) &&
        Objects.equals(this.birthPlace, verifyCallIDCheckModel.birthPlace) &&
        Objects.equals(this.registrationPlace, verifyCallIDCheckModel.registrationPlace) &&
        Objects.equals(this.registrationPlaceFamilyRow, verifyCallIDCheckModel.registrationPlaceFamilyRow) &&
        Objects.equals(this.registrationPlacePersonalRow, verifyCallIDCheckModel.registrationPlacePersonalRow) &&
        Objects.equals(this.serialNo, verifyCallIDCheckModel.serialNo) &&
        Objects.equals(this.recordNo, verifyCallIDCheckModel.recordNo) &&
        Objects.equals(this.identityType, verifyCallIDCheckModel.identityType) &&
        Objects.equals(this.identityNo, verifyCallIDCheckModel.identityNo) &&
        Objects.equals(this.documentNo, verifyCallIDCheckModel.documentNo) &&
        Objects.equals(this.name, verifyCallIDCheckModel.name) &&
        Objects.equals(this.surname, verifyCallIDCheckModel.surname) &&
        Objects.equals(this.gender, verifyCallIDCheckModel.gender) &&
        Objects.equals(this.birthDate, verifyCallIDCheckModel.birthDate) &&
        Objects.equals(this.nationality, verifyCallIDCheckModel.nationality) &&
        Objects.equals(this.issuedBy, verifyCallIDCheckModel.issuedBy) &&
        Objects.equals(this.issuedDate, verifyCallIDCheckModel.issuedDate) &&
        Objects.equals(this.expireDate, verifyCallIDCheckModel.expireDate);
  }

  @Override
  public int hashCode() {
    // Covers the same twenty-three fields as equals, so equal records hash alike; Objects.hash
    // builds a new array of them on each call, and any field added to equals must also be added
    // here.
    return Objects.hash(uid, sessionUId, dateTime, response, fatherName, motherName, birthPlace, registrationPlace, registrationPlaceFamilyRow, registrationPlacePersonalRow, serialNo, recordNo, identityType, identityNo, documentNo, name, surname, gender, birthDate, nationality, issuedBy, issuedDate, expireDate);
  }


  @Override
  public String toString() {
    // Builds a multi-line dump with one labelled line per field in declaration order, ending with
    // a closing brace; every value is printed in full.
    StringBuilder sb = new StringBuilder();
    sb.append("class VerifyCallIDCheckModel {\n");
    
    // UUIDs print in their standard hyphenated form through UUID.toString.
    sb.append("    uid: ").append(toIndentedString(uid)).append("\n");
    sb.append("    sessionUId: ").append(toIndentedString(sessionUId)).append("\n");
    // Prints in ISO-8601 form through OffsetDateTime.toString, with the offset included.
    sb.append("    dateTime: ").append(toIndentedString(dateTime)).append("\n");
    sb.append("    response: ").append(toIndentedString(response)).append("\n");
    sb.append("    fatherName: ").append(toIndentedString(fatherName)).append("\n");
    sb.append("    motherName: ").append(toIndentedString(motherName)).append("\n");
    sb.append("    birthPlace: ").append(toIndentedString(birthPlace)).append("\n");
    sb.append("    registrationPlace: ").append(toIndentedString(registrationPlace)).append("\n");
    sb.append("    registrationPlaceFamilyRow: ").append(toIndentedString(registrationPlaceFamilyRow)).append("\n");
    sb.append("    registrationPlacePersonalRow: ").append(toIndentedString(registrationPlacePersonalRow)).append("\n");
    sb.append("    serialNo: ").append(toIndentedString(serialNo)).append("\n");
    sb.append("    recordNo: ").append(toIndentedString(recordNo)).append("\n");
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
    // The closing brace has no trailing line break, so the dump nests inside another object's
    // toString without a blank line.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the word null, so an empty record still prints every label.
    if (o == null) {
      return "null";
    }
    // A value holding two lines prints its second line four spaces further in, keeping it under
    // its label.
    return o.toString().replace("\n", "\n    ");
  }

}
