/*
 * Reads and writes OrderProgress objects as JSON objects, using the field-id helpers from the
 * constructor for names. orderNo and status are handled inline, while the nested values are handed
 * to Gson: items through a StringListTypeToken adapter and store through OrderProgress.Store
 * adapters. read loops over the object's pairs and stores each known non-null value. On JSON null
 * it clears orderNo, items and store but leaves status as it was, and it skips unknown names.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderProgressResult.OrderProgress;

import java.io.IOException;
import java.util.List;

public final class OrderProgressTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldNameReader reflective;
    private FieldNameWriter readWriteHelper;

    public OrderProgressTypeAdapter(Gson gson, FieldNameReader reflective, FieldNameWriter readWriteHelper) {
        this.gson = gson;
        this.reflective = reflective;
        this.readWriteHelper = readWriteHelper;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        OrderProgress orderprogress = (OrderProgress) value;
        Gson gson = this.gson;
        FieldNameWriter readWriteHelper = this.readWriteHelper;
        jsonWriter.beginObject();
        // an object never equals its own field, so these blocks always run
        if ((Object) orderprogress != orderprogress.items) {
            readWriteHelper.writeFieldName(jsonWriter, 135);
            // A new StringListTypeToken is built on each call and passed with the list to
            // RuntimeAdapters.forToken, and the adapter returned is the one that writes the list.
            RuntimeAdapters.forToken(gson, new StringListTypeToken(), orderprogress.items).write(jsonWriter, orderprogress.items);
        }
        if ((Object) orderprogress != orderprogress.orderNo) {
            readWriteHelper.writeFieldName(jsonWriter, 23);
            jsonWriter.value(orderprogress.orderNo);
        }
        readWriteHelper.writeFieldName(jsonWriter, 457);
        // status has no guard, so it is written in every object as a number.
        jsonWriter.value(Integer.valueOf(orderprogress.status));
        if ((Object) orderprogress != orderprogress.store) {
            readWriteHelper.writeFieldName(jsonWriter, 213);
            // The nested store is written by the adapter RuntimeAdapters.forClass picks from
            // OrderProgress.Store.class and the value itself.
            RuntimeAdapters.forClass(gson, OrderProgress.Store.class, orderprogress.store).write(jsonWriter, orderprogress.store);
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        OrderProgress orderprogress = new OrderProgress();
        Gson gson = this.gson;
        FieldNameReader fieldReader = this.reflective;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldId = fieldReader.readFieldId(jsonReader);
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            if (fieldId != 126) {
                if (fieldId != 195) {
                    if (fieldId != 219) {
                        if (fieldId != 359) {
                            jsonReader.skipValue();
                            continue;
                        } else if (notNull) {
                            try {
                                // A null status falls through to nextNull and the field keeps its
                                // value; a non-integer such as 2.5 turns nextInt's
                                // NumberFormatException into a JsonSyntaxException.
                                orderprogress.status = jsonReader.nextInt();
                                continue;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    } else if (notNull) {
                        // The whole nested object is consumed by the adapter Gson returns for
                        // OrderProgress.Store, so the loop resumes at this object's next name.
                        orderprogress.store = (OrderProgress.Store) gson.getAdapter(OrderProgress.Store.class).read(jsonReader);
                        continue;
                    } else {
                        orderprogress.store = null;
                    }
                } else if (notNull) {
                    orderprogress.orderNo = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    continue;
                } else {
                    orderprogress.orderNo = null;
                }
            } else if (notNull) {
                // The adapter's result is cast to a raw List, so whatever StringListTypeToken
                // describes must deserialize to a List or the cast fails.
                orderprogress.items = (List) gson.getAdapter(new StringListTypeToken()).read(jsonReader);
                continue;
            } else {
                orderprogress.items = null;
            }
            // Consumes the null token left by a null branch; non-null branches continue before
            // reaching it.
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        return orderprogress;
    }
}
