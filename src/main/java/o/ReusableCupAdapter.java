/*
 * Serializes and parses the reusable-cup entries attached to an order-history item for Gson,
 * without reflection. write emits id, name, status, type and unit price in a fixed order under
 * NameWriter indices. read consumes properties in any order, dispatches on the integer
 * FieldIndexReader returns, and skips those it does not know. Only read consults the Gson
 * instance, for the Boolean status; the other values go through JsonReader and JsonWriter
 * directly.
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

public final class ReusableCupAdapter extends TypeAdapter
    implements JsonBindable
{

    @Override
    public final void write(JsonWriter writer, Object obj)
        throws IOException
    {
        // A null cup becomes a JSON null literal, matching the null branch in read.
        if(obj == null)
        {
            writer.nullValue();
            return;
        }
        OrderHistoryDetailResult.HistoryDetail.ItemList.ReusableCup reusableCup = (OrderHistoryDetailResult.HistoryDetail.ItemList.ReusableCup)obj;
        NameWriter names = nameWriter;
        writer.beginObject();
        // The object is never its own field, so these reference checks always pass and the field is always written.
        if((Object)reusableCup != reusableCup.reusableCupId)
        {
            names.writeName(writer, 468);
            writer.value(reusableCup.reusableCupId);
        }
        if((Object)reusableCup != reusableCup.reusableCupName)
        {
            names.writeName(writer, 185);
            writer.value(reusableCup.reusableCupName);
        }
        names.writeName(writer, 469);
        // The status flag is written with no presence check, so it always appears in the output.
        writer.value(reusableCup.reusableCupStatus);
        if((Object)reusableCup != reusableCup.reusableCupType)
        {
            names.writeName(writer, 212);
            writer.value(reusableCup.reusableCupType);
        }
        names.writeName(writer, 316);
        // The int price is boxed to reach JsonWriter.value(Number), which writes it as a plain
        // integer.
        writer.value(Integer.valueOf(reusableCup.reusableCupUnitPrice));
        writer.endObject();
    }

    @Override
    public final Object read(JsonReader reader)
        throws IOException
    {
        // skipValue consumes the null token, so the caller's reader sits after this value before
        // null is returned.
        if(reader.peek() == JsonToken.NULL)
        {
            reader.skipValue();
            return null;
        }
        // Absent properties are never assigned and so keep the values the ReusableCup constructor
        // gives them.
        OrderHistoryDetailResult.HistoryDetail.ItemList.ReusableCup reusableCup = new OrderHistoryDetailResult.HistoryDetail.ItemList.ReusableCup();
        Gson localGson = gson;
        FieldIndexReader fields = fieldReader;
        reader.beginObject();
        while(reader.hasNext())
        {
            int i = fields.readFieldIndex(reader);
            boolean hasValue;
            if(reader.peek() != JsonToken.NULL)
                hasValue = true;
            else
                hasValue = false;
            // Cases with a value read it and continue to the next property; null values break out
            // so the nextNull after the switch consumes them.
            switch(i)
            {
            case 117:
                if(hasValue)
                {
                    try
                    {
                        // A quoted numeral such as "150" is accepted, but 1.5 or an out-of-range
                        // number throws NumberFormatException, which is rewrapped as
                        // JsonSyntaxException.
                        reusableCup.reusableCupUnitPrice = reader.nextInt();
                    }
                    catch(NumberFormatException e)
                    {
                        throw new JsonSyntaxException(e);
                    }
                    continue;
                }
                // A null price leaves reusableCupUnitPrice as it was instead of resetting it.
                break;
            case 182:
                if(hasValue)
                {
                    String value;
                    // A boolean token becomes "true" or "false" and a number becomes its text, so
                    // every string field tolerates those JSON types.
                    if(reader.peek() != JsonToken.BOOLEAN)
                        value = reader.nextString();
                    else
                        value = Boolean.toString(reader.nextBoolean());
                    reusableCup.reusableCupName = value;
                    continue;
                }
                reusableCup.reusableCupName = null;
                break;
            case 230:
                if(hasValue)
                {
                    // The status goes through this Gson's Boolean adapter rather than nextBoolean,
                    // so that adapter decides which inputs are accepted.
                    reusableCup.reusableCupStatus = (Boolean)localGson.getAdapter(Boolean.class).read(reader);
                    continue;
                }
                // A null status leaves the field at its prior value rather than setting it to
                // null.
                break;
            case 314:
                if(hasValue)
                {
                    String value;
                    if(reader.peek() != JsonToken.BOOLEAN)
                        value = reader.nextString();
                    else
                        value = Boolean.toString(reader.nextBoolean());
                    reusableCup.reusableCupId = value;
                    continue;
                }
                reusableCup.reusableCupId = null;
                break;
            case 375:
                if(hasValue)
                {
                    String value;
                    if(reader.peek() != JsonToken.BOOLEAN)
                        value = reader.nextString();
                    else
                        value = Boolean.toString(reader.nextBoolean());
                    reusableCup.reusableCupType = value;
                    continue;
                }
                reusableCup.reusableCupType = null;
                break;
            default:
                // Unknown properties are skipped whole, including any nested objects or arrays.
                reader.skipValue();
                continue;
            }
            // A known field holding JSON null
            reader.nextNull();
        }
        // Consumes the closing brace that ended the loop, leaving the reader after this object.
        reader.endObject();
        return reusableCup;
    }

    private Gson gson;
    private FieldIndexReader fieldReader;
    private NameWriter nameWriter;

    public ReusableCupAdapter(Gson gson, FieldIndexReader fieldReader, NameWriter nameWriter)
    {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.nameWriter = nameWriter;
    }
}
