/*
 * Converts MenuitemList to and from JSON for Gson, mixing string members with ints, doubles and
 * nested objects. write emits the int and double members unconditionally and delegates details,
 * sizeList and supplyItem to adapters obtained from Gson. read dispatches on ids from
 * fieldIdReader and reads nested values through gson.getAdapter. Written ids and read ids are
 * separate numberings: amount is written as 61 but read as 84, and 249 means type on write but
 * sizeList on read. Unknown ids are skipped.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderCalculateResult.OrderCalculate.MenuitemList;
import com.jaldara.tw.net.result.OrderCalculateResult.OrderCalculate.MenuitemList.SizeList;
import com.jaldara.tw.net.result.OrderItemResult.Supply;

import java.io.IOException;

public final class MenuItemListAdapter extends TypeAdapter<MenuitemList> implements JsonAdapterMarker {
    
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;
    
    public MenuItemListAdapter(final Gson gson, final FieldIdReader fieldIdReader, final FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIdReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }
    
    @Override
    public final void write(final JsonWriter out, final MenuitemList value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        final Gson gson = this.gson;
        final FieldNameWriter fieldNameWriter = this.fieldNameWriter;
        out.beginObject();
        fieldNameWriter.writeFieldName(out, 61);
        // double members have no null check because a primitive is always present. The adapter for
        // double is looked up through AdapterLookup, which is also given the current value.
        AdapterLookup.adapterFor(gson, double.class, value.amount).write(out, value.amount);
        fieldNameWriter.writeFieldName(out, 144);
        // Boxing with Integer.valueOf selects JsonWriter.value(Number), so availableStock is
        // emitted as a plain number such as 3.
        out.value(Integer.valueOf(value.availableStock));
        // the reference checks always hold, so every field is written
        if (value != (Object) value.details) {
            fieldNameWriter.writeFieldName(out, 456);
            // DetailsListType is passed as an instance, which getAdapter in read only accepts as a
            // TypeToken, so it carries the generic list type. A new one is built on every write.
            AdapterLookup.adapterForType(gson, new DetailsListType(), value.details).write(out, value.details);
        }
        fieldNameWriter.writeFieldName(out, 326);
        out.value(Integer.valueOf(value.item_num));
        if (value != (Object) value.name) {
            fieldNameWriter.writeFieldName(out, 112);
            out.value(value.name);
        }
        if (value != (Object) value.productId) {
            fieldNameWriter.writeFieldName(out, 256);
            out.value(value.productId);
        }
        if (value != (Object) value.productName) {
            fieldNameWriter.writeFieldName(out, 460);
            out.value(value.productName);
        }
        if (value != (Object) value.sizeList) {
            fieldNameWriter.writeFieldName(out, 80);
            AdapterLookup.adapterFor(gson, SizeList.class, value.sizeList).write(out, value.sizeList);
        }
        // status and item_num are ints and so are always written, even when they are 0.
        fieldNameWriter.writeFieldName(out, 457);
        out.value(Integer.valueOf(value.status));
        if (value != (Object) value.supplyItem) {
            fieldNameWriter.writeFieldName(out, 115);
            AdapterLookup.adapterFor(gson, Supply.class, value.supplyItem).write(out, value.supplyItem);
        }
        if (value != (Object) value.thumbnail) {
            fieldNameWriter.writeFieldName(out, 44);
            out.value(value.thumbnail);
        }
        fieldNameWriter.writeFieldName(out, 242);
        AdapterLookup.adapterFor(gson, double.class, value.totalAmount).write(out, value.totalAmount);
        if (value != (Object) value.type) {
            fieldNameWriter.writeFieldName(out, 249);
            out.value(value.type);
        }
        out.endObject();
    }
    
    @Override
    public final MenuitemList read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        // Any member absent from the input leaves its field at the value the MenuitemList
        // constructor gives it.
        final MenuitemList result = new MenuitemList();
        final Gson _gson = this.gson;
        final FieldIdReader fieldIdReader = this.fieldIdReader;
        in.beginObject();
        while (in.hasNext()) {
            final int _id = fieldIdReader.readFieldId(in);
            final boolean _hasValue = in.peek() != JsonToken.NULL;
            switch (_id) {
            case 125:
                if (_hasValue) {
                    result.productName = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.productName = null;
                    in.nextNull();
                }
                break;
            case 19:
                if (_hasValue) {
                    // A JSON null leaves totalAmount untouched rather than clearing it, unlike the
                    // string members, which are reset to null.
                    result.totalAmount = _gson.getAdapter(Double.class).read(in);
                }
                else {
                    in.nextNull();
                }
                break;
            case 341:
                if (_hasValue) {
                    try {
                        // nextInt accepts numbers and numeric strings such as "3". A value like
                        // 2.5, or one beyond int range, raises NumberFormatException, which is
                        // rethrown as JsonSyntaxException so callers see Gson's usual parse error.
                        result.availableStock = in.nextInt();
                    }
                    catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
                else {
                    // A null for an int member is consumed but keeps the previous value, because a
                    // primitive cannot hold null.
                    in.nextNull();
                }
                break;
            case 44:
                if (_hasValue) {
                    // The list is read by the adapter Gson resolves for the same DetailsListType
                    // that write uses.
                    result.details = _gson.getAdapter(new DetailsListType()).read(in);
                }
                else {
                    result.details = null;
                    in.nextNull();
                }
                break;
            case 359:
                if (_hasValue) {
                    try {
                        result.status = in.nextInt();
                    }
                    catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
                else {
                    in.nextNull();
                }
                break;
            case 81:
                if (_hasValue) {
                    try {
                        result.item_num = in.nextInt();
                    }
                    catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
                else {
                    in.nextNull();
                }
                break;
            case 364:
                if (_hasValue) {
                    result.productId = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.productId = null;
                    in.nextNull();
                }
                break;
            case 84:
                if (_hasValue) {
                    result.amount = _gson.getAdapter(Double.class).read(in);
                }
                else {
                    in.nextNull();
                }
                break;
            case 249:
                if (_hasValue) {
                    result.sizeList = _gson.getAdapter(SizeList.class).read(in);
                }
                else {
                    result.sizeList = null;
                    in.nextNull();
                }
                break;
            case 370:
                if (_hasValue) {
                    result.name = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.name = null;
                    in.nextNull();
                }
                break;
            case 478:
                if (_hasValue) {
                    result.type = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.type = null;
                    in.nextNull();
                }
                break;
            case 389:
                if (_hasValue) {
                    result.thumbnail = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.thumbnail = null;
                    in.nextNull();
                }
                break;
            case 187:
                if (_hasValue) {
                    // Nested supply data is parsed by whatever adapter Gson holds for Supply, and
                    // that adapter consumes the whole nested object.
                    result.supplyItem = _gson.getAdapter(Supply.class).read(in);
                }
                else {
                    result.supplyItem = null;
                    in.nextNull();
                }
                break;
            default:
                // Unknown ids are skipped whole, including nested objects or arrays, so the loop
                // resumes at the next name.
                in.skipValue();
                break;
            }
        }
        // endObject requires every member to have been consumed by the cases above.
        in.endObject();
        return result;
    }
}
