/*
 * Serializes and parses the item entries of an order-history detail for Gson, field by field,
 * without reflection. write emits a JSON object with each field in a fixed order, naming each
 * through NameWriter by integer index and passing doubles and nested lists to adapters obtained
 * with the shared Gson. read walks the object's properties in whatever order they arrive. It turns
 * each name into an integer with FieldIndexReader and dispatches on it, skipping indices it does
 * not list. The Gson, reader and writer helpers are injected once and reused by every call.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.io.IOException;
import java.util.List;

public final class ItemListAdapter extends TypeAdapter implements JsonBindable
{

    @Override
    public final void write(JsonWriter writer, Object obj)
        throws IOException
    {
        // A null item becomes a bare JSON null literal with no object wrapper, the same token read
        // maps back to null.
        if(obj == null)
        {
            writer.nullValue();
            return;
        }
        OrderHistoryDetailResult.HistoryDetail.ItemList itemList = (OrderHistoryDetailResult.HistoryDetail.ItemList)obj;
        Gson localGson = gson;
        NameWriter names = nameWriter;
        writer.beginObject();
        // Names are emitted by index, and the write indices follow a separate numbering from the
        // ones read switches on. For example, amount is written with 61 but matched as 84 when
        // parsing, so adding or renaming a field means changing both the write call and the read
        // case.
        names.writeName(writer, 61);
        // Primitive doubles are written through an adapter looked up via AdapterHelper with the
        // shared Gson for Double.TYPE and the boxed value. discountedAmount and unitPrice follow
        // the same pattern.
        TypeAdapter amountAdapter = AdapterHelper.getAdapter(localGson, Double.TYPE, Double.valueOf(itemList.amount));
        amountAdapter.write(writer, Double.valueOf(itemList.amount));
        names.writeName(writer, 31);
        // The int is boxed so it goes through JsonWriter.value(Number); quantity is written the
        // same way.
        writer.value(Integer.valueOf(itemList.customId));
        // The object is never its own field, so these reference checks always pass and the field is always written.
        if((Object)itemList != itemList.discountName)
        {
            names.writeName(writer, 102);
            // A null string is passed straight to JsonWriter.value(String), which treats it as a
            // null value rather than throwing.
            writer.value(itemList.discountName);
        }
        names.writeName(writer, 17);
        TypeAdapter discountedAmountAdapter = AdapterHelper.getAdapter(localGson, Double.TYPE, Double.valueOf(itemList.discountedAmount));
        discountedAmountAdapter.write(writer, Double.valueOf(itemList.discountedAmount));
        if((Object)itemList != itemList.freeCustomizations)
        {
            names.writeName(writer, 211);
            // A fresh token instance fixes the list's element type for the adapter lookup;
            // paidCustomizations, reusableCupList, rewardList and sizeList are written with the
            // same shape.
            FreeCustomizationsToken freeCustomizationsToken = new FreeCustomizationsToken();
            List freeCustomizations = itemList.freeCustomizations;
            TypeAdapter listAdapter = AdapterHelper.getListAdapter(localGson, freeCustomizationsToken, freeCustomizations);
            listAdapter.write(writer, freeCustomizations);
        }
        if((Object)itemList != itemList.id)
        {
            names.writeName(writer, 42);
            writer.value(itemList.id);
        }
        // The four flags are written with no presence check, so each always appears in the output.
        names.writeName(writer, 188);
        writer.value(itemList.isAttachButter);
        names.writeName(writer, 218);
        writer.value(itemList.isAttachJam);
        names.writeName(writer, 95);
        writer.value(itemList.isHeatable);
        names.writeName(writer, 120);
        writer.value(itemList.isPackaged);
        if((Object)itemList != itemList.name)
        {
            names.writeName(writer, 112);
            writer.value(itemList.name);
        }
        if((Object)itemList != itemList.paidCustomizations)
        {
            names.writeName(writer, 368);
            PaidCustomizationsToken paidCustomizationsToken = new PaidCustomizationsToken();
            List paidCustomizations = itemList.paidCustomizations;
            TypeAdapter listAdapter = AdapterHelper.getListAdapter(localGson, paidCustomizationsToken, paidCustomizations);
            listAdapter.write(writer, paidCustomizations);
        }
        names.writeName(writer, 116);
        writer.value(Integer.valueOf(itemList.quantity));
        if((Object)itemList != itemList.reusableCupList)
        {
            names.writeName(writer, 12);
            ReusableCupToken reusableCupToken = new ReusableCupToken();
            List reusableCupList = itemList.reusableCupList;
            TypeAdapter listAdapter = AdapterHelper.getListAdapter(localGson, reusableCupToken, reusableCupList);
            listAdapter.write(writer, reusableCupList);
        }
        if((Object)itemList != itemList.rewardList)
        {
            names.writeName(writer, 440);
            RewardListToken rewardListToken = new RewardListToken();
            List rewardList = itemList.rewardList;
            TypeAdapter listAdapter = AdapterHelper.getListAdapter(localGson, rewardListToken, rewardList);
            listAdapter.write(writer, rewardList);
        }
        if((Object)itemList != itemList.sizeList)
        {
            names.writeName(writer, 80);
            SizeListToken sizeListToken = new SizeListToken();
            List sizeList = itemList.sizeList;
            TypeAdapter listAdapter = AdapterHelper.getListAdapter(localGson, sizeListToken, sizeList);
            listAdapter.write(writer, sizeList);
        }
        if((Object)itemList != itemList.thumbnail)
        {
            names.writeName(writer, 44);
            writer.value(itemList.thumbnail);
        }
        if((Object)itemList != itemList.type)
        {
            names.writeName(writer, 249);
            writer.value(itemList.type);
        }
        names.writeName(writer, 7);
        TypeAdapter unitPriceAdapter = AdapterHelper.getAdapter(localGson, Double.TYPE, Double.valueOf(itemList.unitPrice));
        unitPriceAdapter.write(writer, Double.valueOf(itemList.unitPrice));
        // Closing the object last balances beginObject; an exception thrown by any nested adapter
        // above leaves the writer in the middle of this object.
        writer.endObject();
    }

    @Override
    public final Object read(JsonReader reader)
        throws IOException
    {
        // A top-level null is consumed with skipValue before returning null, so the caller's
        // reader moves past this value and the enclosing array or object can keep parsing.
        if(reader.peek() == JsonToken.NULL)
        {
            reader.skipValue();
            return null;
        }
        // Fields absent from the JSON are never assigned, so they keep whatever values the
        // ItemList constructor gives them.
        OrderHistoryDetailResult.HistoryDetail.ItemList itemList = new OrderHistoryDetailResult.HistoryDetail.ItemList();
        Gson localGson = gson;
        FieldIndexReader fields = fieldReader;
        // beginObject throws IllegalStateException when the value is not a JSON object, so an
        // array or scalar here aborts the parse.
        reader.beginObject();
        while(reader.hasNext())
        {
            // The property name is consumed here and mapped to an int; only the indices listed in
            // the switch are recognised, and everything else reaches default.
            int i = fields.readFieldIndex(reader);
            boolean hasValue;
            // This peek happens after the name has been consumed, so it tests the property's
            // value, not its name.
            if(reader.peek() != JsonToken.NULL)
                hasValue = true;
            else
                hasValue = false;
            // Each case either reads the value and uses continue to move to the next property, or
            // breaks on null so the statement after the switch consumes it. A key that appears
            // twice is simply assigned twice, and the last value wins.
            switch(i)
            {
            case 23:
                if(hasValue)
                {
                    // Booleans are read through this Gson's adapter for Boolean.class rather than
                    // nextBoolean, so that adapter decides which inputs are accepted.
                    itemList.isPackaged = (Boolean)localGson.getAdapter(Boolean.class).read(reader);
                    continue;
                }
                // For a null flag the field is left untouched, whereas the string and list fields
                // are explicitly reset to null. For example, "isPackaged": null keeps whatever
                // value the field already had.
                break;
            case 35:
                if(hasValue)
                {
                    itemList.isAttachJam = (Boolean)localGson.getAdapter(Boolean.class).read(reader);
                    continue;
                }
                break;
            case 75:
                if(hasValue)
                {
                    // The boxed Double from Gson's adapter is unboxed into the primitive field; a
                    // null cannot reach here because hasValue excludes it.
                    itemList.discountedAmount = ((Double)localGson.getAdapter(Double.class).read(reader)).doubleValue();
                    continue;
                }
                break;
            case 84:
                if(hasValue)
                {
                    itemList.amount = ((Double)localGson.getAdapter(Double.class).read(reader)).doubleValue();
                    continue;
                }
                break;
            case 102:
                if(hasValue)
                {
                    // The token fixes the list's element type, so the list is parsed by whatever
                    // adapter this Gson returns for that list type.
                    TypeAdapter adapter = localGson.getAdapter(new ReusableCupToken());
                    List list = (List)adapter.read(reader);
                    itemList.reusableCupList = list;
                    continue;
                }
                // Unlike the primitive cases, a null list is stored as null rather than left at
                // its prior value.
                itemList.reusableCupList = null;
                break;
            case 128:
                if(hasValue)
                {
                    String value;
                    // Strings are read leniently: a JSON boolean becomes "true" or "false", and
                    // nextString also returns a number's text, so "id": 42 yields "42". Any other
                    // token type makes nextString throw.
                    if(reader.peek() != JsonToken.BOOLEAN)
                        value = reader.nextString();
                    else
                        value = Boolean.toString(reader.nextBoolean());
                    itemList.discountName = value;
                    continue;
                }
                itemList.discountName = null;
                break;
            case 131:
                if(hasValue)
                {
                    itemList.isHeatable = (Boolean)localGson.getAdapter(Boolean.class).read(reader);
                    continue;
                }
                break;
            case 249:
                if(hasValue)
                {
                    TypeAdapter adapter = localGson.getAdapter(new SizeListToken());
                    List list = (List)adapter.read(reader);
                    itemList.sizeList = list;
                    continue;
                }
                itemList.sizeList = null;
                break;
            case 261:
                if(hasValue)
                {
                    try
                    {
                        // nextInt also parses a quoted numeral, so "quantity": "3" gives 3. A
                        // value of 2.5, or one beyond int range, raises NumberFormatException,
                        // which is rethrown as JsonSyntaxException so Gson reports it as malformed
                        // input.
                        itemList.quantity = reader.nextInt();
                    }
                    catch(NumberFormatException e)
                    {
                        throw new JsonSyntaxException(e);
                    }
                    continue;
                }
                break;
            case 282:
                if(hasValue)
                {
                    String value;
                    if(reader.peek() != JsonToken.BOOLEAN)
                        value = reader.nextString();
                    else
                        value = Boolean.toString(reader.nextBoolean());
                    itemList.id = value;
                    continue;
                }
                itemList.id = null;
                break;
            case 334:
                if(hasValue)
                {
                    itemList.isAttachButter = (Boolean)localGson.getAdapter(Boolean.class).read(reader);
                    continue;
                }
                break;
            case 350:
                if(hasValue)
                {
                    TypeAdapter adapter = localGson.getAdapter(new PaidCustomizationsToken());
                    List list = (List)adapter.read(reader);
                    itemList.paidCustomizations = list;
                    continue;
                }
                itemList.paidCustomizations = null;
                break;
            case 370:
                if(hasValue)
                {
                    String value;
                    if(reader.peek() != JsonToken.BOOLEAN)
                        value = reader.nextString();
                    else
                        value = Boolean.toString(reader.nextBoolean());
                    itemList.name = value;
                    continue;
                }
                itemList.name = null;
                break;
            case 387:
                if(hasValue)
                {
                    TypeAdapter adapter = localGson.getAdapter(new FreeCustomizationsToken());
                    List list = (List)adapter.read(reader);
                    itemList.freeCustomizations = list;
                    continue;
                }
                itemList.freeCustomizations = null;
                break;
            case 389:
                if(hasValue)
                {
                    String value;
                    if(reader.peek() != JsonToken.BOOLEAN)
                        value = reader.nextString();
                    else
                        value = Boolean.toString(reader.nextBoolean());
                    itemList.thumbnail = value;
                    continue;
                }
                itemList.thumbnail = null;
                break;
            case 419:
                if(hasValue)
                {
                    itemList.unitPrice = ((Double)localGson.getAdapter(Double.class).read(reader)).doubleValue();
                    continue;
                }
                break;
            case 459:
                if(hasValue)
                {
                    try
                    {
                        itemList.customId = reader.nextInt();
                    }
                    catch(NumberFormatException e)
                    {
                        throw new JsonSyntaxException(e);
                    }
                    continue;
                }
                break;
            case 462:
                if(hasValue)
                {
                    TypeAdapter adapter = localGson.getAdapter(new RewardListToken());
                    List list = (List)adapter.read(reader);
                    itemList.rewardList = list;
                    continue;
                }
                itemList.rewardList = null;
                break;
            case 478:
                if(hasValue)
                {
                    String value;
                    if(reader.peek() != JsonToken.BOOLEAN)
                        value = reader.nextString();
                    else
                        value = Boolean.toString(reader.nextBoolean());
                    itemList.type = value;
                    continue;
                }
                itemList.type = null;
                break;
            // Unknown properties, including those whose value is null, are discarded whole with
            // skipValue, so nested objects or arrays under an unrecognised name do not derail the
            // loop.
            default:
                reader.skipValue();
                continue;
            }
            // A known field holding JSON null
            reader.nextNull();
        }
        // endObject consumes the closing brace that hasNext stopped at, leaving the reader
        // positioned for the caller.
        reader.endObject();
        return itemList;
    }

    /**
     * These are set once by the constructor and shared by every read and write call on this
     * adapter; nothing here changes them afterwards.
     */
    private Gson gson;
    private FieldIndexReader fieldReader;
    private NameWriter nameWriter;

    public ItemListAdapter(Gson gson, FieldIndexReader fieldReader, NameWriter nameWriter)
    {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.nameWriter = nameWriter;
    }
}
