/*
 * Serializes StoreInfoResult.reserveItem objects to JSON objects and parses them back, using the
 * numeric field-id reader and writer given to the constructor. Each object holds two time strings
 * and an integer range. read fills a new reserveItem from each known name and skips the others. A
 * JSON null clears a time string but leaves reserverRange as it was.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.StoreInfoResult.reserveItem;

import java.io.IOException;

public final class ReserveItemTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldNameReader reflective;
    private FieldNameWriter readWriteHelper;

    public ReserveItemTypeAdapter(Gson gson, FieldNameReader reflective, FieldNameWriter readWriteHelper) {
        this.gson = gson;
        this.reflective = reflective;
        this.readWriteHelper = readWriteHelper;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        // A null item is written as JSON null, the same token read returns as null.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        reserveItem reserveitem = (reserveItem) value;
        FieldNameWriter readWriteHelper = this.readWriteHelper;
        jsonWriter.beginObject();
        // an object never equals its own field, so these blocks always run
        if ((Object) reserveitem != reserveitem.reserveTimeE) {
            readWriteHelper.writeFieldName(jsonWriter, 226);
            jsonWriter.value(reserveitem.reserveTimeE);
        }
        if ((Object) reserveitem != reserveitem.reserveTimeS) {
            readWriteHelper.writeFieldName(jsonWriter, 488);
            jsonWriter.value(reserveitem.reserveTimeS);
        }
        readWriteHelper.writeFieldName(jsonWriter, 166);
        // reserverRange is written unguarded, so it is present in every output object.
        jsonWriter.value(Integer.valueOf(reserveitem.reserverRange));
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        reserveItem reserveitem = new reserveItem();
        FieldNameReader fieldReader = this.reflective;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldId = fieldReader.readFieldId(jsonReader);
            // The null test runs once per pair, before any value is taken from the reader.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            if (fieldId != 111) {
                if (fieldId != 166) {
                    if (fieldId != 259) {
                        // Unknown names lose their entire value, nested content included, and
                        // continue avoids the nextNull below.
                        jsonReader.skipValue();
                        continue;
                    } else if (notNull) {
                        try {
                            // Gson's nextInt accepts 30, "30" and 30.0, while 30.5 or "abc" throws
                            // NumberFormatException, wrapped as JsonSyntaxException; a null range
                            // falls through to nextNull with no assignment.
                            reserveitem.reserverRange = jsonReader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else if (notNull) {
                    // Time values are kept as raw text, with booleans turned into "true" or
                    // "false" and numbers into their digits.
                    reserveitem.reserveTimeE = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    continue;
                } else {
                    reserveitem.reserveTimeE = null;
                }
            } else if (notNull) {
                reserveitem.reserveTimeS = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                continue;
            } else {
                reserveitem.reserveTimeS = null;
            }
            // Consumes the JSON null left by a null branch so the next iteration starts on a name.
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        return reserveitem;
    }
}
