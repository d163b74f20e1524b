/*
 * Converts OrderHistoryResult.RedeemedVoucher, which carries only a name, to and from a JSON
 * object. write emits the name under a key from the FieldNameWriter. read looks up each property's
 * index with the FieldIndexer, keeps the one it knows and skips the rest.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.io.IOException;

public final class RedeemedVoucherTypeAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldIndexer fieldIndexer;
    private FieldNameWriter fieldNameWriter;

    public RedeemedVoucherTypeAdapter(Gson gson, FieldIndexer fieldIndexer, FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIndexer = fieldIndexer;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // A null voucher is written as a JSON null, not as an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        OrderHistoryResult.RedeemedVoucher o = (OrderHistoryResult.RedeemedVoucher) value;
        FieldNameWriter fieldNameWriter = this.fieldNameWriter;
        out.beginObject();
        // The identity test passes for any name except the voucher itself, null included.
        if ((Object) o != o.name) {
            fieldNameWriter.writeFieldName(out, 112);
            out.value(o.name);
        }
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // A JSON null is consumed and yields null, not an empty voucher.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        OrderHistoryResult.RedeemedVoucher o = new OrderHistoryResult.RedeemedVoucher();
        FieldIndexer fieldIndexer = this.fieldIndexer;
        in.beginObject();
        while (in.hasNext()) {
            int i = fieldIndexer.readFieldIndex(in);
            boolean b = in.peek() != JsonToken.NULL;
            switch (i) {
                case 370:
                    if (!b) {
                        o.name = null;
                        in.nextNull();
                        break;
                    }
                    // A boolean name is kept as "true" or "false"; numbers are read as their text.
                    o.name = ((in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean()));
                    break;
                default:
                    // Every other property is skipped, so an object such as {"name":"A","x":1}
                    // yields a voucher named A.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return o;
    }

}
