/*
 * Converts an ArrivedNotifyResult.ArrivedResult.Outdoor to and from a JSON object with two string
 * members, carNo and message. Each member is named by an integer index, which write passes to the
 * FieldNameWriter and read gets back from the FieldNameReader.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.ArrivedNotifyResult;

import java.io.IOException;

public final class ArrivedResultOutdoorTypeAdapter extends TypeAdapter implements OptimizedTypeAdapter
{
    private Gson gson;

    // Maps JSON member names to field indices while reading
    private FieldNameReader nameReader;

    // Writes JSON member names by field index
    private FieldNameWriter nameWriter;


    
    public final void write(final JsonWriter jsonWriter, final Object o) throws IOException {
        if (o == null) {
            jsonWriter.nullValue();
            return;
        }
        // Any other type fails this cast with ClassCastException, because the raw TypeAdapter
        // accepts any Object.
        final ArrivedNotifyResult.ArrivedResult.Outdoor outdoor = (ArrivedNotifyResult.ArrivedResult.Outdoor)o;
        final FieldNameWriter nameWriter = this.nameWriter;
        jsonWriter.beginObject();
        if (outdoor != null) {
            // A field's write index differs from the index read matches for it: carNo is 36 here
            // but 192 in read.
            nameWriter.writeFieldName(jsonWriter, 36);
            jsonWriter.value(outdoor.carNo);
        }
        if (outdoor != null) {
            nameWriter.writeFieldName(jsonWriter, 284);
            jsonWriter.value(outdoor.message);
        }
        jsonWriter.endObject();
    }
    
    public ArrivedResultOutdoorTypeAdapter(final Gson gson, final FieldNameReader nameReader, final FieldNameWriter nameWriter) {

        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }
    
    public final Object read(final JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        final ArrivedNotifyResult.ArrivedResult.Outdoor outdoor = new ArrivedNotifyResult.ArrivedResult.Outdoor();
        final FieldNameReader nameReader = this.nameReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int insession = nameReader.readFieldIndex(jsonReader);
            // This is taken before the switch because each branch consumes the value.
            final boolean b = jsonReader.peek() != JsonToken.NULL;
            switch (insession) {
                case 192: {
                    if (b) {
                        // A boolean is stored as "true" or "false", and nextString returns strings
                        // and numbers as text, so 7 gives "7". continue skips nextNull because the
                        // value is already consumed.
                        outdoor.carNo = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    // break leads to nextNull, which consumes the JSON null.
                    outdoor.carNo = null;
                    break;
                }
                case 199: {
                    if (b) {
                        outdoor.message = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    outdoor.message = null;
                    break;
                }
                default: {
                    // Unknown members are skipped whole, including nested objects and arrays.
                    jsonReader.skipValue();
                    continue;
                }
            }
            jsonReader.nextNull();
        }
        // An empty object {} yields an Outdoor that keeps its constructor's field values.
        jsonReader.endObject();
        return outdoor;
    }
}
