/*
 * Converts a free customizations group, holding an id, a name and one nested Option, to and from a
 * JSON object whose property names go through index-based helpers. write emits id, name and option
 * in that order and hands option to the adapter that AdapterLookup finds for the Option class.
 * read maps each name to an index, switches on it, and parses the nested object with Gson's
 * adapter for Option. Indexes differ by direction: option is written as 294 but read at 454.
 */
package common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.io.IOException;

/**
 * Gson adapter for free customizations; field names are written and read by their index.
 */
public final class FreeCustomizationsTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    /**
     * Provides the Option adapter in both directions.
     */
    private Gson gson;
    private FieldNameReader frames;
    private FieldNameWriter channel;

    public FreeCustomizationsTypeAdapter(Gson gson, FieldNameReader frames, FieldNameWriter channel) {
        this.gson = gson;
        this.frames = frames;
        this.channel = channel;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        // A null value becomes JSON null; any other value must be a FreeCustomizations instance,
        // or the cast fails.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        final OrderHistoryDetailResult.HistoryDetail.ItemList.FreeCustomizations freeCustomizations = (OrderHistoryDetailResult.HistoryDetail.ItemList.FreeCustomizations) value;
        final Gson gson = this.gson;
        final FieldNameWriter channel = this.channel;
        jsonWriter.beginObject();
        // an object never equals its own field, so these fields are always written
        if ((Object) freeCustomizations != freeCustomizations.id) {
            channel.writeName(jsonWriter, 42);
            jsonWriter.value(freeCustomizations.id);
        }
        if ((Object) freeCustomizations != freeCustomizations.name) {
            channel.writeName(jsonWriter, 112);
            jsonWriter.value(freeCustomizations.name);
        }
        if ((Object) freeCustomizations != freeCustomizations.option) {
            channel.writeName(jsonWriter, 294);
            // The nested Option is written as a complete JSON object by the adapter found for that
            // class, rather than as a flat value.
            AdapterLookup.byClass(gson, OrderHistoryDetailResult.HistoryDetail.ItemList.FreeCustomizations.Option.class, freeCustomizations.option).write(jsonWriter, freeCustomizations.option);
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A JSON null gives null, and the token is consumed.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        final OrderHistoryDetailResult.HistoryDetail.ItemList.FreeCustomizations freeCustomizations = new OrderHistoryDetailResult.HistoryDetail.ItemList.FreeCustomizations();
        final Gson gson = this.gson;
        final FieldNameReader frames = this.frames;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Unlisted indexes skip their value, so unknown properties are ignored; a repeated
            // name keeps the last value.
            switch (frames.nextNameIndex(jsonReader)) {
                case 282: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        // Booleans are stored as text such as "true", and numbers are read as
                        // strings.
                        freeCustomizations.id = ((jsonReader.peek() == JsonToken.BOOLEAN) ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString());
                        break;
                    }
                    jsonReader.nextNull();
                    freeCustomizations.id = null;
                    break;
                }
                case 370: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        freeCustomizations.name = ((jsonReader.peek() == JsonToken.BOOLEAN) ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString());
                        break;
                    }
                    jsonReader.nextNull();
                    freeCustomizations.name = null;
                    break;
                }
                case 454: {
                    if (jsonReader.peek() != JsonToken.NULL) {
                        // The nested object is parsed by Gson's adapter for Option; a JSON null
                        // below sets the field to null instead.
                        freeCustomizations.option = gson.getAdapter(OrderHistoryDetailResult.HistoryDetail.ItemList.FreeCustomizations.Option.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    freeCustomizations.option = null;
                    break;
                }
                default: {
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        // Closes the object so the caller's reader continues after it.
        jsonReader.endObject();
        return freeCustomizations;
    }
}
