/*
 * Reads and writes SeedItem objects as JSON for Gson, resolving field names to numeric ids through
 * a FieldNameReader on input and writing them back through a FieldNameWriter on output. Only name
 * and description are handled; any other id's value is skipped.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.SeedItem;

import java.io.IOException;

public final class SeedItemTypeAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldNameReader fieldNameReader;
    private FieldNameWriter fieldNameWriter;

    public SeedItemTypeAdapter(final Gson gson, final FieldNameReader fieldNameReader, final FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldNameReader = fieldNameReader;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        SeedItem seedItem = new SeedItem();
        FieldNameReader fieldNameReader = this.fieldNameReader;
        reader.beginObject();
        while (reader.hasNext()) {
            // Field names are resolved to numeric ids
            int fieldId = fieldNameReader.readFieldId(reader);
            // Taken before the id is matched, so a JSON null can be left for the nextNull at the
            // end of the loop.
            boolean hasValue = reader.peek() != JsonToken.NULL ? true : false;
            // The nested test reads id 152 as name and 424 as description; every other id reaches
            // skipValue and continue.
            if (fieldId != 152) {
                if (fieldId != 424) {
                    reader.skipValue();
                    continue;
                }
                if (hasValue) {
                    // A boolean becomes "true" or "false" and a number becomes its text, e.g. 7
                    // gives "7".
                    seedItem.description = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                seedItem.description = null;
            }
            else {
                if (hasValue) {
                    seedItem.name = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                seedItem.name = null;
            }
            // Consumes the null after name or description was set to null.
            reader.nextNull();
        }
        reader.endObject();
        return seedItem;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        }
        else {
            SeedItem item = (SeedItem) value;
            FieldNameWriter fieldNameWriter = this.fieldNameWriter;
            writer.beginObject();
            // name and description are Strings and can never be the same reference as the item, so
            // both are always written, null ones included, name first.
            if ((Object) item != item.name) {
                fieldNameWriter.writeFieldName(writer, 16);
                writer.value(item.name);
            }

            if ((Object) item != item.description) {
                fieldNameWriter.writeFieldName(writer, 227);
                writer.value(item.description);
            }

            writer.endObject();
        }
    }
}
