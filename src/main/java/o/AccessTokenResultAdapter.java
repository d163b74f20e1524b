/*
 * Converts AccessTokenResult objects to and from JSON for Gson. A JSON null is handled here; every
 * other value is passed to the result object's own read and write methods, together with the Gson,
 * field-name reader and field-name writer given at construction.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.AccessTokenResult;

import java.io.IOException;

public final class AccessTokenResultAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader indexReader;
    private FieldWriter fieldWriter;

    public AccessTokenResultAdapter(final Gson gson, final FieldIndexReader indexReader, final FieldWriter fieldWriter) {
        this.gson = gson;
        this.indexReader = indexReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(final JsonWriter out, final Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            ((AccessTokenResult) value).write(gson, out, fieldWriter);
        }
    }

    @Override
    public final Object read(final JsonReader in) throws IOException {
        // A JSON null is consumed with skipValue, so the reader moves past it, and the result is
        // null rather than an empty object.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        } else {
            final AccessTokenResult dest = new AccessTokenResult();
            dest.read(gson, in, indexReader);
            return dest;
        }
    }
}
