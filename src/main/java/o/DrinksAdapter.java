/*
 * Lets Gson convert featured Drinks entries to and from JSON by handing the field work to the
 * Drinks class's own writeTo and readFrom. The adapter handles only the null case. It passes along
 * the Gson instance and either the name writer (for output) or the field-index reader (for input)
 * given to its constructor.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.io.IOException;

public final class DrinksAdapter extends TypeAdapter
    implements JsonBindable
{

    @Override
    public final void write(JsonWriter writer, Object obj)
        throws IOException
    {
        if(obj == null)
            writer.nullValue();
        else
            ((OrderMenuCategoryResult.OrderMenuCategory.Featured.Drinks)obj).writeTo(gson, writer, nameWriter);
    }

    @Override
    public final Object read(JsonReader reader)
        throws IOException
    {
        if(reader.peek() == JsonToken.NULL)
        {
            // Consuming the null token leaves the reader just past this value, so the enclosing
            // array or object can keep parsing.
            reader.skipValue();
            return null;
        } else
        {
            OrderMenuCategoryResult.OrderMenuCategory.Featured.Drinks obj = new OrderMenuCategoryResult.OrderMenuCategory.Featured.Drinks();
            obj.readFrom(gson, reader, fieldReader);
            return obj;
        }
    }

    private Gson gson;
    private FieldIndexReader fieldReader;
    private NameWriter nameWriter;

    public DrinksAdapter(Gson gson, FieldIndexReader fieldReader, NameWriter nameWriter)
    {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.nameWriter = nameWriter;
    }
}
