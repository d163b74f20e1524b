/*
 * Converts OrderHistoryResult.Size, a size option with a name, a type and a unit price, to and
 * from JSON with integer property ids. write emits the two text fields through JsonWriter and the
 * price through a double adapter from AdapterFactory. read dispatches on the id from NameReader,
 * unboxes the price from Gson's Double adapter, and skips unknown ids. The Gson instance and both
 * name helpers come from the constructor and are shared by the two methods.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.io.IOException;

// Gson adapter for OrderHistoryResult.Size; field names are written and read as numeric ids.
public final class SizeTypeAdapter extends TypeAdapter
        implements GeneratedAdapter {

    private NameWriter nameWriter;
    private NameReader nameReader;
    private Gson gson;

    public SizeTypeAdapter(Gson gson, NameReader nameReader, NameWriter nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object instance) throws IOException {
        // A null size is written as a JSON null literal.
        if (instance == null) {
            jsonWriter.nullValue();
            return;
        }

        OrderHistoryResult.Size value = (OrderHistoryResult.Size) instance;
        Gson gson = this.gson;
        NameWriter nameWriter = this.nameWriter;

        jsonWriter.beginObject();
        if ((Object) value != value.sizeName) {
            nameWriter.writeFieldName(jsonWriter, 268);
            // A null sizeName is passed to JsonWriter.value(String) and so appears as JSON null.
            jsonWriter.value(value.sizeName);
        }
        if ((Object) value != value.sizeType) {
            nameWriter.writeFieldName(jsonWriter, 482);
            jsonWriter.value(value.sizeType);
        }
        nameWriter.writeFieldName(jsonWriter, 7);
        Double unitPrice = value.unitPrice;
        // unitPrice is boxed and written by the double adapter on every call, even when it is
        // zero.
        AdapterFactory.adapterFor(gson, double.class, unitPrice).write(jsonWriter, unitPrice);

        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A JSON null gives a null result after the token is consumed.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }

        OrderHistoryResult.Size instance = new OrderHistoryResult.Size();
        Gson gson = this.gson;
        NameReader nameReader = this.nameReader;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int id = nameReader.readFieldId(jsonReader);
            // Checked before dispatch so each case can consume an explicit null and keep the
            // reader aligned on the next property name.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;

            switch (id) {
                case 88:
                    if (hasValue) {
                        // Both text fields turn a boolean token into its text, for example
                        // "false". Other scalars are read with nextString.
                        instance.sizeName = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        instance.sizeName = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 416:
                    if (hasValue) {
                        instance.sizeType = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        instance.sizeType = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 419:
                    if (hasValue) {
                        // The Double adapter reads the price and the result is unboxed only for
                        // non-null tokens. A null price is consumed and the field keeps its
                        // constructor value.
                        instance.unitPrice = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                default:
                    // Ids without a case are skipped whole, so extra properties do not break
                    // parsing.
                    jsonReader.skipValue();
                    break;
            }
        }

        jsonReader.endObject();
        return instance;
    }
}
