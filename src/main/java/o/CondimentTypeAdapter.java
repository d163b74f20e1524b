/*
 * Converts OrderItemResult.Condiment objects to and from JSON as a Gson TypeAdapter. write emits
 * either a JSON null or one object with keys in the order id, isDefault, isSelected, name,
 * unitPrice, and channel.writeName produces each key from a numeric index. read turns each
 * incoming key into an index with frames.readFieldIndex and switches on it, so keys may come in
 * any order and unmatched ones are skipped. The two directions use different numbers for the same
 * field, for example 42 when writing id and 282 when reading it.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderItemResult;

import java.io.IOException;

public final class CondimentTypeAdapter extends TypeAdapter implements FieldAdapter {
    /**
     * Supplies the Boolean and Double adapters used for isDefault, isSelected and unitPrice.
     */
    private Gson gson;
    /**
     * Maps each incoming key to the index the read switch matches on.
     */
    private FieldIndexReader frames;
    private FieldNameWriter channel;

    public CondimentTypeAdapter(Gson gson, FieldIndexReader frames, FieldNameWriter channel) {
        this.gson = gson;
        this.frames = frames;
        this.channel = channel;
    }

    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        if(object == null) {
            writer.nullValue();
        } else {
            OrderItemResult.Condiment condiment = (OrderItemResult.Condiment)object;
            Gson gson = this.gson;
            FieldNameWriter channel = this.channel;
            writer.beginObject();
            // An object is never its own field, so these checks always pass.
            if((Object)condiment != condiment.id) {
                channel.writeName(writer, 42);
                writer.value(condiment.id);
            }

            // isDefault and isSelected have no guard, so every non-null condiment carries both
            // keys.
            channel.writeName(writer, 51);
            writer.value(condiment.isDefault);
            channel.writeName(writer, 39);
            writer.value(condiment.isSelected);
            if((Object)condiment != condiment.name) {
                channel.writeName(writer, 112);
                writer.value(condiment.name);
            }

            // unitPrice is boxed and written by the adapter AdapterUtils.adapterFor picks for
            // Double.TYPE, not by a direct writer.value call.
            channel.writeName(writer, 7);
            Class<Double> doubleType = Double.TYPE;
            Double unitPrice = condiment.unitPrice;
            AdapterUtils.adapterFor(gson, doubleType, unitPrice).write(writer, unitPrice);
            writer.endObject();
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        // skipValue consumes the null so the stream stays in step, and the caller gets null rather
        // than an empty Condiment.
        if(JsonToken.NULL == token) {
            reader.skipValue();
            return null;
        } else {
            OrderItemResult.Condiment condiment = new OrderItemResult.Condiment();
            Gson gson = this.gson;
            FieldIndexReader frames = this.frames;
            reader.beginObject();

            while(reader.hasNext()) {
                // readFieldIndex consumes the key, so the peek after it sees the member's value;
                // present is false only for a JSON null.
                int index = frames.readFieldIndex(reader);
                JsonToken next = reader.peek();
                boolean present = JsonToken.NULL != next;
                switch(index) {
                    case 282:
                        if(present) {
                            // A JSON boolean is stored as its text, so true becomes "true";
                            // strings and numbers go through nextString, which throws on an object
                            // or array.
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                condiment.id = reader.nextString();
                            } else {
                                condiment.id = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            // An explicit null clears id, whereas an absent key leaves whatever
                            // the new Condiment already held.
                            condiment.id = null;
                            reader.nextNull();
                        }
                        break;
                    case 361:
                        if(present) {
                            condiment.isDefault = (Boolean)gson.getAdapter(Boolean.class).read(reader);
                        } else {
                            // A null for a boolean or double field is consumed and leaves the
                            // field unchanged.
                            reader.nextNull();
                        }
                        break;
                    case 370:
                        if(present) {
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                condiment.name = reader.nextString();
                            } else {
                                condiment.name = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            condiment.name = null;
                            reader.nextNull();
                        }
                        break;
                    case 419:
                        if(present) {
                            condiment.unitPrice = ((Double)gson.getAdapter(Double.class).read(reader)).doubleValue();
                        } else {
                            reader.nextNull();
                        }
                        break;
                    case 455:
                        if(present) {
                            condiment.isSelected = (Boolean)gson.getAdapter(Boolean.class).read(reader);
                        } else {
                            reader.nextNull();
                        }
                        break;
                    // Any other index skips the whole value, nested objects and arrays included,
                    // so the loop lands on the next key.
                    default:
                        reader.skipValue();
                }
            }

            reader.endObject();
            return condiment;
        }
    }

}
