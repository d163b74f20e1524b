/*
 * Converts OrderHistoryResult.RewardItem to and from a JSON object that holds amount,
 * discountedAmount, unitPrice, quantity and name. write emits the three floats and the double
 * unconditionally, through adapters that AdapterSupport picks from the shared Gson, and emits the
 * name after an identity test. read maps each property to an index with the FieldIndexer and fills
 * a new RewardItem. On read, a null numeric value leaves that field unchanged, while a null name
 * is stored as null.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.io.IOException;

public final class RewardItemTypeAdapter extends TypeAdapter implements AdapterMarker {

    public RewardItemTypeAdapter(Gson gson, FieldIndexer fieldIndexer, FieldNameWriter fieldNameWriter) {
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
        OrderHistoryResult.RewardItem o = (OrderHistoryResult.RewardItem) value;
        Gson gson = this.gson;
        FieldNameWriter fieldNameWriter = this.fieldNameWriter;
        out.beginObject();
        // Properties are written in the order amount, discountedAmount, name, quantity, unitPrice;
        // read accepts them in any order.
        fieldNameWriter.writeFieldName(out, 61);
        Class<Float> afloat = Float.TYPE;
        Float float1 = o.amount;
        AdapterSupport.typeAdapterFor(gson, afloat, float1).write(out, float1);

        fieldNameWriter.writeFieldName(out, 17);
        Class<Float> afloat2 = Float.TYPE;
        Float float2 = o.discountedAmount;
        AdapterSupport.typeAdapterFor(gson, afloat2, float2).write(out, float2);

        // Passes for any name except the item itself, null included.
        if ((Object) o != o.name) {
            fieldNameWriter.writeFieldName(out, 112);
            out.value(o.name);
        }

        fieldNameWriter.writeFieldName(out, 116);
        // quantity goes through the double adapter, unlike the float fields, so it keeps double
        // precision.
        Class<Double> adouble = Double.TYPE;
        Double double1 = o.quantity;
        AdapterSupport.typeAdapterFor(gson, adouble, double1).write(out, double1);

        fieldNameWriter.writeFieldName(out, 7);
        Class<Float> afloat3 = Float.TYPE;
        Float float3 = o.unitPrice;
        AdapterSupport.typeAdapterFor(gson, afloat3, float3).write(out, float3);

        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        OrderHistoryResult.RewardItem o = new OrderHistoryResult.RewardItem();
        Gson gson = this.gson;
        FieldIndexer fieldIndexer = this.fieldIndexer;

        in.beginObject();
        while (in.hasNext()) {
            int i = fieldIndexer.readFieldIndex(in);
            // Captured before the switch so every case can consume a null token.
            boolean b = in.peek() != JsonToken.NULL;
            switch (i) {
                case 419:
                    if (!b) {
                        // A null unitPrice is consumed, and the field keeps the value the new
                        // RewardItem started with.
                        in.nextNull();
                        break;
                    }
                    // Nulls returned above, so the boxed Float from Gson's adapter can be unboxed;
                    // 12.5 gives 12.5f.
                    o.unitPrice = gson.getAdapter(Float.class).read(in).floatValue();
                    break;
                case 75:
                    if (!b) {
                        in.nextNull();
                        break;
                    }
                    o.discountedAmount = gson.getAdapter(Float.class).read(in).floatValue();
                    break;
                case 84:
                    if (!b) {
                        in.nextNull();
                        break;
                    }
                    o.amount = gson.getAdapter(Float.class).read(in).floatValue();
                    break;
                case 370:
                    if (!b) {
                        o.name = null;
                        in.nextNull();
                        break;
                    }
                    o.name = ((in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean()));
                    break;
                case 261:
                    if (!b) {
                        in.nextNull();
                        break;
                    }
                    // Read as Double, so a value like 1.5 keeps its fraction.
                    o.quantity = gson.getAdapter(Double.class).read(in).doubleValue();
                    break;
                default:
                    // Unknown properties are skipped together with their whole value.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return o;
    }





    /**
     * Assigned once by the constructor; write draws number adapters from it, and read draws the
     * boxed Float and Double adapters.
     */
    private Gson gson;
    private FieldIndexer fieldIndexer;
    private FieldNameWriter fieldNameWriter;
}
