/*
 * Converts OrderHistoryResult.Condiment objects to and from JSON objects whose property names
 * travel as integer symbol ids. Writing passes each id to the channel writer ahead of the value.
 * Reading asks frames to turn each property name back into an id and chooses the field by that id.
 * A JSON null maps to a Java null in both directions, and the Gson instance supplies the adapter
 * for the price.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.io.IOException;

public final class CondimentTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    /**
     * Collaborators are set once in the constructor, and both methods copy them into locals before
     * use.
     */
    private JsonSymbolReader frames;
    private Gson gson;
    private JsonSymbolWriter channel;

    public CondimentTypeAdapter(Gson gson, JsonSymbolReader frames, JsonSymbolWriter channel) {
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
        OrderHistoryResult.Condiment condiment = (OrderHistoryResult.Condiment) value;
        Gson gson = this.gson;
        JsonSymbolWriter channel = this.channel;
        jsonWriter.beginObject();
        if ((Object) condiment != condiment.id) {
            channel.writeName(jsonWriter, 42);
            jsonWriter.value(condiment.id);
        }
        if ((Object) condiment != condiment.name) {
            channel.writeName(jsonWriter, 112);
            jsonWriter.value(condiment.name);
        }
        // The price is written unconditionally, unlike id and name, because a primitive double
        // field cannot be null.
        channel.writeName(jsonWriter, 7);
        Class<Double> cls = Double.TYPE;
        Double d = condiment.unitPrice;
        // Double.TYPE is the primitive double class, and the adapter that AdapterLookup returns
        // for it writes the boxed price.
        AdapterLookup.adapterFor(gson, cls, d).write(jsonWriter, d);
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        OrderHistoryResult.Condiment condiment = new OrderHistoryResult.Condiment();
        Gson gson = this.gson;
        JsonSymbolReader frames = this.frames;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int id = frames.readName(jsonReader);
            // Nullness is recorded before dispatch because a null token must still be consumed
            // with nextNull to keep the reader positioned for the next name.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (id != 282) {
                if (id != 370) {
                    if (id != 419) {
                        // Any id other than the three handled ones has its whole value skipped, so
                        // unknown properties are ignored.
                        jsonReader.skipValue();
                    } else if (hasValue) {
                        condiment.unitPrice = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
                    } else {
                        // A null price is consumed but leaves unitPrice at its current value.
                        jsonReader.nextNull();
                    }
                } else if (hasValue) {
                    // A boolean token is accepted as text, so true becomes the string "true";
                    // other tokens go through nextString.
                    condiment.name = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                } else {
                    condiment.name = null;
                    jsonReader.nextNull();
                }
            } else if (hasValue) {
                condiment.id = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
            } else {
                condiment.id = null;
                jsonReader.nextNull();
            }
        }
        jsonReader.endObject();
        return condiment;
    }
}
