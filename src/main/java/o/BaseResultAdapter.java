/*
 * Converts BaseResult objects to and from JSON for Gson. Null is written and read as JSON null,
 * and anything else goes through the object's own read or write method with the field-name reader
 * or writer; the stored Gson is not passed to BaseResult.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.BaseResult;

import java.io.IOException;

public final class BaseResultAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader indexReader;
    private FieldWriter fieldWriter;

    public BaseResultAdapter(final Gson gson, final FieldIndexReader indexReader, final FieldWriter fieldWriter) {
        this.gson = gson;
        this.indexReader = indexReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(final JsonWriter out, final Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            ((BaseResult) value).write(out, fieldWriter);
        }
    }

    @Override
    public final Object read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        } else {
            // A new BaseResult is filled in place by its own read method, which takes the reader
            // and the name-to-number lookup.
            final BaseResult dest = new BaseResult();
            dest.read(in, indexReader);
            return dest;
        }
    }
}
