/*
 * Writes and reads a RewardExpDateItem, an email paired with an expiry string, as a flat JSON
 * object. write puts out both fields under names that FieldWriter picks by number. read converts
 * each property name to a number with FieldIndexReader, fills the matching field and skips
 * anything else. A JSON null in place of the object reads back as a null item.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.shareperference.RewardExpDateItem;

import java.io.IOException;

public final class RewardExpDateItemAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader indexReader;
    private FieldWriter fieldWriter;

    public RewardExpDateItemAdapter(final Gson gson, final FieldIndexReader indexReader, final FieldWriter fieldWriter) {
        this.gson = gson;
        this.indexReader = indexReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(final JsonWriter out, final Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            final RewardExpDateItem src = (RewardExpDateItem) value;
            @SuppressWarnings("UnnecessaryLocalVariable") final FieldWriter fieldWriter = this.fieldWriter;
            out.beginObject();
            // A String field is never the same reference as the item, so this guard passes for
            // every value, and a null email is written as a JSON null.
            if ((Object) src != src.email) {
                fieldWriter.writeName(out, 392);
                out.value(src.email);
            }
            if ((Object) src != src.expiresOn) {
                fieldWriter.writeName(out, 174);
                out.value(src.expiresOn);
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
            @SuppressWarnings("UnnecessaryLocalVariable") final RewardExpDateItem dest = new RewardExpDateItem();
            @SuppressWarnings("UnnecessaryLocalVariable") final FieldIndexReader indexReader = this.indexReader;
            in.beginObject();
            while (in.hasNext()) {
                final int index = indexReader.readIndex(in);
                final boolean assigned = in.peek() != JsonToken.NULL;
                switch (index) {
                    case 305: {
                        if (assigned) {
                            dest.email = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.email = null;
                            in.nextNull();
                        }
                        break;
                    }
                    // expiresOn is read as plain text and not parsed as a date. A boolean becomes
                    // "true" or "false", and a number such as 20 becomes "20".
                    case 1: {
                        if (assigned) {
                            dest.expiresOn = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.expiresOn = null;
                            in.nextNull();
                        }
                        break;
                    }
                    // Unknown names fall through to here and their value is skipped, so extra keys
                    // do not stop parsing. A repeated key leaves the last value.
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
