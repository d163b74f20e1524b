package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.MemberLevelItem;

import java.io.IOException;

public final class MemberLevelItemTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private JsonNameReader frames;
    private JsonNameWriter channel;

    public MemberLevelItemTypeAdapter(Gson gson, JsonNameReader resultAdapterFactory, JsonNameWriter schemes) {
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

        MemberLevelItem mli = (MemberLevelItem) value;
        JsonNameWriter nameWriter = channel;
        out.beginObject();
        // These reference checks always pass, so every field is written.
        if (mli != (Object) mli.title) {
            nameWriter.writeName(out, 392);
            out.value(mli.title);
        }
        if (mli != (Object) mli.content) {
            nameWriter.writeName(out, 250);
            out.value(mli.content);
        }
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        MemberLevelItem i = new MemberLevelItem();
        JsonNameReader nameReader = frames;
        in.beginObject();
        while (in.hasNext()) {
            // Each pass reads one name and its value. The switch either consumes the value itself
            // and continues, or breaks to the nextNull below.
            int moduleId = nameReader.nextNameIndex(in);
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (moduleId) {
                case 266:
                    if (notNull) {
                        // A boolean token is stored as its text, so true becomes "true". Other
                        // tokens go to nextString, which in Gson also returns a number's text, so
                        // 5 becomes "5".
                        i.content = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        i.content = null;
                    }
                    break;
                case 305:
                    if (notNull) {
                        i.title = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        i.title = null;
                    }
                    break;
                default:
                    // Unhandled indices skip the whole value, nested objects included, so extra
                    // properties are ignored.
                    in.skipValue();
                    continue;
            }
            in.nextNull();
        }
        in.endObject();
        return i;
    }

}
