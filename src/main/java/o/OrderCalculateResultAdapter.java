/*
 * Bridges Gson to OrderCalculateResult, which reads and writes its own members. This adapter turns
 * a JSON null into null in both directions, and otherwise passes Gson together with the id reader
 * or the name writer to the result.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderCalculateResult;

import java.io.IOException;

public final class OrderCalculateResultAdapter extends TypeAdapter<OrderCalculateResult> implements JsonAdapterMarker {
    
    private Gson gson;
    private FieldIdReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;
    
    public OrderCalculateResultAdapter(final Gson gson, final FieldIdReader fieldIdReader, final FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIdReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }
    
    @Override
    public final void write(final JsonWriter out, final OrderCalculateResult value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Writing the braces and every member is left to OrderCalculateResult.write.
        value.write(gson, out, fieldNameWriter);
    }
    
    @Override
    public final OrderCalculateResult read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        final OrderCalculateResult result = new OrderCalculateResult();
        // result.read starts at the object's opening brace and has to consume through its closing
        // brace, because nothing here does it.
        result.read(gson, in, fieldIdReader);
        return result;
    }
}
