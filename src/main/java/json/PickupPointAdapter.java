/*
 * Converts pickup point entries between JSON and StoreInfoResult.pickupItem.pickupPointList by
 * hand, with no reflection. write emits each of the five string fields under a name that
 * FieldNameWriter produces from a numeric id. read asks FieldNameResolver for an id for each
 * incoming property name and switches on it to choose the target field. The ids differ by
 * direction for the same field: pointDesc is written under 228 but matched as 144 when read, so
 * each side has to be edited against its own numbers.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.StoreInfoResult;

import java.io.IOException;

public final class PickupPointAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    /**
     * Used only by read, to turn each property name into the int that the switch tests.
     */
    private FieldNameResolver resolver;
    /**
     * Used only by write; every property name goes through it, and none appear as literal strings.
     */
    private FieldNameWriter nameWriter;

    public PickupPointAdapter(Gson gson, FieldNameResolver resolver, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.resolver = resolver;
        this.nameWriter = nameWriter;
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        // A null model becomes a JSON null, which read turns back into null.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        // A value of any other type fails here with ClassCastException before beginObject, so
        // nothing is written.
        StoreInfoResult.pickupItem.pickupPointList pickuppointlist = (StoreInfoResult.pickupItem.pickupPointList) value;
        FieldNameWriter fieldnamewriter = nameWriter;
        jsonWriter.beginObject();
        // a field is only skipped when it refers to the object itself
        if (pickuppointlist.pointDesc != (Object) pickuppointlist) {
            fieldnamewriter.writeName(jsonWriter, 228);
            // JsonWriter.value(String) writes a JSON null for a null string, and the writer's
            // serializeNulls setting decides whether that name and null are kept or dropped.
            jsonWriter.value(pickuppointlist.pointDesc);
        }
        if (pickuppointlist.pointImage1 != (Object) pickuppointlist) {
            fieldnamewriter.writeName(jsonWriter, 364);
            jsonWriter.value(pickuppointlist.pointImage1);
        }
        if (pickuppointlist.pointImage2 != (Object) pickuppointlist) {
            fieldnamewriter.writeName(jsonWriter, 203);
            jsonWriter.value(pickuppointlist.pointImage2);
        }
        if (pickuppointlist.pointImage3 != (Object) pickuppointlist) {
            fieldnamewriter.writeName(jsonWriter, 46);
            jsonWriter.value(pickuppointlist.pointImage3);
        }
        if (pickuppointlist.pointName != (Object) pickuppointlist) {
            fieldnamewriter.writeName(jsonWriter, 237);
            jsonWriter.value(pickuppointlist.pointName);
        }
        jsonWriter.endObject();
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            // The null token is consumed so the reader is left positioned after it.
            jsonReader.skipValue();
            return null;
        }
        StoreInfoResult.pickupItem.pickupPointList pickuppointlist = new StoreInfoResult.pickupItem.pickupPointList();
        FieldNameResolver fieldnameresolver = resolver;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // field names are resolved to numeric ids
            int nextId = fieldnameresolver.nextId(jsonReader);
            // Peeked before the switch so each case can tell a JSON null from a value without
            // consuming anything.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (nextId) {
                case 21:
                    if (notNull) {
                        // A boolean token is stored as its text, so true becomes "true";
                        // nextString also accepts a number token, so 12 becomes "12". continue
                        // skips nextNull because the value is already consumed.
                        pickuppointlist.pointImage2 = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        // An explicit null clears any value an earlier duplicate key set; break
                        // then falls to nextNull, which consumes the null.
                        pickuppointlist.pointImage2 = null;
                        break;
                    }
                case 127:
                    if (notNull) {
                        pickuppointlist.pointName = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        pickuppointlist.pointName = null;
                        break;
                    }
                case 144:
                    if (notNull) {
                        pickuppointlist.pointDesc = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        pickuppointlist.pointDesc = null;
                        break;
                    }
                case 355:
                    if (notNull) {
                        pickuppointlist.pointImage3 = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        pickuppointlist.pointImage3 = null;
                        break;
                    }
                case 400:
                    if (notNull) {
                        pickuppointlist.pointImage1 = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        pickuppointlist.pointImage1 = null;
                        break;
                    }
                default:
                    // Unknown ids skip the whole value, nested objects and arrays included.
                    jsonReader.skipValue();
                    continue;
            }
            // Reached only through a break, and each case breaks only when notNull was false, so
            // the token here is always the null being consumed.
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        return pickuppointlist;
    }
}
