/*
 * Converts OrderHistoryResult.FreeCustomization to and from JSON. Property names are not written
 * as text here: each one goes through NameWriter or NameReader as an integer id. write emits an
 * object holding id, name and a nested Option, and hands the Option to another adapter. read walks
 * the object's properties, dispatches on the id returned by readFieldId, and skips ids it does not
 * handle. Both methods use the Gson instance and the two name helpers stored by the constructor.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.io.IOException;

// Gson adapter for OrderHistoryResult.FreeCustomization; field names are written and read as numeric ids.
public final class FreeCustomizationTypeAdapter extends TypeAdapter
        implements GeneratedAdapter {

    private NameWriter nameWriter;
    private NameReader nameReader;
    private Gson gson;

    /**
     * The three collaborators are stored as given and never replaced. gson supplies adapters for
     * nested types, and the name helpers translate between JSON names and the integer ids used in
     * the switch.
     */
    public FreeCustomizationTypeAdapter(Gson gson, NameReader nameReader, NameWriter nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object instance) throws IOException {
        // A null instance becomes a JSON null literal rather than an empty object.
        if (instance == null) {
            jsonWriter.nullValue();
            return;
        }

        OrderHistoryResult.FreeCustomization value = (OrderHistoryResult.FreeCustomization) instance;
        Gson gson = this.gson;
        NameWriter nameWriter = this.nameWriter;

        jsonWriter.beginObject();
        if ((Object) value != value.id) {
            nameWriter.writeFieldName(jsonWriter, 42);
            // A null id is passed straight to JsonWriter.value(String), which emits JSON null for
            // the property instead of dropping it.
            jsonWriter.value(value.id);
        }
        if ((Object) value != value.name) {
            nameWriter.writeFieldName(jsonWriter, 112);
            jsonWriter.value(value.name);
        }
        if ((Object) value != value.option) {
            nameWriter.writeFieldName(jsonWriter, 294);
            OrderHistoryResult.Option value2 = value.option;
            // The nested Option is written by an adapter obtained from AdapterFactory for
            // Option.class and the current value, so its inner layout is decided there, not here.
            AdapterFactory.adapterFor(gson, OrderHistoryResult.Option.class, value2).write(jsonWriter, value2);
        }

        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A JSON null yields a null result. The token is consumed first so the caller's reader
        // moves past it.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }

        OrderHistoryResult.FreeCustomization instance = new OrderHistoryResult.FreeCustomization();
        Gson gson = this.gson;
        NameReader nameReader = this.nameReader;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int id = nameReader.readFieldId(jsonReader);
            // hasValue is computed once, after the name is read and before dispatch. Each branch
            // then either reads the value or consumes the null token, so the next readFieldId call
            // finds a name rather than a leftover value.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;

            switch(id) {
                case 454:
                    if (hasValue) {
                        instance.option = (OrderHistoryResult.Option) gson.getAdapter(OrderHistoryResult.Option.class).read(jsonReader);
                    } else {
                        instance.option = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 282:
                    if (hasValue) {
                        // A boolean token is stored as its text, so true becomes "true". Strings
                        // and numbers come back as their literal text through nextString.
                        instance.id = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        instance.id = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 370:
                    if (hasValue) {
                        instance.name = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        instance.name = null;
                        jsonReader.nextNull();
                    }
                    break;
                // Ids without a case are skipped whole, including nested objects or arrays, so
                // unexpected properties do not stop parsing.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }

        jsonReader.endObject();
        return instance;
    }
}
