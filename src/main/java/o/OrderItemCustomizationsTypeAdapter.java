/*
 * Maps OrderItem.Customizations, a holder of three string members, to and from a flat JSON object.
 * The write path asks the FieldNameWriter to emit each member name from a numeric index. The read
 * path asks the AdapterProvider to turn each incoming name into an index and dispatches on it in a
 * switch. The numbers differ between the two sides for the same field (name is 42 on write and 282
 * on read), so each side must be changed using its own numbering.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.OrderItem;

import java.io.IOException;

public final class OrderItemCustomizationsTypeAdapter extends TypeAdapter implements GeneratedAdapter {
    private AdapterProvider adapterProvider;
    private Gson gson;
    private FieldNameWriter fieldWriter;

    public OrderItemCustomizationsTypeAdapter(Gson gson, AdapterProvider adapterProvider, FieldNameWriter fieldWriter) {
        this.gson = gson;
        this.adapterProvider = adapterProvider;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // A null value is written as JSON null, which read maps back to null.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        OrderItem.Customizations customizations = (OrderItem.Customizations) obj;
        FieldNameWriter fieldNameWriter = this.fieldWriter;
        jsonWriter.beginObject();
        // identity checks against the object itself always pass, so these fields are always written
        if ((Object) customizations != customizations.name) {
            fieldNameWriter.writeFieldName(jsonWriter, 42);
            jsonWriter.value(customizations.name);
        }
        if ((Object) customizations != customizations.value) {
            fieldNameWriter.writeFieldName(jsonWriter, 463);
            jsonWriter.value(customizations.value);
        }
        if ((Object) customizations != customizations.label) {
            fieldNameWriter.writeFieldName(jsonWriter, 116);
            jsonWriter.value(customizations.label);
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        OrderItem.Customizations customizations = new OrderItem.Customizations();
        AdapterProvider adapterProvider = this.adapterProvider;
        jsonReader.beginObject();
        // nextFieldIndex must leave the reader positioned on the member's value, because every
        // branch below reads or skips exactly one value and the loop depends on that to stay
        // aligned on the next name.
        while (jsonReader.hasNext()) {
            int nextFieldIndex = adapterProvider.nextFieldIndex(jsonReader);
            // peek does not consume anything, so this flag only records whether the value is JSON
            // null before a branch reads it.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            switch (nextFieldIndex) {
                case 261:
                    if (hasValue) {
                        // A JSON boolean is stored as its text, e.g. true becomes "true". Numbers
                        // and strings go through nextString, so 5 becomes "5", while an object or
                        // array here makes nextString throw.
                        customizations.label = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        // An explicit null clears the field, and nextNull consumes the token.
                        customizations.label = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 282:
                    if (hasValue) {
                        customizations.name = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        customizations.name = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 461:
                    if (hasValue) {
                        customizations.value = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        customizations.value = null;
                        jsonReader.nextNull();
                        break;
                    }
                default:
                    // Members with an unrecognised index are skipped whole, including nested
                    // objects or arrays.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return customizations;
    }
}
