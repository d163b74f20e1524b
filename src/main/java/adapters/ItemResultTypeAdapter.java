/*
 * Serializes ItemResult as a JSON object keyed by integer symbol ids. Writing emits only
 * searchName under id 19. Reading hands each property id to ItemResult.readField, which decides
 * what to store or skip. A JSON null reads back as a null ItemResult.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.ItemResult;

import java.io.IOException;

public final class ItemResultTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private JsonSymbolReader frames;
    private Gson gson;
    private JsonSymbolWriter channel;

    public ItemResultTypeAdapter(Gson gson, JsonSymbolReader frames, JsonSymbolWriter channel) {
        this.gson = gson;
        this.frames = frames;
        this.channel = channel;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        ItemResult itemResult = (ItemResult) value;
        JsonSymbolWriter channel = this.channel;
        jsonWriter.beginObject();
        if ((Object) itemResult != itemResult.searchName) {
            channel.writeName(jsonWriter, 19);
            jsonWriter.value(itemResult.searchName);
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            // skipValue consumes the null token, so the caller's reader moves past it.
            jsonReader.skipValue();
            return null;
        }
        ItemResult itemResult = new ItemResult();
        JsonSymbolReader frames = this.frames;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // readField is called once per property and must consume that property's value itself,
            // or hasNext and endObject lose their position in the stream.
            itemResult.readField(jsonReader, frames.readName(jsonReader));
        }
        jsonReader.endObject();
        return itemResult;
    }
}
