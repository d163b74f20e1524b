/*
 * Converts SizeList, which holds a name and an amount, to and from JSON for Gson. write emits
 * amount as id 61 and then name as id 112. read maps incoming ids from fieldIdReader, 370 to name
 * and 84 to amount, and skips any other member.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderCalculateResult.OrderCalculate.MenuitemList.SizeList;

import java.io.IOException;

public final class SizeListAdapter extends TypeAdapter<SizeList> implements JsonAdapterMarker {
    
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;
    
    public SizeListAdapter(final Gson gson, final FieldIdReader fieldIdReader, final FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIdReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }
    
    @Override
    public final void write(final JsonWriter out, final SizeList value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        final Gson gson = this.gson;
        final FieldNameWriter fieldNameWriter = this.fieldNameWriter;
        out.beginObject();
        fieldNameWriter.writeFieldName(out, 61);
        // amount is written even when it is 0.0, because a double has no null check.
        AdapterLookup.adapterFor(gson, double.class, value.amount).write(out, value.amount);
        // the reference check always holds, so the name is always written
        if (value != (Object) value.name) {
            fieldNameWriter.writeFieldName(out, 112);
            out.value(value.name);
        }
        out.endObject();
    }
    
    @Override
    public final SizeList read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        final SizeList result = new SizeList();
        final Gson _gson = gson;
        final FieldIdReader fieldIdReader = this.fieldIdReader;
        in.beginObject();
        while (in.hasNext()) {
            final int _id = fieldIdReader.readFieldId(in);
            final boolean _hasValue = in.peek() != JsonToken.NULL;
            switch (_id) {
            case 370:
                if (_hasValue) {
                    // name accepts a string, a number's text, or a boolean turned into "true" or
                    // "false".
                    result.name = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.name = null;
                    in.nextNull();
                }
                break;
            case 84:
                if (_hasValue) {
                    // A JSON null for amount is consumed but leaves the field unchanged, while a
                    // null name clears name.
                    result.amount = _gson.getAdapter(Double.class).read(in);
                }
                else {
                    in.nextNull();
                }
                break;
            default:
                // Unknown members, even nested objects, are skipped whole so the loop resumes at
                // the next name.
                in.skipValue();
                break;
            }
        }
        in.endObject();
        return result;
    }
}
