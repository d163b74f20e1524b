/*
 * Maps OrderProgress.Store objects to JSON objects and back with Gson's streaming API, handling
 * field names as numeric ids through FieldNameReader and FieldNameWriter. Strings go straight
 * through JsonWriter and JsonReader, while the Boolean flags are read through Gson's Boolean
 * adapter and the two double coordinates go through Gson adapters both ways. read is one switch
 * over each name's id. A non-null value is stored and the loop continues, while a JSON null breaks
 * to a shared nextNull that consumes it, and unknown names are skipped.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderProgressResult.OrderProgress.Store;

import java.io.IOException;

public final class StoreTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldNameReader reflective;
    private FieldNameWriter readWriteHelper;

    public StoreTypeAdapter(Gson gson, FieldNameReader reflective, FieldNameWriter readWriteHelper) {
        this.gson = gson;
        this.reflective = reflective;
        this.readWriteHelper = readWriteHelper;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        // A null store becomes a JSON null, matching read's handling of a NULL token.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        Store store = (Store) value;
        Gson gson = this.gson;
        FieldNameWriter readWriteHelper = this.readWriteHelper;
        jsonWriter.beginObject();
        // an object never equals its own field, so these blocks always run
        if ((Object) store != store.address) {
            readWriteHelper.writeFieldName(jsonWriter, 77);
            jsonWriter.value(store.address);
        }
        if ((Object) store != store.businessTime) {
            readWriteHelper.writeFieldName(jsonWriter, 140);
            jsonWriter.value(store.businessTime);
        }
        // The four flags and the two coordinates have no guard at all, so each of them is present
        // in every written object.
        readWriteHelper.writeFieldName(jsonWriter, 26);
        jsonWriter.value(store.enableMOP);
        readWriteHelper.writeFieldName(jsonWriter, 73);
        jsonWriter.value(store.enableMOPPurchase);
        if ((Object) store != store.id) {
            readWriteHelper.writeFieldName(jsonWriter, 42);
            jsonWriter.value(store.id);
        }
        readWriteHelper.writeFieldName(jsonWriter, 253);
        jsonWriter.value(store.is24Hours);
        readWriteHelper.writeFieldName(jsonWriter, 479);
        jsonWriter.value(store.isOpen);
        readWriteHelper.writeFieldName(jsonWriter, 207);
        // The coordinate is boxed and handed to RuntimeAdapters.forClass with double.class and the
        // value, and the adapter it returns writes that boxed Double; longitude follows the same
        // path.
        RuntimeAdapters.forClass(gson, double.class, Double.valueOf(store.latitude)).write(jsonWriter, Double.valueOf(store.latitude));
        readWriteHelper.writeFieldName(jsonWriter, 434);
        RuntimeAdapters.forClass(gson, double.class, Double.valueOf(store.longitude)).write(jsonWriter, Double.valueOf(store.longitude));
        if ((Object) store != store.name) {
            readWriteHelper.writeFieldName(jsonWriter, 112);
            jsonWriter.value(store.name);
        }
        if ((Object) store != store.phone) {
            readWriteHelper.writeFieldName(jsonWriter, 247);
            jsonWriter.value(store.phone);
        }
        if ((Object) store != store.specDescription) {
            readWriteHelper.writeFieldName(jsonWriter, 52);
            jsonWriter.value(store.specDescription);
        }
        if ((Object) store != store.specTitle) {
            readWriteHelper.writeFieldName(jsonWriter, 154);
            jsonWriter.value(store.specTitle);
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        Store store = new Store();
        Gson gson = this.gson;
        FieldNameReader fieldReader = this.reflective;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldId = fieldReader.readFieldId(jsonReader);
            // Checked before the switch so every case can tell a JSON null from a real value
            // without consuming it.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (fieldId) {
                case 150:
                    if (notNull) {
                        // Boolean tokens are stored as "true" or "false", and number tokens as
                        // their text, because nextString accepts them; the same coercion applies
                        // to every string field here.
                        store.businessTime = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                    // A JSON null clears the string, then break leads to nextNull, which consumes
                    // the null token.
                    store.businessTime = null;
                    break;
                case 151:
                    if (notNull) {
                        // The flag goes through the Boolean adapter of this Gson instance rather
                        // than reading the token directly.
                        store.is24Hours = gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    }
                    // A null flag breaks without any assignment, so is24Hours keeps the value the
                    // new Store was built with; enableMOPPurchase, isOpen and enableMOP behave the
                    // same way.
                    break;
                case 153:
                    if (notNull) {
                        store.address = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                    store.address = null;
                    break;
                case 191:
                    if (notNull) {
                        store.specTitle = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                    store.specTitle = null;
                    break;
                case 220:
                    if (notNull) {
                        store.enableMOPPurchase = gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    }
                    break;
                case 246:
                    if (notNull) {
                        // The notNull guard means doubleValue() only runs on a value read from a
                        // non-null token, and a null latitude or longitude leaves the field as
                        // constructed.
                        store.latitude = gson.getAdapter(Double.class).read(jsonReader).doubleValue();
                        continue;
                    }
                    break;
                case 282:
                    if (notNull) {
                        store.id = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                    store.id = null;
                    break;
                case 370:
                    if (notNull) {
                        store.name = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                    store.name = null;
                    break;
                case 384:
                    if (notNull) {
                        store.isOpen = gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    }
                    break;
                case 390:
                    if (notNull) {
                        store.specDescription = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                    store.specDescription = null;
                    break;
                case 422:
                    if (notNull) {
                        store.longitude = gson.getAdapter(Double.class).read(jsonReader).doubleValue();
                        continue;
                    }
                    break;
                case 440:
                    if (notNull) {
                        store.phone = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                    store.phone = null;
                    break;
                case 481:
                    if (notNull) {
                        store.enableMOP = gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    }
                    break;
                default:
                    // Unrecognised ids skip their whole value, and continue bypasses nextNull,
                    // because skipValue has already consumed the token.
                    jsonReader.skipValue();
                    continue;
            }
            // Only the null cases break to here. Consuming the null keeps the reader positioned on
            // the next name, or on the object's end.
            jsonReader.nextNull();
        }
        // endObject expects every pair to have been consumed, which the loop ensures by reading or
        // skipping each value.
        jsonReader.endObject();
        return store;
    }
}
