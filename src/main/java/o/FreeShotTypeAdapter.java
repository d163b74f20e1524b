/*
 * Converts OrderItemResult.FreeShot objects, which carry only a description string, to and from
 * JSON for Gson. write emits a JSON null or an object with description under index 315. read
 * matches only index 104 from frames.readFieldIndex and skips every other member.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderItemResult;

import java.io.IOException;

public final class FreeShotTypeAdapter extends TypeAdapter implements FieldAdapter {
    private Gson gson;
    private FieldIndexReader frames;
    private FieldNameWriter channel;

    public FreeShotTypeAdapter(Gson gson, FieldIndexReader frames, FieldNameWriter channel) {
        this.gson = gson;
        this.frames = frames;
        this.channel = channel;
    }

    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        if(object == null) {
            writer.nullValue();
        } else {
            OrderItemResult.FreeShot shot = (OrderItemResult.FreeShot)object;
            FieldNameWriter channel = this.channel;
            writer.beginObject();
            // An object is never its own field, so this check always passes.
            if((Object)shot != shot.description) {
                channel.writeName(writer, 315);
                writer.value(shot.description);
            }

            writer.endObject();
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if(JsonToken.NULL == token) {
            // The null is consumed and null returned instead of an empty FreeShot.
            reader.skipValue();
            return null;
        } else {
            OrderItemResult.FreeShot shot = new OrderItemResult.FreeShot();
            FieldIndexReader frames = this.frames;
            reader.beginObject();

            while(reader.hasNext()) {
                // readFieldIndex consumes the key, so the next peek sees the value.
                int index = frames.readFieldIndex(reader);
                JsonToken next = reader.peek();
                boolean present = JsonToken.NULL != next;
                // With only one index to match, a plain if is used; any other key skips its whole
                // value, nested content included.
                if(index != 104) {
                    reader.skipValue();
                } else if(present) {
                    // A boolean is kept as its text, so false becomes "false".
                    if(JsonToken.BOOLEAN != reader.peek()) {
                        shot.description = reader.nextString();
                    } else {
                        shot.description = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    // An explicit null clears description; a missing key leaves the value the new
                    // FreeShot had.
                    shot.description = null;
                    reader.nextNull();
                }
            }

            reader.endObject();
            return shot;
        }
    }

}
