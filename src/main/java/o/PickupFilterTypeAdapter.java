/*
 * Converts OrderIntroResult.OrderIntro.pickupFilter to and from a JSON object with a string
 * pickupName and an integer pickupType. Names go out through the FieldNameWriter by numeric key.
 * They come back as indices from the FieldIndexer, and read switches on these to fill a fresh
 * pickupFilter, skipping any other property.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderIntroResult;

import java.io.IOException;

public final class PickupFilterTypeAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldIndexer fieldIndexer;
    private FieldNameWriter fieldNameWriter;

    public PickupFilterTypeAdapter(Gson gson, FieldIndexer fieldIndexer, FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIndexer = fieldIndexer;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        OrderIntroResult.OrderIntro.pickupFilter o = (OrderIntroResult.OrderIntro.pickupFilter) value;
        FieldNameWriter fieldNameWriter = this.fieldNameWriter;
        out.beginObject();
        // Passes for any pickupName except the object itself, so a null name is still handed to
        // the writer.
        if ((Object) o != o.pickupName) {
            fieldNameWriter.writeFieldName(out, 275);
            out.value(o.pickupName);
        }
        // pickupType is written unconditionally; a null Integer reaches value(Number) and is
        // written as a JSON null.
        fieldNameWriter.writeFieldName(out, 204);
        Integer i = o.pickupType;
        out.value((Number) i);
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        OrderIntroResult.OrderIntro.pickupFilter o = new OrderIntroResult.OrderIntro.pickupFilter();
        FieldIndexer fieldIndexer = this.fieldIndexer;
        in.beginObject();
        while (in.hasNext()) {
            int i = fieldIndexer.readFieldIndex(in);
            // Captured first so each case can consume a null token before it attempts a typed
            // read.
            boolean b = in.peek() != JsonToken.NULL;
            switch (i) {
                case 330:
                    if (!b) {
                        // A null pickupType leaves the field as the new object set it.
                        in.nextNull();
                        break;
                    }
                    try {
                        // Accepts 3 or "3"; 3.7 or "a" throws NumberFormatException, which becomes
                        // a JsonSyntaxException.
                        o.pickupType = in.nextInt();
                        break;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                case 342:
                    if (!b) {
                        o.pickupName = null;
                        in.nextNull();
                        break;
                    }
                    // A boolean pickupName is stored as text, so false gives "false".
                    o.pickupName = ((in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean()));
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return o;
    }
}
