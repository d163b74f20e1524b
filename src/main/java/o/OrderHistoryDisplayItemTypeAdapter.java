/*
 * Reads and writes OrderHistoryDisplayItem objects as JSON for Gson, turning field names into
 * numeric ids through a FieldNameReader on input and back through a FieldNameWriter on output. The
 * read loop matches seven ids to String, int, list and nested-object fields, fetching adapters for
 * nested values from the shared Gson and handing any other id to the item's readExtra. The write
 * side emits the same fields in a fixed order, then lets writeExtra add more before closing the
 * object. Read and write use different ids for the same field, e.g. storeName is read on 315 but
 * written with 340.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.OrderHistoryDisplayItem;
import com.jaldara.tw.net.result.OrderHistoryResult;
import com.jaldara.tw.net.result.StoreInfoResult;

import java.io.IOException;
import java.util.ArrayList;

public final class OrderHistoryDisplayItemTypeAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldNameReader fieldNameReader;
    private FieldNameWriter fieldNameWriter;

    public OrderHistoryDisplayItemTypeAdapter(final Gson gson, final FieldNameReader fieldNameReader, final FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldNameReader = fieldNameReader;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // A bare JSON null yields a null item; skipValue consumes it so the caller's reader stays
        // in step.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        OrderHistoryDisplayItem orderHistoryDisplayItem = new OrderHistoryDisplayItem();
        Gson gson = this.gson;
        FieldNameReader fieldNameReader = this.fieldNameReader;
        reader.beginObject();
        while (reader.hasNext()) {
            // Field names are resolved to numeric ids
            int fieldId = fieldNameReader.readFieldId(reader);
            // Taken before matching the id so that a JSON null is left unread for the nextNull at
            // the end of the loop.
            boolean hasValue = reader.peek() != JsonToken.NULL ? true : false;
            if (fieldId == 195) {
                if (hasValue) {
                    // A boolean is stored as its text, so true becomes "true"; nextString also
                    // turns a number such as 42 into "42" and throws IllegalStateException on an
                    // object or array.
                    orderHistoryDisplayItem.orderDate = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                // Setting null and falling through lets the shared nextNull consume the token; a
                // repeated key simply overwrites the earlier value.
                orderHistoryDisplayItem.orderDate = null;
            } else if (fieldId == 219) {
                if (hasValue) {
                    orderHistoryDisplayItem.storeInfo = gson.getAdapter(StoreInfoResult.StoreInfoObject.class).read(reader);
                    continue;
                }
                orderHistoryDisplayItem.storeInfo = null;
            } else if (fieldId == 315) {
                if (hasValue) {
                    orderHistoryDisplayItem.storeName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                orderHistoryDisplayItem.storeName = null;
            } else if (fieldId == 340) {
                if (hasValue) {
                    orderHistoryDisplayItem.orderItem = gson.getAdapter(OrderHistoryResult.Item.class).read(reader);
                    continue;
                }
                orderHistoryDisplayItem.orderItem = null;
            } else if (fieldId == 356) {
                if (hasValue) {
                    // The cast needs the adapter found for StringListTypeToken to return an
                    // ArrayList; any other list type throws ClassCastException here.
                    orderHistoryDisplayItem.itemIds = (ArrayList<String>) gson.getAdapter(new StringListTypeToken()).read(reader);
                    continue;
                }
                orderHistoryDisplayItem.itemIds = null;
            } else if (fieldId == 363) {
                if (hasValue) {
                    orderHistoryDisplayItem.orderStatus = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                orderHistoryDisplayItem.orderStatus = null;
            } else if (fieldId == 443) {
                if (hasValue) {
                    try {
                        // nextInt takes 3 or "3" as 3, but 2.5 or 3000000000 throw
                        // NumberFormatException, which is rethrown as JsonSyntaxException.
                        orderHistoryDisplayItem.quantity = reader.nextInt();
                        continue;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
            } else {
                // Other fields are handled by the item itself
                orderHistoryDisplayItem.readExtra(gson, reader, fieldId);
                // readExtra must consume the value itself, because the loop goes straight on to
                // the next name.
                continue;
            }
            // Reached only when a known field holds a JSON null; a null quantity is never
            // assigned, so it keeps its constructed value.
            reader.nextNull();
        }
        reader.endObject();
        return orderHistoryDisplayItem;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        }
        else {
            OrderHistoryDisplayItem item = (OrderHistoryDisplayItem) value;
            Gson gson = this.gson;
            FieldNameWriter fieldNameWriter = this.fieldNameWriter;
            writer.beginObject();
            // This guard skips a field only when it is the same reference as the item, so a null
            // list is still named and passed to the list adapter.
            if ((Object) item != item.itemIds) {
                fieldNameWriter.writeFieldName(writer, 272);
                StringListTypeToken typeToken = new StringListTypeToken();
                ArrayList<String> itemIds = item.itemIds;
                GsonAdapters.listAdapter(gson, typeToken, itemIds).write(writer, itemIds);
            }

            // quantity is written on every call, boxed through Integer.valueOf, so 0 goes out
            // rather than being left out.
            fieldNameWriter.writeFieldName(writer, 133);
            writer.value(Integer.valueOf(item.quantity));
            if ((Object) item != item.orderItem) {
                fieldNameWriter.writeFieldName(writer, 29);
                Class<OrderHistoryResult.Item> itemClass = OrderHistoryResult.Item.class;
                OrderHistoryResult.Item orderItem = item.orderItem;
                GsonAdapters.adapterFor(gson, itemClass, orderItem).write(writer, orderItem);
            }

            // A String can never be the same reference as the item, so storeName, orderDate and
            // orderStatus are always written, nulls included.
            if ((Object) item != item.storeName) {
                fieldNameWriter.writeFieldName(writer, 340);
                writer.value(item.storeName);
            }

            if ((Object) item != item.orderDate) {
                fieldNameWriter.writeFieldName(writer, 23);
                writer.value(item.orderDate);
            }

            if ((Object) item != item.orderStatus) {
                fieldNameWriter.writeFieldName(writer, 394);
                writer.value(item.orderStatus);
            }

            if ((Object) item != item.storeInfo) {
                fieldNameWriter.writeFieldName(writer, 213);
                Class<StoreInfoResult.StoreInfoObject> storeInfoClass = StoreInfoResult.StoreInfoObject.class;
                StoreInfoResult.StoreInfoObject storeInfo = item.storeInfo;
                GsonAdapters.adapterFor(gson, storeInfoClass, storeInfo).write(writer, storeInfo);
            }

            // writeExtra runs before endObject so whatever it adds lands inside this object.
            item.writeExtra(gson, writer, fieldNameWriter);
            writer.endObject();
        }
    }
}
