/*
 * Maps the six status texts None, Ready, Started, Finished, Closed and Cancelled to constants. The
 * nested Gson adapter writes a constant as its text and reads text back through fromValue, so the
 * JSON carries the text, not the constant name.
 */
package io.swagger.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Status Type: None, Ready, Started, Finished, Closed, Cancelled
 */
@JsonAdapter(VerifyCallSessionStatusTypeEnum.Adapter.class)
public enum VerifyCallSessionStatusTypeEnum {
  NONE("None"),
  
  READY("Ready"),
  
  STARTED("Started"),
  
  FINISHED("Finished"),
  
  CLOSED("Closed"),
  
  CANCELLED("Cancelled");

  private String value;

  VerifyCallSessionStatusTypeEnum(String value) {
    this.value = value;
  }
  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Linear scan comparing each constant's stored text with equals, so matching is exact and
   * case-sensitive: "Ready" gives READY, while "ready" or "READY" gives null.
   */
  public static VerifyCallSessionStatusTypeEnum fromValue(String text) {
    for (VerifyCallSessionStatusTypeEnum b : VerifyCallSessionStatusTypeEnum.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }

  public static class Adapter extends TypeAdapter<VerifyCallSessionStatusTypeEnum> {
    @Override
    public void write(final JsonWriter jsonWriter, final VerifyCallSessionStatusTypeEnum enumeration) throws IOException {
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public VerifyCallSessionStatusTypeEnum read(final JsonReader jsonReader) throws IOException {
      // Reads the token as text and resolves it through fromValue, so unknown text yields null
      // instead of an exception.
      String value = jsonReader.nextString();
      return VerifyCallSessionStatusTypeEnum.fromValue(String.valueOf(value));
    }
  }
}
