/*
 * Converts OrderItemResult.DefaultList objects, which hold a string sizeType and an int value, to
 * and from JSON for Gson. write emits a JSON null or an object with sizeType and then value. read
 * maps each key through frames.readFieldIndex, fills matching fields in any order and skips the
 * rest.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderItemResult;

import java.io.IOException;

public final class DefaultListTypeAdapter extends TypeAdapter implements FieldAdapter {
    private Gson gson;
    private FieldIndexReader frames;
    private FieldNameWriter channel;

    public DefaultListTypeAdapter(Gson gson, FieldIndexReader frames, FieldNameWriter channel) {
        this.gson = gson;
        this.frames = frames;
        this.channel = channel;
    }

    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        if(object == null) {
            writer.nullValue();
        } else {
            OrderItemResult.DefaultList list = (OrderItemResult.DefaultList)object;
            FieldNameWriter channel = this.channel;
            writer.beginObject();
            // An object is never its own field, so this check always passes.
            if((Object)list != list.sizeType) {
                channel.writeName(writer, 482);
                writer.value(list.sizeType);
            }

            // value has no guard, so it is always written as a number.
            channel.writeName(writer, 262);
            writer.value(Integer.valueOf(list.value));
            writer.endObject();
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if(JsonToken.NULL == token) {
            // The JSON null is consumed and null returned, not an empty DefaultList.
            reader.skipValue();
            return null;
        } else {
            OrderItemResult.DefaultList list = new OrderItemResult.DefaultList();
            FieldIndexReader frames = this.frames;
            reader.beginObject();

            while(reader.hasNext()) {
                int index = frames.readFieldIndex(reader);
                JsonToken next = reader.peek();
                boolean present = JsonToken.NULL != next;
                switch(index) {
                    case 339:
                        if(present) {
                            try {
                                // nextInt takes a whole int from a number or numeric string, so 3
                                // and "3" both give 3, while 3.5 throws NumberFormatException;
                                // that is rethrown as JsonSyntaxException so callers see Gson's
                                // usual parse error.
                                list.value = reader.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            // A null leaves value at whatever the new DefaultList held.
                            reader.nextNull();
                        }
                        break;
                    case 416:
                        if(present) {
                            // A boolean is kept as its text, so false becomes "false".
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                list.sizeType = reader.nextString();
                            } else {
                                list.sizeType = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            list.sizeType = null;
                            reader.nextNull();
                        }
                        break;
                    default:
                        // Unknown indexes skip the entire value so the loop stays aligned on the
                        // next key.
                        reader.skipValue();
                }
            }

            reader.endObject();
            return list;
        }
    }

}
