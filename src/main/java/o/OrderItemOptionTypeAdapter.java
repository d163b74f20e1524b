/*
 * Converts OrderItemResult.Option objects to and from JSON for Gson, including a nested
 * defaultList. write emits a JSON null or one object with seventeen keys in a fixed order. It
 * takes each key from channel.writeName and hands defaultList and unitPrice to adapters found
 * through AdapterUtils. read turns each key into an index with frames.readFieldIndex and switches
 * on it; it converts strings, ints, booleans, a double and the list, and skips unmatched keys.
 * Write and read use different numbers for the same field, such as 42 and 282 for id.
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
import java.util.ArrayList;

public final class OptionTypeAdapter extends TypeAdapter implements FieldAdapter {
    /**
     * Resolves the Boolean, Double and defaultList adapters used by both methods.
     */
    private Gson gson;
    private FieldIndexReader frames;
    private FieldNameWriter channel;

    public OptionTypeAdapter(Gson gson, FieldIndexReader frames, FieldNameWriter channel) {
        this.gson = gson;
        this.frames = frames;
        this.channel = channel;
    }

    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        if(object == null) {
            writer.nullValue();
        } else {
            OrderItemResult.Option option = (OrderItemResult.Option)object;
            Gson gson = this.gson;
            FieldNameWriter channel = this.channel;
            writer.beginObject();
            // The two int fields are written first with no guard, boxed as Integer, so they appear
            // in every non-null object.
            channel.writeName(writer, 111);
            writer.value(Integer.valueOf(option.currentDataRnage));
            channel.writeName(writer, 104);
            writer.value(Integer.valueOf(option.currentDataRnageFree));
            // An object is never its own field, so these checks always pass.
            if((Object)option != option.dataRagneFrom) {
                // dataRagneFrom, dataRagneTo and dataType are written as JSON strings;
                // writer.value turns a null string into a JSON null.
                channel.writeName(writer, 323);
                writer.value(option.dataRagneFrom);
            }

            if((Object)option != option.dataRagneTo) {
                channel.writeName(writer, 3);
                writer.value(option.dataRagneTo);
            }

            if((Object)option != option.dataType) {
                channel.writeName(writer, 229);
                writer.value(option.dataType);
            }

            if((Object)option != option.defaultList) {
                // A new DefaultListAdapter describes the list type to AdapterUtils.listAdapter,
                // whose returned adapter writes the defaultList array.
                channel.writeName(writer, 235);
                DefaultListAdapter listType = new DefaultListAdapter();
                ArrayList<OrderItemResult.DefaultList> defaultList = option.defaultList;
                AdapterUtils.listAdapter(gson, listType, defaultList).write(writer, defaultList);
            }

            // displayPrice, hasDefault, isCustomSelected and isDisplayOnly have no guard and are
            // always written.
            channel.writeName(writer, 382);
            writer.value(option.displayPrice);
            channel.writeName(writer, 101);
            writer.value(option.hasDefault);
            // id, itemCode, name, remark and unitName follow the same pattern, each written as a
            // string or a JSON null.
            if((Object)option != option.id) {
                channel.writeName(writer, 42);
                writer.value(option.id);
            }

            channel.writeName(writer, 435);
            writer.value(option.isCustomSelected);
            // This adapter reads isDefault as a string, unlike the Condiment adapter, yet writes
            // it under the same index 51.
            if((Object)option != option.isDefault) {
                channel.writeName(writer, 51);
                writer.value(option.isDefault);
            }

            channel.writeName(writer, 261);
            writer.value(option.isDisplayOnly);
            if((Object)option != option.itemCode) {
                channel.writeName(writer, 354);
                writer.value(option.itemCode);
            }

            if((Object)option != option.name) {
                channel.writeName(writer, 112);
                writer.value(option.name);
            }

            if((Object)option != option.remark) {
                channel.writeName(writer, 85);
                writer.value(option.remark);
            }

            if((Object)option != option.unitName) {
                channel.writeName(writer, 291);
                writer.value(option.unitName);
            }

            // unitPrice is boxed and written by the adapter AdapterUtils.adapterFor picks for
            // Double.TYPE, and the object is then closed.
            channel.writeName(writer, 7);
            Class<Double> doubleType = Double.TYPE;
            Double unitPrice = option.unitPrice;
            AdapterUtils.adapterFor(gson, doubleType, unitPrice).write(writer, unitPrice);
            writer.endObject();
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        // The null is consumed with skipValue and null returned, not an empty Option.
        if(JsonToken.NULL == token) {
            reader.skipValue();
            return null;
        } else {
            OrderItemResult.Option option = new OrderItemResult.Option();
            Gson gson = this.gson;
            FieldIndexReader frames = this.frames;
            // beginObject throws if the value is anything other than an object, such as an array
            // or a number.
            reader.beginObject();

            while(reader.hasNext()) {
                // readFieldIndex consumes the key, so peek then sees the value; present is false
                // only for a JSON null, which each case consumes with nextNull.
                int index = frames.readFieldIndex(reader);
                JsonToken next = reader.peek();
                boolean present = JsonToken.NULL != next;
                switch(index) {
                    case 0:
                        if(present) {
                            // A boolean remark becomes its text, true as "true"; strings and
                            // numbers pass through nextString, which throws on an object or array.
                            // The other string cases work the same way.
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                option.remark = reader.nextString();
                            } else {
                                option.remark = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            // An explicit null clears a string or list field, whereas an absent
                            // key leaves what the new Option started with.
                            option.remark = null;
                            reader.nextNull();
                        }
                        break;
                    case 77:
                        if(present) {
                            // Gson.getAdapter takes a Class or a TypeToken, so the new
                            // DefaultListAdapter acts as the token; the parsed list is cast to a
                            // raw ArrayList.
                            option.defaultList = (ArrayList)gson.getAdapter(new DefaultListAdapter()).read(reader);
                        } else {
                            option.defaultList = null;
                            reader.nextNull();
                        }
                        break;
                    case 79:
                        if(present) {
                            try {
                                // nextInt takes a whole int from a number or numeric string, so 7
                                // and "7" both give 7; a value such as 7.5 throws
                                // NumberFormatException, which is rethrown as JsonSyntaxException.
                                option.currentDataRnage = reader.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            // A null for an int, boolean or double field is consumed and leaves
                            // the field unchanged.
                            reader.nextNull();
                        }
                        break;
                    case 115:
                        if(present) {
                            // Boolean fields go through the Gson instance's Boolean adapter, and
                            // the result is cast back to Boolean.
                            option.isDisplayOnly = (Boolean)gson.getAdapter(Boolean.class).read(reader);
                        } else {
                            reader.nextNull();
                        }
                        break;
                    case 121:
                        if(present) {
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                option.unitName = reader.nextString();
                            } else {
                                option.unitName = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            option.unitName = null;
                            reader.nextNull();
                        }
                        break;
                    case 145:
                        if(present) {
                            // hasDefault, displayPrice and isCustomSelected are read the same way
                            // as isDisplayOnly.
                            option.hasDefault = (Boolean)gson.getAdapter(Boolean.class).read(reader);
                        } else {
                            reader.nextNull();
                        }
                        break;
                    case 159:
                        if(present) {
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                option.itemCode = reader.nextString();
                            } else {
                                option.itemCode = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            option.itemCode = null;
                            reader.nextNull();
                        }
                        break;
                    case 194:
                        if(present) {
                            option.displayPrice = (Boolean)gson.getAdapter(Boolean.class).read(reader);
                        } else {
                            reader.nextNull();
                        }
                        break;
                    case 215:
                        if(present) {
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                option.dataRagneFrom = reader.nextString();
                            } else {
                                option.dataRagneFrom = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            option.dataRagneFrom = null;
                            reader.nextNull();
                        }
                        break;
                    case 241:
                        if(present) {
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                option.dataType = reader.nextString();
                            } else {
                                option.dataType = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            option.dataType = null;
                            reader.nextNull();
                        }
                        break;
                    case 256:
                        if(present) {
                            try {
                                // currentDataRnageFree follows the same int rules as
                                // currentDataRnage, including the rethrown JsonSyntaxException.
                                option.currentDataRnageFree = reader.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            reader.nextNull();
                        }
                        break;
                    case 282:
                        if(present) {
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                option.id = reader.nextString();
                            } else {
                                option.id = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            option.id = null;
                            reader.nextNull();
                        }
                        break;
                    case 361:
                        if(present) {
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                // isDefault is stored as a string here, so a JSON true becomes
                                // "true" and a JSON string keeps its text.
                                option.isDefault = reader.nextString();
                            } else {
                                option.isDefault = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            option.isDefault = null;
                            reader.nextNull();
                        }
                        break;
                    case 370:
                        if(present) {
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                option.name = reader.nextString();
                            } else {
                                option.name = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            option.name = null;
                            reader.nextNull();
                        }
                        break;
                    case 402:
                        if(present) {
                            if(JsonToken.BOOLEAN != reader.peek()) {
                                option.dataRagneTo = reader.nextString();
                            } else {
                                option.dataRagneTo = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            option.dataRagneTo = null;
                            reader.nextNull();
                        }
                        break;
                    case 419:
                        if(present) {
                            // The Double adapter's result is unboxed with doubleValue before it is
                            // stored in unitPrice.
                            option.unitPrice = ((Double)gson.getAdapter(Double.class).read(reader)).doubleValue();
                        } else {
                            reader.nextNull();
                        }
                        break;
                    case 452:
                        if(present) {
                            option.isCustomSelected = (Boolean)gson.getAdapter(Boolean.class).read(reader);
                        } else {
                            reader.nextNull();
                        }
                        break;
                    default:
                        // Unmatched indexes skip the whole value, so unknown keys, nested ones
                        // included, do not disturb the loop.
                        reader.skipValue();
                }
            }

            // endObject can close the object because every branch above consumed its member's
            // value.
            reader.endObject();
            return option;
        }
    }

}
