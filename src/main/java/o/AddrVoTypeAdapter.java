/*
 * Converts _AddrVO objects to and from JSON through Gson's streaming reader and writer, with the
 * helpers given to the constructor turning field names into numeric ids. write emits Area and City
 * as strings and Zip as a number. read walks each name/value pair of one object, dispatches on the
 * id FieldNameReader returns and fills a new _AddrVO, skipping names it does not know. A Java null
 * becomes a JSON null on write, and a JSON null becomes a Java null on read.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.QueryAddr._AddrVO;

import java.io.IOException;

public final class AddrVoTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldNameReader reflective;
    private FieldNameWriter readWriteHelper;

    public AddrVoTypeAdapter(Gson gson, FieldNameReader reflective, FieldNameWriter readWriteHelper) {
        this.gson = gson;
        this.reflective = reflective;
        this.readWriteHelper = readWriteHelper;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        // A null address is written as a bare JSON null, not an empty object, which is the same
        // token read turns back into null.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        _AddrVO addrvo = (_AddrVO) value;
        FieldNameWriter readWriteHelper = this.readWriteHelper;
        jsonWriter.beginObject();
        // an object never equals its own field, so these blocks always run
        if ((Object) addrvo != addrvo.Area) {
            // The writer's ids are separate from the reader's: Area is written with 309 but
            // recognised on read as 198, so changing a field's id on one side leaves the other
            // unchanged.
            readWriteHelper.writeFieldName(jsonWriter, 309);
            jsonWriter.value(addrvo.Area);
        }
        if ((Object) addrvo != addrvo.City) {
            readWriteHelper.writeFieldName(jsonWriter, 148);
            jsonWriter.value(addrvo.City);
        }
        readWriteHelper.writeFieldName(jsonWriter, 141);
        // Zip has no guard, so it appears in every written object, boxed with Integer.valueOf for
        // JsonWriter.value(Number).
        jsonWriter.value(Integer.valueOf(addrvo.Zip));
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        _AddrVO addrvo = new _AddrVO();
        FieldNameReader fieldReader = this.reflective;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldId = fieldReader.readFieldId(jsonReader);
            // Peeked once per pair, before any value is consumed, so each branch below knows
            // whether the pending token is a JSON null.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            if (fieldId != 61) {
                if (fieldId != 198) {
                    if (fieldId != 221) {
                        // skipValue consumes the whole value, nested arrays and objects included,
                        // so extra fields in the payload are ignored, not rejected.
                        jsonReader.skipValue();
                        continue;
                    } else if (notNull) {
                        try {
                            // A null Zip drops out of this chain to nextNull and Zip keeps its
                            // value; 42 or "42" parse, while 4.5 or "abc" make nextInt throw
                            // NumberFormatException, rethrown as JsonSyntaxException.
                            addrvo.Zip = jsonReader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else if (notNull) {
                    // A boolean token becomes the text "true" or "false", and nextString also
                    // accepts a number token and keeps its text, so 12 is stored as "12".
                    addrvo.Area = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    continue;
                } else {
                    addrvo.Area = null;
                }
            } else if (notNull) {
                addrvo.City = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                continue;
            } else {
                addrvo.City = null;
            }
            // Reached only from a null branch; it consumes the null token so the next readFieldId
            // sees a name, while every non-null branch continues past it.
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        return addrvo;
    }
}
