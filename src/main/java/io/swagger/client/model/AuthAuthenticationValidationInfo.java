/*
 * Carries two strings, PhoneLastFour and PhoneMissingMask, as a Gson-bound bean. It has void
 * setters, chaining methods that return this, and value-based equals, hashCode and toString over
 * both fields.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class AuthAuthenticationValidationInfo {
  /**
   * Neither field has a length or format check; any value, including null, is stored and
   * serialized as given.
   */
  @SerializedName("PhoneLastFour")
  private String phoneLastFour = null;

  @SerializedName("PhoneMissingMask")
  private String phoneMissingMask = null;

   /**
   * Get phoneLastFour
   * @return phoneLastFour
  **/
  @Schema(description = "")
  public String getPhoneLastFour() {
    return phoneLastFour;
  }


   /**
   * Get phoneMissingMask
   * @return phoneMissingMask
  **/
  @Schema(description = "")
  public String getPhoneMissingMask() {
    return phoneMissingMask;
  }


  public void setPhoneLastFour(String phoneLastFour) {
    this.phoneLastFour = phoneLastFour;
  }

  public void setPhoneMissingMask(String phoneMissingMask) {
    this.phoneMissingMask = phoneMissingMask;
  }


  /**
   * Returns this so both fields can be set in one chained expression.
   */
  public AuthAuthenticationValidationInfo phoneLastFour(String phoneLastFour) {
    this.phoneLastFour = phoneLastFour;
    return this;
  }

  public AuthAuthenticationValidationInfo phoneMissingMask(String phoneMissingMask) {
    this.phoneMissingMask = phoneMissingMask;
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
    AuthAuthenticationValidationInfo authAuthenticationValidationInfo = (AuthAuthenticationValidationInfo) o;
    // Two instances are equal only when both strings match exactly under String.equals, so case
    // and whitespace differences count. Two instances with both fields null are equal.
    return Objects.equals(this.phoneLastFour, authAuthenticationValidationInfo.phoneLastFour) &&
        Objects.equals(this.phoneMissingMask, authAuthenticationValidationInfo.phoneMissingMask);
  }

  @Override
  public int hashCode() {
    // Objects.hash over the same two fields keeps hashCode consistent with equals. With both
    // fields null the result is 31*(31*1+0)+0 = 961.
    return Objects.hash(phoneLastFour, phoneMissingMask);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthAuthenticationValidationInfo {\n");
    
    sb.append("    phoneLastFour: ").append(toIndentedString(phoneLastFour)).append("\n");
    sb.append("    phoneMissingMask: ").append(toIndentedString(phoneMissingMask)).append("\n");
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
    // Indents every inner line of a nested value by four more spaces; null prints as the word
    // null.
    return o.toString().replace("\n", "\n    ");
  }

}
