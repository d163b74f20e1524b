/*
 * Holds a search name that a Gson JsonReader fills one field at a time; each read call consumes
 * exactly one value, whatever the field id.
 */
package com.jaldara.tw.items;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class ItemResult {
    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchName() {
        return searchName;
    }

    public String searchName;

    // Reads the JSON value belonging to the given field id
    public final void read(JsonReader reader, int fieldName) throws IOException {
        // Checked once up front: true means the value is not a JSON null.
        boolean limited = reader.peek() != JsonToken.NULL;
        if (fieldName != 234) {
            reader.skipValue();
        } else if (limited) {
            if (reader.peek() != JsonToken.BOOLEAN) {
                // Numbers also arrive here, as their text.
                searchName = reader.nextString();
            } else {
                final boolean b = reader.nextBoolean();
                // A boolean true is stored as the string "true".
                searchName = Boolean.toString(b);
            }
        } else {
            searchName = null;
            // Consumes the null token so the reader moves past it.
            reader.nextNull();
        }
    }
}
