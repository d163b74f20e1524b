/*
 * Reads and writes OrderIntroResult.OrderIntro.OrderList as a JSON object with id and orderNo as
 * strings and pickupType and status as integers. write names each property through the
 * FieldNameWriter by numeric key. read turns each name into an index with the FieldIndexer and
 * fills a fresh OrderList in a switch, skipping anything it does not recognise.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderIntroResult;

import java.io.IOException;

public final class OrderListTypeAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldIndexer fieldIndexer;
    private FieldNameWriter fieldNameWriter;

    public OrderListTypeAdapter(Gson gson, FieldIndexer fieldIndexer, FieldNameWriter fieldNameWriter) {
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
        OrderIntroResult.OrderIntro.OrderList o = (OrderIntroResult.OrderIntro.OrderList) value;
        FieldNameWriter fieldNameWriter = this.fieldNameWriter;
        out.beginObject();
        // The test passes for any id other than the object itself, null included.
        if ((Object) o != o.id) {
            fieldNameWriter.writeFieldName(out, 42);
            out.value(o.id);
        }
        if ((Object) o != o.orderNo) {
            fieldNameWriter.writeFieldName(out, 23);
            out.value(o.orderNo);
        }
        // pickupType and status are written unconditionally; a null Integer reaches value(Number),
        // which writes a JSON null.
        fieldNameWriter.writeFieldName(out, 204);
        Integer i = o.pickupType;
        out.value((Number) i);
        fieldNameWriter.writeFieldName(out, 457);
        i = o.status;
        out.value((Number) i);
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        OrderIntroResult.OrderIntro.OrderList o = new OrderIntroResult.OrderIntro.OrderList();
        FieldIndexer fieldIndexer = this.fieldIndexer;
        in.beginObject();
        while (in.hasNext()) {
            int i = fieldIndexer.readFieldIndex(in);
            // Checked before the switch so each branch can consume a null with nextNull instead of
            // a typed read.
            boolean b = in.peek() != JsonToken.NULL;
            switch (i) {
                case 282:
                    if (!b) {
                        o.id = null;
                        in.nextNull();
                        break;
                    }
                    o.id = ((in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean()));
                    break;
                case 330:
                    if (!b) {
                        // A null leaves pickupType as the new OrderList set it.
                        in.nextNull();
                        break;
                    }
                    try {
                        // nextInt also accepts a quoted number, so "2" gives 2; a value such as
                        // 2.5 or "x" throws NumberFormatException, which is rethrown as
                        // JsonSyntaxException so callers see one parse error type.
                        o.pickupType = in.nextInt();
                        break;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                case 359:
                    if (!b) {
                        in.nextNull();
                        break;
                    }
                    try {
                        o.status = in.nextInt();
                        break;
                    } catch (NumberFormatException e2) {
                        throw new JsonSyntaxException(e2);
                    }
                case 195:
                    if (!b) {
                        o.orderNo = null;
                        in.nextNull();
                        break;
                    }
                    // A boolean is kept as its text, so true becomes "true".
                    o.orderNo = ((in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean()));
                    break;
                default:
                    // Unrecognised properties are skipped together with their whole value.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return o;
    }
}
