/*
 * Serializes and parses the size options of an order-history item for Gson, field by field. write
 * emits sizeName, sizeType and unitPrice in that order under NameWriter indices. read accepts the
 * properties in any order, maps each name through FieldIndexReader and fills a fresh SizeList,
 * skipping names it does not know. The injected Gson supplies the adapters used for the double
 * price.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.io.IOException;

public final class OrderHistoryDetailSizeListAdapter extends TypeAdapter
    implements JsonBindable
{

    @Override
    public final void write(JsonWriter writer, Object obj)
        throws IOException
    {
        // A null SizeList is written as a bare JSON null, the same token read maps back to null.
        if(obj == null)
        {
            writer.nullValue();
            return;
        }
        OrderHistoryDetailResult.HistoryDetail.ItemList.SizeList sizeList = (OrderHistoryDetailResult.HistoryDetail.ItemList.SizeList)obj;
        Gson localGson = gson;
        NameWriter names = nameWriter;
        writer.beginObject();
        // The object is never its own field, so these reference checks always pass and the field is always written.
        if((Object)sizeList != sizeList.sizeName)
        {
            names.writeName(writer, 268);
            writer.value(sizeList.sizeName);
        }
        if((Object)sizeList != sizeList.sizeType)
        {
            names.writeName(writer, 482);
            writer.value(sizeList.sizeType);
        }
        // unitPrice is written under index 7 but matched as 419 when reading, the same pair
        // ItemListAdapter uses for its own unitPrice.
        names.writeName(writer, 7);
        TypeAdapter unitPriceAdapter = AdapterHelper.getAdapter(localGson, Double.TYPE, Double.valueOf(sizeList.unitPrice));
        unitPriceAdapter.write(writer, Double.valueOf(sizeList.unitPrice));
        writer.endObject();
    }

    @Override
    public final Object read(JsonReader reader)
        throws IOException
    {
        if(reader.peek() == JsonToken.NULL)
        {
            reader.skipValue();
            return null;
        }
        // Properties not present in the JSON are never assigned and keep the constructor's values.
        OrderHistoryDetailResult.HistoryDetail.ItemList.SizeList sizeList = new OrderHistoryDetailResult.HistoryDetail.ItemList.SizeList();
        Gson localGson = gson;
        FieldIndexReader fields = fieldReader;
        reader.beginObject();
        while(reader.hasNext())
        {
            int i = fields.readFieldIndex(reader);
            boolean hasValue;
            // This peeks at the value, since readFieldIndex has already consumed the name.
            if(reader.peek() != JsonToken.NULL)
                hasValue = true;
            else
                hasValue = false;
            switch(i)
            {
            case 88:
                if(hasValue)
                {
                    String value;
                    // A JSON boolean is stored as its text and a number as the string form
                    // nextString returns, so "sizeType": 2 becomes "2".
                    if(reader.peek() != JsonToken.BOOLEAN)
                        value = reader.nextString();
                    else
                        value = Boolean.toString(reader.nextBoolean());
                    sizeList.sizeName = value;
                    continue;
                }
                // A null string field is reset explicitly, so a later null for the same key
                // overrides an earlier value.
                sizeList.sizeName = null;
                break;
            case 416:
                if(hasValue)
                {
                    String value;
                    if(reader.peek() != JsonToken.BOOLEAN)
                        value = reader.nextString();
                    else
                        value = Boolean.toString(reader.nextBoolean());
                    sizeList.sizeType = value;
                    continue;
                }
                sizeList.sizeType = null;
                break;
            case 419:
                if(hasValue)
                {
                    sizeList.unitPrice = ((Double)localGson.getAdapter(Double.class).read(reader)).doubleValue();
                    continue;
                }
                // A null price leaves unitPrice unchanged; control falls to the nextNull after the
                // switch, which consumes the token.
                break;
            default:
                // Unrecognised indices drop the whole value, nested or not, so extra properties
                // are tolerated.
                reader.skipValue();
                continue;
            }
            // A known field holding JSON null
            reader.nextNull();
        }
        reader.endObject();
        return sizeList;
    }

    private Gson gson;
    private FieldIndexReader fieldReader;
    private NameWriter nameWriter;

    public OrderHistoryDetailSizeListAdapter(Gson gson, FieldIndexReader fieldReader, NameWriter nameWriter)
    {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.nameWriter = nameWriter;
    }
}
