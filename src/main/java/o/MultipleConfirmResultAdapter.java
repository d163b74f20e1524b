/*
 * Bridges Gson to MultipleConfirmResult, which serializes itself. This adapter only handles the
 * null case, and hands the stored Gson plus the field-id reader or the name writer to the result's
 * own read and write methods.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.MultipleConfirmResult;

import java.io.IOException;

public final class MultipleConfirmResultAdapter extends TypeAdapter<MultipleConfirmResult> implements JsonAdapterMarker {
    
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;
    
    public MultipleConfirmResultAdapter(final Gson gson, final FieldIdReader fieldIdReader, final FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIdReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }
    
    @Override
    public final void write(final JsonWriter out, final MultipleConfirmResult value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The whole object, braces included, is left to MultipleConfirmResult.write.
        value.write(gson, out, fieldNameWriter);
    }
    
    @Override
    public final MultipleConfirmResult read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        final MultipleConfirmResult result = new MultipleConfirmResult();
        // read never calls beginObject or endObject, so result.read must consume the complete
        // object before returning.
        result.read(gson, in, fieldIdReader);
        return result;
    }
}
