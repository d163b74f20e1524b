/*
 * Reads and writes OrderHistoryItem objects as JSON for Gson, mapping field names to numeric ids
 * through a FieldNameReader and back through a FieldNameWriter. Four ids on input fill a nested
 * detail object, two Strings and a Boolean, and any other id's value is skipped. Output writes
 * checked first, then detail, orderNo and note, each with its own write id.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.OrderHistoryItem;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.io.IOException;

public final class OrderHistoryItemTypeAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldNameReader fieldNameReader;
    private FieldNameWriter fieldNameWriter;

    public OrderHistoryItemTypeAdapter(final Gson gson, final FieldNameReader fieldNameReader, final FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldNameReader = fieldNameReader;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        OrderHistoryItem orderHistoryItem = new OrderHistoryItem();
        Gson gson = this.gson;
        FieldNameReader fieldNameReader = this.fieldNameReader;
        reader.beginObject();
        while (reader.hasNext()) {
            // Field names are resolved to numeric ids
            int fieldId = fieldNameReader.readFieldId(reader);
            // Checked before the id is matched; a JSON null is left for the nextNull call after
            // the chain.
            boolean hasValue = reader.peek() != JsonToken.NULL ? true : false;
            if (fieldId == 51) {
                if (hasValue) {
                    orderHistoryItem.detail = gson.getAdapter(OrderHistoryDetailResult.HistoryDetail.class).read(reader);
                    continue;
                }
                orderHistoryItem.detail = null;
            } else if (fieldId == 188) {
                if (hasValue) {
                    orderHistoryItem.orderNo = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                orderHistoryItem.orderNo = null;
            } else if (fieldId == 384) {
                if (hasValue) {
                    // checked goes through Gson's Boolean adapter; a JSON null skips the
                    // assignment and only consumes the token, so checked keeps whatever value the
                    // new item started with.
                    orderHistoryItem.checked = gson.getAdapter(Boolean.class).read(reader);
                    continue;
                }
            } else if (fieldId == 389) {
                if (hasValue) {
                    orderHistoryItem.note = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    continue;
                }
                orderHistoryItem.note = null;
            } else {
                // Unknown ids have their whole value skipped, nested objects included, so extra
                // input fields do not stop parsing.
                reader.skipValue();
                continue;
            }
            // Consumes the null of a known field; the non-null branches continue past it because
            // they have already read their value.
            reader.nextNull();
        }
        reader.endObject();
        return orderHistoryItem;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        }
        else {
            OrderHistoryItem item = (OrderHistoryItem) value;
            Gson gson = this.gson;
            FieldNameWriter fieldNameWriter = this.fieldNameWriter;
            writer.beginObject();
            // checked is written on every call with no guard, ahead of the other fields.
            fieldNameWriter.writeFieldName(writer, 479);
            writer.value(item.checked);
            // The guard skips detail only when it is the very item being written, so a null detail
            // is still named and handed to the adapter from GsonAdapters.adapterFor.
            if ((Object) item != item.detail) {
                fieldNameWriter.writeFieldName(writer, 54);
                Class<OrderHistoryDetailResult.HistoryDetail> detailClass = OrderHistoryDetailResult.HistoryDetail.class;
                OrderHistoryDetailResult.HistoryDetail detail = item.detail;
                GsonAdapters.adapterFor(gson, detailClass, detail).write(writer, detail);
            }

            // orderNo and note are Strings and can never be the same reference as the item, so
            // both are always written, a null one passed to the writer as null.
            if ((Object) item != item.orderNo) {
                fieldNameWriter.writeFieldName(writer, 99);
                writer.value(item.orderNo);
            }

            if ((Object) item != item.note) {
                fieldNameWriter.writeFieldName(writer, 44);
                writer.value(item.note);
            }

            writer.endObject();
        }
    }
}
