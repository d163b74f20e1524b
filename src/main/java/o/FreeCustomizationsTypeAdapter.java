/*
 * Converts OrderItemResult.FreeCustomizations objects to and from JSON for Gson; it covers four
 * string fields and a nested options list. write emits a JSON null or an object in the order id,
 * itemCode, name, options, remark, and hands the list to an adapter obtained through
 * AdapterUtils.listAdapter. read maps each key through frames.readFieldIndex and dispatches on the
 * index, so keys may arrive in any order. It reads the list through the Gson instance and skips
 * unknown keys. Write and read use different numbers for the same field, such as 85 for writing
 * remark and 0 for reading it.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderItemResult;

import java.io.IOException;
import java.util.ArrayList;

public final class FreeCustomizationsTypeAdapter extends TypeAdapter implements FieldAdapter {
    /**
     * Resolves the adapter for the options list in both directions.
     */
    private Gson gson;
    private FieldIndexReader frames;
    private FieldNameWriter channel;

    public FreeCustomizationsTypeAdapter(Gson gson, FieldIndexReader frames, FieldNameWriter channel) {
        this.gson = gson;
        this.frames = frames;
        this.channel = channel;
    }

    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        if(object == null) {
            writer.nullValue();
        } else {
            OrderItemResult.FreeCustomizations customizations = (OrderItemResult.FreeCustomizations)object;
            Gson gson = this.gson;
            FieldNameWriter channel = this.channel;
            writer.beginObject();
            // An object is never its own field, so these checks always pass.
            if((Object)customizations != customizations.id) {
                channel.writeName(writer, 42);
                writer.value(customizations.id);
            }

            if((Object)customizations != customizations.itemCode) {
                channel.writeName(writer, 354);
                writer.value(customizations.itemCode);
            }

            if((Object)customizations != customizations.name) {
                channel.writeName(writer, 112);
                writer.value(customizations.name);
            }

            if((Object)customizations != customizations.options) {
                // A new OptionAdapter describes the list type to AdapterUtils.listAdapter, whose
                // returned adapter writes options.
                channel.writeName(writer, 265);
                OptionAdapter listType = new OptionAdapter();
                ArrayList<OrderItemResult.Option> options = customizations.options;
                AdapterUtils.listAdapter(gson, listType, options).write(writer, options);
            }

            if((Object)customizations != customizations.remark) {
                channel.writeName(writer, 85);
                writer.value(customizations.remark);
            }

            writer.endObject();
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        // skipValue consumes the null, and the caller gets null rather than an empty
        // FreeCustomizations.
        if(JsonToken.NULL == token) {
            reader.skipValue();
            return null;
        } else {
            OrderItemResult.FreeCustomizations customizations = new OrderItemResult.FreeCustomizations();
            Gson gson = this.gson;
            FieldIndexReader frames = this.frames;
            reader.beginObject();

            while(reader.hasNext()) {
                // readFieldIndex consumes the key, so the peek after it sees the value; present is
                // false only when that value is a JSON null.
                int index = frames.readFieldIndex(reader);
                JsonToken next = reader.peek();
                boolean present = JsonToken.NULL != next;
                switch(index) {
                    case 0:
                        if(present) {
                            // A boolean remark is stored as text, true as "true"; nextString takes
                            // a number as its text and throws on an object or array.
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                customizations.remark = reader.nextString();
                            } else {
                                customizations.remark = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            // An explicit null clears remark, while an absent key leaves what the
                            // new object started with; the other string fields behave the same
                            // way.
                            customizations.remark = null;
                            reader.nextNull();
                        }
                        break;
                    case 135:
                        if(present) {
                            // Gson.getAdapter takes a Class or a TypeToken, so the new
                            // OptionAdapter serves as the token for the list type. The result is
                            // cast to a raw ArrayList, and whatever adapter Gson resolves for that
                            // type converts its elements.
                            customizations.options = (ArrayList)gson.getAdapter(new OptionAdapter()).read(reader);
                        } else {
                            // A null options value sets the list to null rather than to an empty
                            // list.
                            customizations.options = null;
                            reader.nextNull();
                        }
                        break;
                    case 159:
                        if(present) {
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                customizations.itemCode = reader.nextString();
                            } else {
                                customizations.itemCode = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            customizations.itemCode = null;
                            reader.nextNull();
                        }
                        break;
                    case 282:
                        if(present) {
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                customizations.id = reader.nextString();
                            } else {
                                customizations.id = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            customizations.id = null;
                            reader.nextNull();
                        }
                        break;
                    case 370:
                        if(present) {
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                customizations.name = reader.nextString();
                            } else {
                                customizations.name = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            customizations.name = null;
                            reader.nextNull();
                        }
                        break;
                    default:
                        // Any index not matched above skips the complete value, nested objects or
                        // arrays included.
                        reader.skipValue();
                }
            }

            reader.endObject();
            return customizations;
        }
    }

}
