package com.jaldara.tw.net.result;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import core.JsonFieldReader;
import core.JsonFieldWriter;

/**
 * Access and refresh tokens, plus the common fields inherited from BaseResult.
 */
public class AccessTokenResult extends BaseResult {
    public String AccessToken;
    public String RefreshToken;

    /**
     * Writes this class's tokens first, then the base fields, all inside one JSON object.
     */
    public final void write(Gson gson, JsonWriter jsonWriter, JsonFieldWriter jsonFieldWriter) throws IOException {
        jsonWriter.beginObject();
        // always true: fields are written even when null
        if ((Object) this != AccessToken) {
            // Field names are given to jsonFieldWriter as numeric ids, not as literal strings.
            jsonFieldWriter.writeName(jsonWriter, 412);
            jsonWriter.value(this.AccessToken);
        }
        if ((Object) this != RefreshToken) {
            jsonFieldWriter.writeName(jsonWriter, 162);
            jsonWriter.value(this.RefreshToken);
        }
        // writeFields does not open an object of its own, so it must run between beginObject and
        // endObject.
        writeFields(jsonWriter, jsonFieldWriter);
        jsonWriter.endObject();
    }

    /**
     * Reads until the object ends. Ids 28 and 148 are handled here, and every other id goes to
     * readField.
     */
    public final void read(Gson gson, JsonReader jsonReader, JsonFieldReader jsonFieldReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int nextFieldId = jsonFieldReader.nextFieldId(jsonReader);
            // The NULL check is taken before the switch, so each branch knows whether it must
            // consume a null.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (nextFieldId) {
                case 28: {
                    if (notNull) {
                        // A boolean token becomes "true" or "false", so a JSON true is stored as
                        // the text "true".
                        this.AccessToken = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                    } else {
                        this.AccessToken = null;
                        // nextNull consumes the null token, which keeps the reader lined up on the
                        // next name.
                        jsonReader.nextNull();
                    }
                    break;
                }
                case 148: {
                    if (notNull) {
                        this.RefreshToken = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                    } else {
                        this.RefreshToken = null;
                        jsonReader.nextNull();
                    }
                    break;
                }
                default: {
                    // readField fills in the base fields and skips any unknown value, so stray
                    // keys do not stop the loop.
                    readField(jsonReader, nextFieldId);
                }
            }
        }
        jsonReader.endObject();
    }
}
