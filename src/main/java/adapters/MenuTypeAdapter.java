/*
 * Adapts Menu objects to JSON objects while leaving field handling to Menu itself. The adapter
 * only opens and closes the object and handles a top-level null. Menu.writeFields emits the
 * properties through the channel writer, and Menu.readField receives the Gson instance along with
 * each property id that frames decodes.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.Menu;

import java.io.IOException;

public final class MenuTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private JsonSymbolReader frames;
    private Gson gson;
    private JsonSymbolWriter channel;

    public MenuTypeAdapter(Gson gson, JsonSymbolReader frames, JsonSymbolWriter channel) {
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
        Menu menu = (Menu) value;
        JsonSymbolWriter channel = this.channel;
        jsonWriter.beginObject();
        // writeFields runs between beginObject and endObject, so it must write only name and value
        // pairs.
        menu.writeFields(jsonWriter, channel);
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        Menu menu = new Menu();
        Gson gson = this.gson;
        JsonSymbolReader frames = this.frames;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Gson is passed along with each id, and readField must consume the value so the loop
            // stays aligned with the stream.
            menu.readField(gson, jsonReader, frames.readName(jsonReader));
        }
        jsonReader.endObject();
        return menu;
    }
}
