/*
 * Converts OrderMenuCategoryResult.Items to and from JSON for Gson. A JSON null maps to a Java
 * null in both directions; otherwise the stream is handed to the object's own writeJson or
 * readJson, together with the name writer or name reader stored at construction.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.io.IOException;

public final class ItemsTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private JsonNameReader frames;
    private JsonNameWriter channel;

    public ItemsTypeAdapter(Gson gson, JsonNameReader resultAdapterFactory, JsonNameWriter schemes) {
        this.gson = gson;
        this.frames = resultAdapterFactory;
        this.channel = schemes;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        OrderMenuCategoryResult.Items r = (OrderMenuCategoryResult.Items) value;
        r.writeJson(out, channel);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // The null token must be consumed with skipValue before returning, or the caller's reader
        // would still be positioned on it.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        OrderMenuCategoryResult.Items i = new OrderMenuCategoryResult.Items();
        i.readJson(in, frames);
        return i;
    }

}
