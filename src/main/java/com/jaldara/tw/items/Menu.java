package com.jaldara.tw.items;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import jsonfields.JsonFieldWriter;

public class Menu {
    private int customId;
    private int customCategoryId;
    private String customCatName;
    private boolean isEmptyItem;

    // Reads the JSON value belonging to the given field id
    public final void read(Gson mGson, JsonReader reader, int fieldName) throws IOException {
        // Peeked once up front. A JSON null leaves the int and boolean fields unchanged but clears
        // customCatName.
        boolean limited = reader.peek() != JsonToken.NULL;
        switch (fieldName) {
            case 312:
                if (limited) {
                    try {
                        customCategoryId = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    reader.nextNull();
                }
                break;
            case 119:
                if (limited) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        customCatName = reader.nextString();
                    } else {
                        final boolean b = reader.nextBoolean();
                        customCatName = Boolean.toString(b);
                    }
                } else {
                    customCatName = null;
                    reader.nextNull();
                }
                break;
            case 459:
                if (limited) {
                    try {
                        customId = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    reader.nextNull();
                }
                break;
            case 442:
                if (limited) {
                    // Gson's Boolean adapter also accepts a quoted string, e.g. "true".
                    final TypeAdapter<Boolean> adapter = mGson.getAdapter(Boolean.class);
                    isEmptyItem = adapter.read(reader);
                } else {
                    reader.nextNull();
                }
                break;
            default:
                // Unknown ids are skipped, so extra JSON fields don't stop parsing.
                reader.skipValue();
                break;
        }
    }

    /**
     * Uses its own field ids, not those in read: customCatName is read under 119 but written under
     * 70.
     */
    public final void write(JsonWriter writer, JsonFieldWriter fieldWriter) throws IOException {
        if ((Object) this != customCatName) {
            fieldWriter.writeFieldName(writer, 70);
            writer.value(customCatName);
        }
        // The int and boolean fields are always written. The ints are boxed to go through
        // JsonWriter.value(Number).
        fieldWriter.writeFieldName(writer, 13);
        writer.value(Integer.valueOf(customCategoryId));
        fieldWriter.writeFieldName(writer, 31);
        writer.value(Integer.valueOf(customId));
        fieldWriter.writeFieldName(writer, 167);
        writer.value(isEmptyItem);
    }

    public void setEmptyItem(boolean emptyItem) {
        isEmptyItem = emptyItem;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setCustomCategoryId(int customCategoryId) {
        this.customCategoryId = customCategoryId;
    }

    public void setCustomCatName(String customCatName) {
        this.customCatName = customCatName;
    }

    public boolean isEmptyItem() {
        return isEmptyItem;
    }

    public int getCustomId() {
        return customId;
    }

    public int getCustomCategoryId() {
        return customCategoryId;
    }

    public String getCustomCatName() {
        return customCatName;
    }
}
