package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderItemResult;

import java.io.IOException;

public final class ThumbnailListTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private JsonNameReader frames;
    private JsonNameWriter channel;

    public ThumbnailListTypeAdapter(Gson gson, JsonNameReader resultAdapterFactory, JsonNameWriter schemes) {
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

        OrderItemResult.ThumbnailList th = (OrderItemResult.ThumbnailList) value;
        out.beginObject();
        // These reference checks always pass, so every field is written.
        if (th != (Object) th.thumb1) {
            // writeName emits the key chosen by the index, and the following value call supplies
            // its value. Gson's writer writes a null string as JSON null.
            channel.writeName(out, 156);
            out.value(th.thumb1);
        }
        if (th != (Object) th.thumb2) {
            channel.writeName(out, 219);
            out.value(th.thumb2);
        }
        if (th != (Object) th.thumb3) {
            channel.writeName(out, 327);
            out.value(th.thumb3);
        }
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        OrderItemResult.ThumbnailList thumbnailList = new OrderItemResult.ThumbnailList();

        in.beginObject();
        while (in.hasNext()) {
            // The null check happens before the switch, so each branch knows whether to read a
            // string or leave the token for nextNull.
            int i = frames.nextNameIndex(in);
            boolean isTypeNotNull = in.peek() != JsonToken.NULL;
            switch (i) {
                case 202:
                    if (isTypeNotNull) {
                        // A boolean token is saved as "true" or "false"; any other scalar is read
                        // as its text.
                        thumbnailList.thumb3 = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        thumbnailList.thumb3 = null;
                    }
                    break;
                case 297:
                    if (isTypeNotNull) {
                        thumbnailList.thumb2 = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        thumbnailList.thumb2 = null;
                    }
                    break;
                case 186:
                    if (isTypeNotNull) {
                        thumbnailList.thumb1 = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        thumbnailList.thumb1 = null;
                    }
                    break;
                default:
                    // Other names skip their value and go on to the next property.
                    in.skipValue();
                    continue;
            }
            // Only the null branches break here, so this call consumes the pending null token.
            in.nextNull();
        }
        in.endObject();
        return thumbnailList;
    }

}
