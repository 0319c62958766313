/*
 * Describes a client as six strings plus a string-to-string tokens map, bound by Gson to JSON keys
 * through @SerializedName. Values enter through setters, through chaining methods that return
 * this, or through putTokensItem, which builds the map one entry at a time. dateTime is kept as a
 * raw string, so no date parsing or checking happens here. equals, hashCode and toString cover all
 * seven fields.
 */
package io.swagger.client.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class AuthClientInfo {
  @SerializedName("Version")
  private String version = null;

  @SerializedName("Device")
  private String device = null;

  @SerializedName("Platform")
  private String platform = null;

  @SerializedName("Resolution")
  private String resolution = null;

  @SerializedName("Language")
  private String language = null;

  @SerializedName("DateTime")
  private String dateTime = null;

  /**
   * tokens stays null until it is set or putTokensItem first runs. Null and an empty map are
   * distinct states and compare unequal.
   */
  @SerializedName("Tokens")
  private Map<String, String> tokens = null;

  /**
   * Creates a HashMap on first use, then puts the entry. A repeated key overwrites the earlier
   * value: put("a","1") then put("a","2") leaves one entry, a=2. HashMap accepts a null key and
   * null values. If tokens was set to a map that rejects put, the call throws.
   */
  public AuthClientInfo putTokensItem(String key, String tokensItem) {
    if (this.tokens == null) {
      this.tokens = new HashMap<String, String>();
    }
    this.tokens.put(key, tokensItem);
    return this;
  }

   /**
   * Get dateTime
   * @return dateTime
  **/
  @Schema(description = "")
  public String getDateTime() {
    return dateTime;
  }


   /**
   * Get device
   * @return device
  **/
  @Schema(description = "")
  public String getDevice() {
    return device;
  }


   /**
   * Get language
   * @return language
  **/
  @Schema(description = "")
  public String getLanguage() {
    return language;
  }


   /**
   * Get platform
   * @return platform
  **/
  @Schema(description = "")
  public String getPlatform() {
    return platform;
  }


   /**
   * Get resolution
   * @return resolution
  **/
  @Schema(description = "")
  public String getResolution() {
    return resolution;
  }


   /**
   * Get tokens
   * @return tokens
  **/
  @Schema(description = "")
  public Map<String, String> getTokens() {
    // Returns the live map, not a copy, so changes through it alter this object and its hashCode.
    return tokens;
  }


   /**
   * Get version
   * @return version
  **/
  @Schema(description = "")
  public String getVersion() {
    return version;
  }


  public void setDateTime(String dateTime) {
    this.dateTime = dateTime;
  }

  public void setDevice(String device) {
    this.device = device;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public void setResolution(String resolution) {
    this.resolution = resolution;
  }

  /**
   * Stores the caller's map reference as given, so later changes by the caller appear here. The
   * map implementation passed in decides the entry order seen in toString.
   */
  public void setTokens(Map<String, String> tokens) {
    this.tokens = tokens;
  }

  public void setVersion(String version) {
    this.version = version;
  }


  public AuthClientInfo dateTime(String dateTime) {
    this.dateTime = dateTime;
    return this;
  }

  public AuthClientInfo device(String device) {
    this.device = device;
    return this;
  }

  public AuthClientInfo language(String language) {
    this.language = language;
    return this;
  }

  public AuthClientInfo platform(String platform) {
    this.platform = platform;
    return this;
  }

  public AuthClientInfo resolution(String resolution) {
    this.resolution = resolution;
    return this;
  }

  /**
   * Same reference assignment as setTokens, but returns this for chaining.
   */
  public AuthClientInfo tokens(Map<String, String>
   tokens) {
    this.tokens = tokens;
    return this;
  }

  public AuthClientInfo version(String version) {
    this.version = version;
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
    AuthClientInfo authClientInfo = (AuthClientInfo) o;
    // tokens compares through Map.equals, so insertion order does not matter: {a=1, b=2} equals
    // {b=2, a=1}. The strings compare exactly, so dateTime values written in different formats for
    // the same moment are unequal.
    return Objects.equals(this.version, authClientInfo.version) &&
        Objects.equals(this.device, authClientInfo.device) &&
        Objects.equals(this.platform, authClientInfo.platform) &&
        Objects.equals(this.resolution, authClientInfo.resolution) &&
        Objects.equals(this.language, authClientInfo.language) &&
        Objects.equals(this.dateTime, authClientInfo.dateTime) &&
        Objects.equals(this.tokens, authClientInfo.tokens);
  }

  @Override
  public int hashCode() {
    // Map hash codes add up their entry hashes, so two maps with the same entries in a different
    // order still give the same hash here.
    return Objects.hash(version, device, platform, resolution, language, dateTime, tokens);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthClientInfo {\n");
    
    sb.append("    version: ").append(toIndentedString(version)).append("\n");
    sb.append("    device: ").append(toIndentedString(device)).append("\n");
    sb.append("    platform: ").append(toIndentedString(platform)).append("\n");
    sb.append("    resolution: ").append(toIndentedString(resolution)).append("\n");
    sb.append("    language: ").append(toIndentedString(language)).append("\n");
    sb.append("    dateTime: ").append(toIndentedString(dateTime)).append("\n");
    // The map prints through its own toString, e.g. {a=1}. A HashMap gives no guaranteed entry
    // order, so the output can differ between otherwise equal objects.
    sb.append("    tokens: ").append(toIndentedString(tokens)).append("\n");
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
    // Adds four spaces after each line break in the nested text; null prints as the word null.
    return o.toString().replace("\n", "\n    ");
  }

}
