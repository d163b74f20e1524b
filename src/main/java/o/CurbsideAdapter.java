/*
 * Serializes and parses the curbside details of an arrived result (car colour, car number and
 * parking number) by hand, without reflection. Writing puts out each string field under a name
 * that FieldWriter picks from a number. Reading turns each incoming property name into a number
 * through FieldIndexReader and switches on that number. The number used to write a field differs
 * from the one matched when reading it, so both lookups must be updated separately when a field is
 * added or renamed.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.ArrivedNotifyResult;

import java.io.IOException;

public final class CurbsideAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader indexReader;
    private FieldWriter fieldWriter;

    public CurbsideAdapter(final Gson gson, final FieldIndexReader indexReader, final FieldWriter fieldWriter) {
        this.gson = gson;
        this.indexReader = indexReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(final JsonWriter out, final Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            final ArrivedNotifyResult.ArrivedResult.Curbside src = (ArrivedNotifyResult.ArrivedResult.Curbside) value;
            @SuppressWarnings("UnnecessaryLocalVariable") final FieldWriter fieldWriter = this.fieldWriter;
            out.beginObject();
            // This guard compares the object itself with one of its String fields, so it holds for
            // every value, including null, and JsonWriter.value(String) writes a null as a JSON
            // null.
            if ((Object) src != src.carColor) {
                fieldWriter.writeName(out, 358);
                out.value(src.carColor);
            }
            if ((Object) src != src.carNo) {
                fieldWriter.writeName(out, 36);
                out.value(src.carNo);
            }
            if ((Object) src != src.parkingNo) {
                fieldWriter.writeName(out, 82);
                out.value(src.parkingNo);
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
            @SuppressWarnings("UnnecessaryLocalVariable") final ArrivedNotifyResult.ArrivedResult.Curbside dest = new ArrivedNotifyResult.ArrivedResult.Curbside();
            @SuppressWarnings("UnnecessaryLocalVariable") final FieldIndexReader indexReader = this.indexReader;
            in.beginObject();
            while (in.hasNext()) {
                // readIndex consumes the property name, and the value is then peeked to tell a
                // JSON null from a real value.
                final int index = indexReader.readIndex(in);
                final boolean assigned = in.peek() != JsonToken.NULL;
                switch (index) {
                    case 287: {
                        if (assigned) {
                            // A JSON boolean is kept as its text, so true becomes "true", and a
                            // number comes back as its text through nextString. An object or array
                            // here makes nextString throw.
                            dest.carColor = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.carColor = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 192: {
                        if (assigned) {
                            dest.carNo = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.carNo = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 479: {
                        if (assigned) {
                            dest.parkingNo = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.parkingNo = null;
                            in.nextNull();
                        }
                        break;
                    }
                    // Names that match no case have their value skipped so parsing continues. If a
                    // key repeats, the last value wins.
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
