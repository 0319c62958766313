/*
 * Converts request and response objects to and from JSON text with one shared Gson instance. The
 * added adapter writes and reads OffsetDateTime as ISO-8601 strings that include the offset.
 */
package io.swagger.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * The back office's JSON: the models' own field names, date-times in ISO-8601 with their offset.
 */
public class JSON {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(OffsetDateTime.class, new TypeAdapter<OffsetDateTime>() {
                @Override
                public void write(JsonWriter out, OffsetDateTime value) throws IOException {
                    // A null is written as JSON null instead of being passed to the formatter.
                    if (value == null) out.nullValue();
                    else out.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value));
                }

                @Override
                public OffsetDateTime read(JsonReader in) throws IOException {
                    // A JSON null has to be consumed with nextNull before returning, or the reader
                    // stays on that token.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    // A string without an offset fails with DateTimeParseException, a
                    // RuntimeException, which executeAsync reports through onFailure.
                    return OffsetDateTime.parse(in.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                }
            })
            .create();

    public String serialize(Object obj) {
        return gson.toJson(obj);
    }

    public <T> T deserialize(String body, Type returnType) {
        // For an empty body Gson returns null, so onSuccess can receive a null result.
        return gson.fromJson(body, returnType);
    }
}
