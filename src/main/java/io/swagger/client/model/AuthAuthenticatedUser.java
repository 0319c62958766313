/*
 * Holds an authenticated-user record as a mutable bean. Gson binds its private fields to
 * capitalized JSON keys through @SerializedName, and the getters carry OpenAPI Schema annotations.
 * Values enter through void setters, through fluent methods named after each field that return
 * this for chaining, or through addHistoryItem, which grows the history list in place. Every field
 * starts null and no method checks or derives a value, so any mix of fields may be set. equals,
 * hashCode and toString all walk the same nineteen fields, and toString nests other models' text
 * through toIndentedString.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * Nothing is validated: a null, an empty string or a negative id is stored as given. Getters
 * return the stored references, so a caller holding the history list or the profile can change
 * this object's state without calling a setter.
 */
public class AuthAuthenticatedUser {
  @SerializedName("UserId")
  private Long userId = null;

  @SerializedName("UserName")
  private String userName = null;

  @SerializedName("UserRole")
  private PartiesUserRoleTypeEnum userRole = null;

  /**
   * Ids are boxed Long, so an absent JSON key leaves them null; assigning such a getter's result
   * to a primitive long then throws NullPointerException.
   */
  @SerializedName("UserPartyId")
  private Long userPartyId = null;

  @SerializedName("UserPartyType")
  private PartiesPartyTypeEnum userPartyType = null;

  @SerializedName("DomainId")
  private Long domainId = null;

  @SerializedName("DomainCode")
  private String domainCode = null;

  @SerializedName("DomainName")
  private String domainName = null;

  @SerializedName("DomainType")
  private PartiesPartyRoleTypeEnum domainType = null;

  @SerializedName("DomainRole")
  private String domainRole = null;

  @SerializedName("DomainPartyId")
  private Long domainPartyId = null;

  @SerializedName("DomainPartyType")
  private PartiesPartyTypeEnum domainPartyType = null;

  @SerializedName("Name")
  private String name = null;

  @SerializedName("FirstName")
  private String firstName = null;

  @SerializedName("LastName")
  private String lastName = null;

  /**
   * profile references another model object, so equality, hashing and printing here rely on that
   * type's own equals, hashCode and toString.
   */
  @SerializedName("Profile")
  private PartiesProfileModel profile = null;

  @SerializedName("StaffId")
  private Long staffId = null;

  @SerializedName("StaffCode")
  private String staffCode = null;

  /**
   * history stays null until it is set or addHistoryItem first runs. A null list and an empty list
   * are different states, and equals treats them as unequal.
   */
  @SerializedName("History")
  private List<AuthAuthenticationInfo> history = null;

  /**
   * Two calls on a fresh object leave a list of size 2 in call order. Duplicates and null items
   * are appended as given. If history was set to an unmodifiable list, the append throws
   * UnsupportedOperationException.
   */
  public AuthAuthenticatedUser addHistoryItem(AuthAuthenticationInfo historyItem) {
    // Only the first call allocates. Later calls add to whatever list is stored, including one
    // passed to history or setHistory, which is then changed in place.
    if (this.history == null) {
      this.history = new ArrayList<AuthAuthenticationInfo>();
    }
    this.history.add(historyItem);
    return this;
  }

   /**
   * Get domainCode
   * @return domainCode
  **/
  @Schema(description = "")
  public String getDomainCode() {
    return domainCode;
  }


   /**
   * Get domainId
   * @return domainId
  **/
  @Schema(description = "")
  public Long getDomainId() {
    return domainId;
  }


   /**
   * Get domainName
   * @return domainName
  **/
  @Schema(description = "")
  public String getDomainName() {
    return domainName;
  }


   /**
   * Get domainPartyId
   * @return domainPartyId
  **/
  @Schema(description = "")
  public Long getDomainPartyId() {
    return domainPartyId;
  }


   /**
   * Get domainPartyType
   * @return domainPartyType
  **/
  @Schema(description = "")
  public PartiesPartyTypeEnum getDomainPartyType() {
    return domainPartyType;
  }


   /**
   * Get domainRole
   * @return domainRole
  **/
  @Schema(description = "")
  public String getDomainRole() {
    return domainRole;
  }


   /**
   * Get domainType
   * @return domainType
  **/
  @Schema(description = "")
  public PartiesPartyRoleTypeEnum getDomainType() {
    return domainType;
  }


   /**
   * Get firstName
   * @return firstName
  **/
  @Schema(description = "")
  public String getFirstName() {
    return firstName;
  }


   /**
   * Get history
   * @return history
  **/
  @Schema(description = "")
  public List<AuthAuthenticationInfo> getHistory() {
    // Returns the live list, not a copy, so adding to the result changes this object and its
    // hashCode.
    return history;
  }


