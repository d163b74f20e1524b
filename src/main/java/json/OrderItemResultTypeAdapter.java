package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderItemResult;

import java.io.IOException;

public final class OrderItemResultTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private JsonNameReader frames;
    private JsonNameWriter channel;

    public OrderItemResultTypeAdapter(Gson gson, JsonNameReader resultAdapterFactory, JsonNameWriter schemes) {
        this.gson = gson;
        this.frames = resultAdapterFactory;
        this.channel = schemes;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        OrderItemResult r = (OrderItemResult) value;
        r.toJson(gson, out, channel);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        // fromJson is only reached when the reader sits on a non-null value, because the null case
        // has already returned.
        OrderItemResult o = new OrderItemResult();
        o.fromJson(gson, in, frames);
        return o;
    }

}
