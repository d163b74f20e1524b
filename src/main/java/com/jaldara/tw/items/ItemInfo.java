package com.jaldara.tw.items;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

import jsonfields.JsonFieldReader;

/**
 * Has no fields; read only moves the reader past one JSON object.
 */
public class ItemInfo {
    // Consumes the object, skipping every field value
    public static void read(JsonReader reader, JsonFieldReader __gson_typeAdapterRuntimeContext) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            // The field id is read first, so skipValue then skips that field's value.
            __gson_typeAdapterRuntimeContext.readFieldId(reader);
            reader.skipValue();
        }

        reader.endObject();
    }
}
