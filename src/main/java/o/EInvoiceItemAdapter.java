/*
 * Writes and reads an EInvoiceItem, an e-invoice number paired with an email, as a JSON object by
 * hand. write puts out both string fields under names that FieldWriter looks up by number. read
 * walks the object's properties, turns each name into a number with FieldIndexReader and stores a
 * string for each of the two known numbers. A JSON null in place of the whole object maps to a
 * null item in both directions.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.shareperference.EInvoiceItem;

import java.io.IOException;

public final class EInvoiceItemAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader indexReader;
    private FieldWriter fieldWriter;

    public EInvoiceItemAdapter(final Gson gson, final FieldIndexReader indexReader, final FieldWriter fieldWriter) {
        this.gson = gson;
        this.indexReader = indexReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(final JsonWriter out, final Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            final EInvoiceItem src = (EInvoiceItem) value;
            @SuppressWarnings("UnnecessaryLocalVariable") final FieldWriter fieldWriter = this.fieldWriter;
            out.beginObject();
            // A String field can never be the same reference as the item, so this check holds for
            // any value, and both names are always written, with a JSON null for a null field.
            if ((Object) src != src.eInvoiceNumber) {
                fieldWriter.writeName(out, 260);
                out.value(src.eInvoiceNumber);
            }
            if ((Object) src != src.email) {
                fieldWriter.writeName(out, 392);
                out.value(src.email);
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
            @SuppressWarnings("UnnecessaryLocalVariable") final EInvoiceItem dest = new EInvoiceItem();
            @SuppressWarnings("UnnecessaryLocalVariable") final FieldIndexReader indexReader = this.indexReader;
            in.beginObject();
            while (in.hasNext()) {
                final int index = indexReader.readIndex(in);
                // Whether the value is null is decided before the switch, so each case either
                // stores the value or sets the field to null and consumes the null token.
                final boolean assigned = in.peek() != JsonToken.NULL;
                switch (index) {
                    case 271: {
                        if (assigned) {
                            // Booleans become "true" or "false", and numbers keep their text, so
                            // 12345 is stored as "12345".
                            dest.eInvoiceNumber = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        } else {
                            dest.eInvoiceNumber = null;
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
                    // Unmatched names have their value skipped, so extra keys do not stop parsing.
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
