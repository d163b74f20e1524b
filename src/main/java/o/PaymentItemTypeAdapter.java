/*
 * Maps OrderHistoryResult.paymentItem to and from a JSON object that holds a numeric amount and a
 * string name. write puts each name out through the FieldNameWriter by numeric key. read resolves
 * names to indices through the FieldIndexer, fills a new paymentItem and skips unknown properties.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.io.IOException;

public final class PaymentItemTypeAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldIndexer fieldIndexer;
    private FieldNameWriter fieldNameWriter;

    public PaymentItemTypeAdapter(Gson gson, FieldIndexer fieldIndexer, FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIndexer = fieldIndexer;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        OrderHistoryResult.paymentItem o = (OrderHistoryResult.paymentItem) value;
        Gson gson = this.gson;
        FieldNameWriter fieldNameWriter = this.fieldNameWriter;
        out.beginObject();
        // amount is always written, through the adapter that AdapterSupport picks for the
        // primitive float type and the value.
        fieldNameWriter.writeFieldName(out, 61);
        Class<Float> afloat = Float.TYPE;
        Float f = o.amount;
        AdapterSupport.typeAdapterFor(gson, afloat, f).write(out, f);
        // Passes for any name except the object itself, null included.
        if ((Object) o != o.name) {
            fieldNameWriter.writeFieldName(out, 112);
            out.value(o.name);
        }
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        OrderHistoryResult.paymentItem o = new OrderHistoryResult.paymentItem();
        Gson gson = this.gson;
        FieldIndexer fieldIndexer = this.fieldIndexer;
        in.beginObject();
        while (in.hasNext()) {
            int i = fieldIndexer.readFieldIndex(in);
            // Read before the switch so a null can be consumed rather than parsed.
            boolean b = in.peek() != JsonToken.NULL;
            switch (i) {
                case 84:
                    if (!b) {
                        // A null amount is skipped, and the field keeps its initial value.
                        in.nextNull();
                        break;
                    }
                    // Nulls were handled above, so the boxed Float from Gson's adapter can be
                    // unboxed; 12.5 gives 12.5f.
                    o.amount = gson.getAdapter(Float.class).read(in).floatValue();
                    break;
                case 370:
                    if (!b) {
                        o.name = null;
                        in.nextNull();
                        break;
                    }
                    // A boolean is stored as "true" or "false"; numbers and strings come through
                    // nextString.
                    o.name = ((in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean()));
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return o;
    }
}
