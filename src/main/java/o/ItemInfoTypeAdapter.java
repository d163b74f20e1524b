/*
 * Converts ItemInfo objects to and from JSON for Gson. Writing a non-null item produces an empty
 * JSON object, and reading hands the object body to the static ItemInfo.readFields together with
 * the shared AdapterProvider.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.ItemInfo;

import java.io.IOException;

public final class ItemInfoTypeAdapter extends TypeAdapter implements GeneratedAdapter {
    private AdapterProvider adapterProvider;
    private Gson gson;
    private FieldNameWriter fieldWriter;

    public ItemInfoTypeAdapter(Gson gson, AdapterProvider adapterProvider, FieldNameWriter fieldWriter) {
        this.gson = gson;
        this.adapterProvider = adapterProvider;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        ItemInfo itemInfo = (ItemInfo) obj;
        jsonWriter.beginObject();
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and mapped back to a null item instead of an object.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        ItemInfo itemInfo = new ItemInfo();
        // The item returned is the one constructed just above; readFields receives only the reader
        // and the provider, not that instance.
        ItemInfo.readFields(jsonReader, this.adapterProvider);
        return itemInfo;
    }
}
