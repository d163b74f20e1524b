/*
 * Converts an OrderItemResult.Category to and from a JSON object by hand, one property at a time.
 * write emits each property under a name that the shared FieldNameWriter produces from a numeric
 * key. read turns each incoming name into an int through the FieldIndexer and dispatches on it in
 * a switch. The nested values, the free shot and the option list, go through adapters drawn from
 * the shared Gson, so their format is set by those adapters. The write key and the read index
 * differ for the same property (id is written with 42 and read as 282), so adding a property means
 * editing both methods.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderItemResult;

import java.io.IOException;
import java.util.ArrayList;

public final class CategoryTypeAdapter extends TypeAdapter implements AdapterMarker {
    /**
     * Shared Gson instance that supplies the nested adapters in both write and read.
     */
    private Gson gson;
    /**
     * Maps each incoming property name to the int that read switches on; any int without a case is
     * skipped.
     */
    private FieldIndexer fieldIndexer;
    /**
     * Writes a property name for a numeric key; write uses it for every property.
     */
    private FieldNameWriter fieldNameWriter;

    public CategoryTypeAdapter(Gson gson, FieldIndexer fieldIndexer, FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIndexer = fieldIndexer;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // A null category is written as a JSON null rather than as an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        OrderItemResult.Category o = (OrderItemResult.Category) value;
        Gson gson = this.gson;
        FieldNameWriter fieldNameWriter = this.fieldNameWriter;
        out.beginObject();
        // The identity test passes for any value other than the category itself, null included, so
        // the name is written and the value is handed on.
        if ((Object) o != o.freeShot) {
            fieldNameWriter.writeFieldName(out, 293);
            Class<OrderItemResult.FreeShot> freeShotClass = OrderItemResult.FreeShot.class;
            OrderItemResult.FreeShot freeShot = o.freeShot;
            AdapterSupport.typeAdapterFor(gson, freeShotClass, freeShot).write(out, freeShot);
        }
        if ((Object) o != o.id) {
            fieldNameWriter.writeFieldName(out, 42);
            out.value(o.id);
        }
        // isFixedPrice and notShowCategory are written with no test at all.
        fieldNameWriter.writeFieldName(out, 89);
        out.value(o.isFixedPrice);
        if ((Object) o != o.itemCode) {
            fieldNameWriter.writeFieldName(out, 354);
            out.value(o.itemCode);
        }
        if ((Object) o != o.name) {
            fieldNameWriter.writeFieldName(out, 112);
            out.value(o.name);
        }
        fieldNameWriter.writeFieldName(out, 57);
        out.value(o.notShowCategory);
        if ((Object) o != o.options) {
            fieldNameWriter.writeFieldName(out, 265);
            // A fresh type token carries the option element type, which the list object cannot
            // supply at run time.
            OptionTypeToken optionTypeToken = new OptionTypeToken();
            ArrayList<OrderItemResult.Option> optionArrayList = o.options;
            AdapterSupport.listTypeAdapter(gson, optionTypeToken, optionArrayList).write(out, (Object) optionArrayList);
        }
        if ((Object) o != o.relationId) {
            fieldNameWriter.writeFieldName(out, 221);
            out.value(o.relationId);
        }
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // The JSON null is consumed so the reader moves past it, and the result is null.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        OrderItemResult.Category o = new OrderItemResult.Category();
        Gson gson = this.gson;
        FieldIndexer fieldIndexer = this.fieldIndexer;
        in.beginObject();
        while (in.hasNext()) {
            // b records whether the value is non-null before any branch consumes it.
            int i = fieldIndexer.readFieldIndex(in);
            boolean b = in.peek() != JsonToken.NULL;
            switch (i) {
                case 317:
                    if (!b) {
                        o.freeShot = null;
                        in.nextNull();
                        break;
                    }
                    o.freeShot = (OrderItemResult.FreeShot) ((TypeAdapter) gson.getAdapter(OrderItemResult.FreeShot.class)).read(in);
                    break;
                case 282:
                    if (!b) {
                        o.id = null;
                        in.nextNull();
                        break;
                    }
                    // A boolean is stored as its text, so true becomes "true"; any other scalar, a
                    // number included, is read with nextString, so 42 becomes "42".
                    o.id = ((in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean()));
                    break;
                case 55:
                    // Unlike the string properties, a null here is consumed without touching
                    // isFixedPrice, which keeps whatever the new Category started with.
                    if (!b) {
                        in.nextNull();
                        break;
                    }
                    o.isFixedPrice = (Boolean) ((TypeAdapter) gson.getAdapter(Boolean.class)).read(in);
                    break;
                case 159:
                    if (!b) {
                        o.itemCode = null;
                        in.nextNull();
                        break;
                    }
                    o.itemCode = ((in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean()));
                    break;
                case 370:
                    if (!b) {
                        o.name = null;
                        in.nextNull();
                        break;
                    }
                    o.name = ((in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean()));
                    break;
                case 472:
                    if (!b) {
                        in.nextNull();
                        break;
                    }
                    o.notShowCategory = (Boolean) ((TypeAdapter) gson.getAdapter(Boolean.class)).read(in);
                    break;
                case 135:
                    if (!b) {
                        o.options = null;
                        in.nextNull();
                        break;
                    }
                    // The list is read by the Gson adapter for the option token, so that adapter
                    // defines each element's format.
                    o.options = (ArrayList) ((TypeAdapter) gson.getAdapter(new OptionTypeToken())).read(in);
                    break;
                case 83:
                    if (!b) {
                        o.relationId = null;
                        in.nextNull();
                        break;
                    }
                    o.relationId = ((in.peek() != JsonToken.BOOLEAN) ? in.nextString() : Boolean.toString(in.nextBoolean()));
                    break;
                default:
                    // Unknown properties are skipped whole, nested objects included, so extra
                    // fields do not stop parsing.
                    in.skipValue();
                    break;
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        in.endObject();
        return o;
    }
}
