/*
 * Serializes and parses ReceiptInfoResult.InfoResult.ReceiptList by hand. write emits its fields
 * under names from FieldNameWriter, and read maps each property name to an id through
 * FieldNameResolver and switches on it. The six string fields follow one pattern, while amount and
 * status are ints read with nextInt. The same field carries different ids in each direction:
 * amount is written as 61 but matched as 84, so a change to one side does not carry over to the
 * other.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.ReceiptInfoResult;

import java.io.IOException;

public final class ReceiptListAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldNameResolver nameResolver;
    private FieldNameWriter nameWriter;

    public ReceiptListAdapter(Gson gson, FieldNameResolver nameResolver, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.nameResolver = nameResolver;
        this.nameWriter = nameWriter;
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        ReceiptInfoResult.InfoResult.ReceiptList receiptList = (ReceiptInfoResult.InfoResult.ReceiptList) value;
        FieldNameWriter fieldNameWriter = this.nameWriter;
        jsonWriter.beginObject();
        // amount and status are written with no self-reference check, since an int can never be
        // the model itself, and are boxed to use the Number overload of value.
        fieldNameWriter.writeName(jsonWriter, 61);
        jsonWriter.value(Integer.valueOf(receiptList.amount));
        // a field is only skipped when it refers to the object itself
        if (receiptList.orderNo != (Object) receiptList) {
            fieldNameWriter.writeName(jsonWriter, 23);
            // A null string goes out as a JSON null, and the writer's serializeNulls setting keeps
            // or drops it along with its name.
            jsonWriter.value(receiptList.orderNo);
        }
        if (receiptList.receiptDate != (Object) receiptList) {
            fieldNameWriter.writeName(jsonWriter, 441);
            jsonWriter.value(receiptList.receiptDate);
        }
        if (receiptList.receiptNo != (Object) receiptList) {
            fieldNameWriter.writeName(jsonWriter, 321);
            jsonWriter.value(receiptList.receiptNo);
        }
        if (receiptList.returnCode != (Object) receiptList) {
            fieldNameWriter.writeName(jsonWriter, 150);
            jsonWriter.value(receiptList.returnCode);
        }
        fieldNameWriter.writeName(jsonWriter, 457);
        jsonWriter.value(Integer.valueOf(receiptList.status));
        if (receiptList.taxId != (Object) receiptList) {
            fieldNameWriter.writeName(jsonWriter, 383);
            jsonWriter.value(receiptList.taxId);
        }
        if (receiptList.type != (Object) receiptList) {
            fieldNameWriter.writeName(jsonWriter, 249);
            jsonWriter.value(receiptList.type);
        }
        jsonWriter.endObject();
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        ReceiptInfoResult.InfoResult.ReceiptList receiptList = new ReceiptInfoResult.InfoResult.ReceiptList();
        FieldNameResolver fieldNameResolver = this.nameResolver;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // field names are resolved to numeric ids
            int nextId = fieldNameResolver.nextId(jsonReader);
            // Peeked without consuming, so each case can still read the value or leave the null
            // for nextNull.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (nextId) {
                case 32:
                    if (notNull) {
                        // Boolean tokens are kept as "true" or "false" and number tokens as their
                        // text, so 12345678 becomes "12345678".
                        receiptList.taxId = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        // Unlike the int fields, string fields are explicitly set to null when the
                        // JSON value is null.
                        receiptList.taxId = null;
                        break;
                    }
                case 84:
                    if (notNull) {
                        try {
                            // nextInt takes an integer number or a numeric string, so "42" yields
                            // 42. A value of 4.5, "abc" or a number beyond the int range raises
                            // NumberFormatException.
                            receiptList.amount = jsonReader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            // Rethrown as JsonSyntaxException so callers see Gson's error type for
                            // malformed data.
                            throw new JsonSyntaxException(e);
                        }
                    }
                    // A null amount keeps the field's current value, which is the constructor's
                    // unless an earlier duplicate key set it, and falls through to nextNull.
                    break;
                case 168:
                    if (notNull) {
                        receiptList.receiptNo = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        receiptList.receiptNo = null;
                        break;
                    }
                case 195:
                    if (notNull) {
                        receiptList.orderNo = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        receiptList.orderNo = null;
                        break;
                    }
                case 357:
                    if (notNull) {
                        receiptList.returnCode = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        receiptList.returnCode = null;
                        break;
                    }
                case 359:
                    if (notNull) {
                        try {
                            receiptList.status = jsonReader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    // Same as amount: a null status keeps its current value.
                    break;
                case 477:
                    if (notNull) {
                        receiptList.receiptDate = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        receiptList.receiptDate = null;
                        break;
                    }
                case 478:
                    if (notNull) {
                        receiptList.type = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        receiptList.type = null;
                        break;
                    }
                default:
                    // Properties with unknown ids are skipped whole.
                    jsonReader.skipValue();
                    continue;
            }
            // Only a case that saw a JSON null breaks to here, so this always consumes exactly
            // that null.
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        return receiptList;
    }
}
