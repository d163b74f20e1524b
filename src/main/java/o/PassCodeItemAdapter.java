/*
 * Converts a PassCodeItem, an email with its pass code, to and from a JSON object without
 * reflection. The writer puts out the email and then the pass code, under names that FieldWriter
 * picks by number. The reader accepts the properties in any order; it maps each name to a number
 * with FieldIndexReader and switches on that number. Fields absent from the input stay as the
 * freshly constructed PassCodeItem left them.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.shareperference.PassCodeItem;

import java.io.IOException;

public final class PassCodeItemAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader indexReader;
    private FieldWriter fieldWriter;

    public PassCodeItemAdapter(final Gson gson, final FieldIndexReader indexReader, final FieldWriter fieldWriter) {
        this.gson = gson;
        this.indexReader = indexReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(final JsonWriter out, final Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            final PassCodeItem src = (PassCodeItem) value;
            @SuppressWarnings("UnnecessaryLocalVariable") final FieldWriter fieldWriter = this.fieldWriter;
            out.beginObject();
            // The condition is true for every String value, so the email name is written even when
            // the field is null, followed by a JSON null.
            if ((Object) src != src.email) {
                fieldWriter.writeName(out, 392);
                out.value(src.email);
            }
            if ((Object) src != src.passCode) {
                fieldWriter.writeName(out, 160);
                out.value(src.passCode);
            }
            out.endObject();
        }
    }

    @Override
    public final Object read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        } else {
            @SuppressWarnings("UnnecessaryLocalVariable") final PassCodeItem dest = new PassCodeItem();
            @SuppressWarnings("UnnecessaryLocalVariable") final FieldIndexReader indexReader = this.indexReader;
            in.beginObject();
            while (in.hasNext()) {
                final int index = indexReader.readIndex(in);
                // assigned records whether the value is a JSON null. A null value clears the field
                // and must be consumed with nextNull so the reader moves on to the next name.
                final boolean assigned = in.peek() != JsonToken.NULL;
                switch (index) {
                    case 428: {
                        if (assigned) {
                            // A boolean pass code is stored as "true" or "false", and a numeric
                            // one such as 1234 becomes "1234" through nextString.
                            dest.passCode = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.passCode = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 305: {
                        if (assigned) {
                            dest.email = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.email = null;
                            in.nextNull();
                        }
                        break;
                    }
                    default: {
                        in.skipValue();
                    }
                }
            }
            in.endObject();
            return dest;
        }
    }
}