   /**
   * Get lastName
   * @return lastName
  **/
  @Schema(description = "")
  public String getLastName() {
    return lastName;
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
   * Get profile
   * @return profile
  **/
  @Schema(description = "")
  public PartiesProfileModel getProfile() {
    return profile;
  }


   /**
   * Get staffCode
   * @return staffCode
  **/
  @Schema(description = "")
  public String getStaffCode() {
    return staffCode;
  }


   /**
   * Get staffId
   * @return staffId
  **/
  @Schema(description = "")
  public Long getStaffId() {
    return staffId;
  }


   /**
   * Get userId
   * @return userId
  **/
  @Schema(description = "")
  public Long getUserId() {
    return userId;
  }


   /**
   * Get userName
   * @return userName
  **/
  @Schema(description = "")
  public String getUserName() {
    return userName;
  }


   /**
   * Get userPartyId
   * @return userPartyId
  **/
  @Schema(description = "")
  public Long getUserPartyId() {
    return userPartyId;
  }


   /**
   * Get userPartyType
   * @return userPartyType
  **/
  @Schema(description = "")
  public PartiesPartyTypeEnum getUserPartyType() {
    return userPartyType;
  }


   /**
   * Get userRole
   * @return userRole
  **/
  @Schema(description = "")
  public PartiesUserRoleTypeEnum getUserRole() {
    return userRole;
  }


  /**
   * Stores the caller's list reference directly and replaces any list built by addHistoryItem.
   * Passing null returns the field to its unset state, and later changes made through the caller's
   * reference show up here.
   */
  public AuthAuthenticatedUser history(List<AuthAuthenticationInfo> history) {
    this.history = history;
    return this;
  }

  /**
   * Void setters and the fluent methods below write the same fields, so the two styles can be
   * mixed on one object.
   */
  public void setDomainCode(String domainCode) {
    this.domainCode = domainCode;
  }

  public void setDomainId(Long domainId) {
    this.domainId = domainId;
  }

  public void setDomainName(String domainName) {
    this.domainName = domainName;
  }

  public void setDomainPartyId(Long domainPartyId) {
    this.domainPartyId = domainPartyId;
  }

  public void setDomainPartyType(PartiesPartyTypeEnum domainPartyType) {
    this.domainPartyType = domainPartyType;
  }

  public void setDomainRole(String domainRole) {
    this.domainRole = domainRole;
  }

  public void setDomainType(PartiesPartyRoleTypeEnum domainType) {
    this.domainType = domainType;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setHistory(List<AuthAuthenticationInfo> history) {
    this.history = history;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setProfile(PartiesProfileModel profile) {
    this.profile = profile;
  }

  public void setStaffCode(String staffCode) {
    this.staffCode = staffCode;
  }

  public void setStaffId(Long staffId) {
    this.staffId = staffId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setUserPartyId(Long userPartyId) {
    this.userPartyId = userPartyId;
  }

  public void setUserPartyType(PartiesPartyTypeEnum userPartyType) {
    this.userPartyType = userPartyType;
  }

  public void setUserRole(PartiesUserRoleTypeEnum userRole) {
    this.userRole = userRole;
  }

  /**
   * A fluent call assigns the value and returns this; for example, new
   * AuthAuthenticatedUser().domainId(7L).domainCode("X") yields one object with both fields set.
   */
  public AuthAuthenticatedUser domainCode(String domainCode) {
    this.domainCode = domainCode;
    return this;
  }

  public AuthAuthenticatedUser domainId(Long domainId) {
    this.domainId = domainId;
    return this;
  }

  public AuthAuthenticatedUser domainName(String domainName) {
    this.domainName = domainName;
    return this;
  }

  public AuthAuthenticatedUser domainPartyId(Long domainPartyId) {
    this.domainPartyId = domainPartyId;
    return this;
  }

  public AuthAuthenticatedUser domainPartyType(PartiesPartyTypeEnum domainPartyType) {
    this.domainPartyType = domainPartyType;
    return this;
  }

  public AuthAuthenticatedUser domainRole(String domainRole) {
    this.domainRole = domainRole;
    return this;
  }

  public AuthAuthenticatedUser domainType(PartiesPartyRoleTypeEnum domainType) {
    this.domainType = domainType;
    return this;
  }

  public AuthAuthenticatedUser firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public AuthAuthenticatedUser lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public AuthAuthenticatedUser name(String name) {
    this.name = name;
    return this;
  }

  public AuthAuthenticatedUser profile(PartiesProfileModel profile) {
    this.profile = profile;
    return this;
  }

  public AuthAuthenticatedUser staffCode(String staffCode) {
    this.staffCode = staffCode;
    return this;
  }

  public AuthAuthenticatedUser staffId(Long staffId) {
    this.staffId = staffId;
    return this;
  }

  public AuthAuthenticatedUser userId(Long userId) {
    this.userId = userId;
    return this;
  }

  public AuthAuthenticatedUser userName(String userName) {
    this.userName = userName;
    return this;
  }

  public AuthAuthenticatedUser userPartyId(Long userPartyId) {
    this.userPartyId = userPartyId;
    return this;
  }

  public AuthAuthenticatedUser userPartyType(PartiesPartyTypeEnum userPartyType) {
    this.userPartyType = userPartyType;
    return this;
  }

  public AuthAuthenticatedUser userRole(PartiesUserRoleTypeEnum userRole) {
    this.userRole = userRole;
    return this;
  }

  /**
   * Uses getClass rather than instanceof, so a subclass instance never equals an
   * AuthAuthenticatedUser even when every field matches, which keeps equals symmetric.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthAuthenticatedUser authAuthenticatedUser = (AuthAuthenticatedUser) o;
    // Compares all nineteen fields with null-safe Objects.equals and stops at the first mismatch.
    // history compares through List.equals, so order matters: [a, b] and [b, a] are unequal, and
    // so are null and an empty list.
    return Objects.equals(this.userId, authAuthenticatedUser.userId) &&
        Objects.equals(this.userName, authAuthenticatedUser.userName) &&
        Objects.equals(this.userRole, authAuthenticatedUser.userRole) &&
        Objects.equals(this.userPartyId, authAuthenticatedUser.userPartyId) &&
        Objects.equals(this.userPartyType, authAuthenticatedUser.userPartyType) &&
        Objects.equals(this.domainId, authAuthenticatedUser.domainId) &&
        Objects.equals(this.domainCode, authAuthenticatedUser.domainCode) &&
        Objects.equals(this.domainName, authAuthenticatedUser.domainName) &&
        Objects.equals(this.domainType, authAuthenticatedUser.domainType) &&
        Objects.equals(this.domainRole, authAuthenticatedUser.domainRole) &&
        Objects.equals(this.domainPartyId, authAuthenticatedUser.domainPartyId) &&
        Objects.equals(this.domainPartyType, authAuthenticatedUser.domainPartyType) &&
        Objects.equals(this.name, authAuthenticatedUser.name) &&
        Objects.equals(this.firstName, authAuthenticatedUser.firstName) &&
        Objects.equals(this.lastName, authAuthenticatedUser.lastName) &&
        Objects.equals(this.profile, authAuthenticatedUser.profile) &&
        Objects.equals(this.staffId, authAuthenticatedUser.staffId) &&
        Objects.equals(this.staffCode, authAuthenticatedUser.staffCode) &&
        Objects.equals(this.history, authAuthenticatedUser.history);
  }

  /**
   * Hashes the same nineteen fields that equals compares, so equal objects share a hash. Every
   * field is mutable, so changing one after the object is placed in a HashSet or used as a HashMap
   * key leaves it in the wrong bucket.
   */
  @Override
  public int hashCode() {
    return Objects.hash(userId, userName, userRole, userPartyId, userPartyType, domainId, domainCode, domainName, domainType, domainRole, domainPartyId, domainPartyType, name, firstName, lastName, profile, staffId, staffCode, history);
  }


  /**
   * Prints one line per field in declaration order, each prefixed by four spaces, between the
   * class header line and a closing brace.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthAuthenticatedUser {\n");
    
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    userName: ").append(toIndentedString(userName)).append("\n");
    sb.append("    userRole: ").append(toIndentedString(userRole)).append("\n");
    sb.append("    userPartyId: ").append(toIndentedString(userPartyId)).append("\n");
    sb.append("    userPartyType: ").append(toIndentedString(userPartyType)).append("\n");
    sb.append("    domainId: ").append(toIndentedString(domainId)).append("\n");
    sb.append("    domainCode: ").append(toIndentedString(domainCode)).append("\n");
    sb.append("    domainName: ").append(toIndentedString(domainName)).append("\n");
    sb.append("    domainType: ").append(toIndentedString(domainType)).append("\n");
    sb.append("    domainRole: ").append(toIndentedString(domainRole)).append("\n");
    sb.append("    domainPartyId: ").append(toIndentedString(domainPartyId)).append("\n");
    sb.append("    domainPartyType: ").append(toIndentedString(domainPartyType)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    // Nested models print their own multi-line text, and toIndentedString shifts their inner lines
    // right so they read as nested.
    sb.append("    profile: ").append(toIndentedString(profile)).append("\n");
    sb.append("    staffId: ").append(toIndentedString(staffId)).append("\n");
    sb.append("    staffCode: ").append(toIndentedString(staffCode)).append("\n");
    // The list prints through its own toString, in brackets with entries separated by commas, and
    // each entry's inner lines get the extra indent.
    sb.append("    history: ").append(toIndentedString(history)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every line break, so a nested "class X {\n    a: 1\n}" becomes "class
    // X {\n        a: 1\n    }". The first line gets no indent because the caller has already
    // written the field prefix.
    return o.toString().replace("\n", "\n    ");
  }

}
