package com.jaldara.tw.net.result;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import core.JsonFieldReader;
import core.JsonFieldWriter;

/**
 * Common response fields that every result subclass shares.
 */
public class BaseResult {
    public String CodeDescription;
    public String CodeId;
    private String serverTime;

    /**
     * Consumes exactly one value for the given id. Without that, the caller's name/value loop
     * would fall out of step.
     */
    protected final void readField(JsonReader jsonReader, int fieldId) throws IOException {
        boolean notNull = jsonReader.peek() != JsonToken.NULL;
        switch (fieldId) {
            default:
                // Values with an unknown id are skipped, not rejected, so new keys are tolerated.
                jsonReader.skipValue();
                return;
            case 233:
                if (notNull) {
                    // A boolean is turned into text, for example true becomes "true", so the
                    // String fields accept both kinds of token.
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.CodeId = Boolean.toString(jsonReader.nextBoolean());
                        return;
                    } else {
                        this.CodeId = jsonReader.nextString();
                        return;
                    }
                }
                // A JSON null clears the field, and nextNull still has to consume the token.
                this.CodeId = null;
                jsonReader.nextNull();
                return;
            case 27:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.CodeDescription = Boolean.toString(jsonReader.nextBoolean());
                        return;
                    } else {
                        this.CodeDescription = jsonReader.nextString();
                        return;
                    }
                }
                this.CodeDescription = null;
                jsonReader.nextNull();
                return;
            case 188:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.serverTime = Boolean.toString(jsonReader.nextBoolean());
                        return;
                    } else {
                        this.serverTime = jsonReader.nextString();
                        return;
                    }
                }
                this.serverTime = null;
                jsonReader.nextNull();
                return;
        }
    }

    /**
     * Counts as success only for CodeId "00" or "200". A null CodeId throws NullPointerException.
     */
    public boolean isSuccess() {
        if (CodeId.equals("00") || CodeId.equals("200")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts as a login failure only for "90", "1001", "95" or "96". A null CodeId throws
     * NullPointerException.
     */
    public boolean isLoginFail() {
        if (CodeId.equals("90") || CodeId.equals("1001") || CodeId.equals("95") || CodeId.equals("96")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads an object that holds only the base fields and skips everything else.
     */
    public final void read(JsonReader jsonReader, JsonFieldReader jsonFieldReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int i = jsonFieldReader.nextFieldId(jsonReader);
            readField(jsonReader, i);
        }
        jsonReader.endObject();
    }

    /**
     * Writes the names and values only, leaving the surrounding object to the caller.
     */
    protected final void writeFields(JsonWriter jsonWriter, JsonFieldWriter jsonFieldWriter) throws IOException {
        // always true: fields are written even when null
        if ((Object) this != this.CodeDescription) {
            jsonFieldWriter.writeName(jsonWriter, 1);
            jsonWriter.value(this.CodeDescription);
        }
        if ((Object) this != this.CodeId) {
            jsonFieldWriter.writeName(jsonWriter, 117);
            jsonWriter.value(this.CodeId);
        }
        if ((Object) this != this.serverTime) {
            jsonFieldWriter.writeName(jsonWriter, 99);
            jsonWriter.value(this.serverTime);
        }
    }

    /**
     * Wraps the base fields in their own object, for results that have no extra fields.
     */
    public final void write(JsonWriter jsonWriter, JsonFieldWriter jsonFieldWriter) throws IOException {
        jsonWriter.beginObject();
        writeFields(jsonWriter, jsonFieldWriter);
        jsonWriter.endObject();
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setCodeId(String codeId) {
        this.CodeId = codeId;
    }

    public void setCodeDescription(String codeDescription) {
        this.CodeDescription = codeDescription;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getCodeId() {
        return CodeId;
    }

    public String getCodeDescription() {
        return CodeDescription;
    }
}
