/*
 * Lets Gson convert RegisterResult to and from JSON by delegating to the result's own writeTo and
 * readFrom. The adapter handles only null, writing a JSON null or consuming one and returning
 * null. Otherwise it forwards the Gson instance with the name writer or field-index reader it was
 * built with.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.RegisterResult;

import java.io.IOException;

public final class RegisterResultAdapter extends TypeAdapter
    implements JsonBindable
{

    @Override
    public final void write(JsonWriter writer, Object obj)
        throws IOException
    {
        if(obj == null)
            writer.nullValue();
        else
            ((RegisterResult)obj).writeTo(gson, writer, nameWriter);
    }

    @Override
    public final Object read(JsonReader reader)
        throws IOException
    {
        if(reader.peek() == JsonToken.NULL)
        {
            reader.skipValue();
            return null;
        } else
        {
            // Each read builds a fresh instance, so no parsed state is shared between calls.
            RegisterResult obj = new RegisterResult();
            obj.readFrom(gson, reader, fieldReader);
            return obj;
        }
    }

    private Gson gson;
    private FieldIndexReader fieldReader;
    private NameWriter nameWriter;

    public RegisterResultAdapter(Gson gson, FieldIndexReader fieldReader, NameWriter nameWriter)
    {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.nameWriter = nameWriter;
    }
}
