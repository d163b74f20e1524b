/*
 * Reads and writes ReloadResultItem.ReloadOutput objects as flat JSON objects for Gson, with field
 * names resolved to numeric ids by a FieldNameReader and written back through a FieldNameWriter.
 * The read loop switches on sixteen ids: twelve fill String fields, four fill int fields, and
 * unknown ids are skipped. The write side emits all sixteen fields in a fixed order that differs
 * from the read order and uses its own set of ids.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.ReloadResultItem;

import java.io.IOException;

public final class ReloadResultItemTypeAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldNameReader fieldNameReader;
    private FieldNameWriter fieldNameWriter;

    public ReloadResultItemTypeAdapter(final Gson gson, final FieldNameReader fieldNameReader, final FieldNameWriter fieldNameWriter) {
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
        // Only a ReloadOutput is built and returned here, never a ReloadResultItem itself.
        ReloadResultItem.ReloadOutput reloadOutput = new ReloadResultItem.ReloadOutput();
        FieldNameReader fieldNameReader = this.fieldNameReader;
        reader.beginObject();
        while (reader.hasNext()) {
            // Field names are resolved to numeric ids
            int fieldId = fieldNameReader.readFieldId(reader);
            // 1 when the value is not a JSON null, 0 otherwise; the cases only test it against 0.
            int hasValue = reader.peek() != JsonToken.NULL ? 1 : 0;
            // Inside each case, continue means the value was consumed and moves on to the next
            // name, while break means a JSON null remains for the nextNull after the switch.
            switch (fieldId) {
                case 11:
                    if (hasValue != 0) {
                        // A boolean is kept as "true" or "false"; nextString also turns a number
                        // token such as 1005 into "1005" and throws IllegalStateException for an
                        // object or array.
                        reloadOutput.transactionId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    // An explicit null overwrites any earlier transactionId, since a repeated key
                    // is simply read again.
                    reloadOutput.transactionId = null;
                    break;
                case 27:
                    if (hasValue != 0) {
                        reloadOutput.channel = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    reloadOutput.channel = null;
                    break;
                case 45:
                    if (hasValue != 0) {
                        reloadOutput.storeId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    reloadOutput.storeId = null;
                    break;
                case 89:
                    if (hasValue != 0) {
                        reloadOutput.reloadDate = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    reloadOutput.reloadDate = null;
                    break;
                case 101:
                    if (hasValue != 0) {
                        try {
                            // nextInt accepts 150 or "150" but throws NumberFormatException for
                            // 1.5 or a value beyond the int range; that is rethrown as
                            // JsonSyntaxException so Gson reports malformed JSON.
                            reloadOutput.pointsBefore = reader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    // A null pointsBefore is never assigned; break leaves the int at its
                    // constructed value and nextNull consumes the token.
                    break;
                case 109:
                    if (hasValue != 0) {
                        try {
                            reloadOutput.pointsAdded = reader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    break;
                case 147:
                    if (hasValue != 0) {
                        reloadOutput.code = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    reloadOutput.code = null;
                    break;
                case 233:
                    if (hasValue != 0) {
                        reloadOutput.traceId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    reloadOutput.traceId = null;
                    break;
                case 247:
                    if (hasValue != 0) {
                        reloadOutput.cardNo = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    reloadOutput.cardNo = null;
                    break;
                case 255:
                    if (hasValue != 0) {
                        reloadOutput.currency = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    reloadOutput.currency = null;
                    break;
                case 269:
                    if (hasValue != 0) {
                        reloadOutput.message = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    reloadOutput.message = null;
                    break;
                case 311:
                    if (hasValue != 0) {
                        try {
                            // A signed string such as "-20" parses to -20; no range check is
                            // applied after reading.
                            reloadOutput.balance = reader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    break;
                case 327:
                    if (hasValue != 0) {
                        reloadOutput.reloadTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    reloadOutput.reloadTime = null;
                    break;
                case 418:
                    if (hasValue != 0) {
                        reloadOutput.cardType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    reloadOutput.cardType = null;
                    break;
                case 471:
                    if (hasValue != 0) {
                        reloadOutput.note = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    reloadOutput.note = null;
                    break;
                case 487:
                    if (hasValue != 0) {
                        try {
                            // amount is an int, so a fractional input like 99.5 fails here rather
                            // than being rounded.
                            reloadOutput.amount = reader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    break;
                default:
                    // Any id outside the sixteen cases has its value skipped whole, including
                    // nested objects or arrays.
                    reader.skipValue();
                    continue;
            }
            // Reached only through break, which happens only when a known field holds a JSON null.
            reader.nextNull();
        }
        reader.endObject();
        return reloadOutput;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        }
        else {
            // The cast throws ClassCastException if the value is not a ReloadOutput.
            ReloadResultItem.ReloadOutput output = (ReloadResultItem.ReloadOutput) value;
            FieldNameWriter fieldNameWriter = this.fieldNameWriter;
            writer.beginObject();
            // A String field can never be the same reference as the output object, so each of
            // these guards passes and the field is written, a null one through writer.value as a
            // null value.
            if ((Object) output != output.code) {
                fieldNameWriter.writeFieldName(writer, 453);
                writer.value(output.code);
            }

            if ((Object) output != output.message) {
                fieldNameWriter.writeFieldName(writer, 379);
                writer.value(output.message);
            }

            if ((Object) output != output.reloadDate) {
                fieldNameWriter.writeFieldName(writer, 475);
                writer.value(output.reloadDate);
            }

            if ((Object) output != output.reloadTime) {
                fieldNameWriter.writeFieldName(writer, 279);
                writer.value(output.reloadTime);
            }

            // amount is written on every call as a number boxed via Integer.valueOf; 0 is written,
            // not omitted.
            fieldNameWriter.writeFieldName(writer, 152);
            writer.value(Integer.valueOf(output.amount));
            if ((Object) output != output.currency) {
                fieldNameWriter.writeFieldName(writer, 181);
                writer.value(output.currency);
            }

            // balance follows the same rule; the output order, code first and pointsBefore last,
            // has no effect on reading because ids are matched one at a time.
            fieldNameWriter.writeFieldName(writer, 10);
            writer.value(Integer.valueOf(output.balance));
            if ((Object) output != output.cardNo) {
                fieldNameWriter.writeFieldName(writer, 119);
                writer.value(output.cardNo);
            }

            if ((Object) output != output.cardType) {
                fieldNameWriter.writeFieldName(writer, 481);
                writer.value(output.cardType);
            }

            if ((Object) output != output.channel) {
                // Write ids are separate numbers from read ids for the same field, e.g. channel is
                // read on 27 but written with 1, so each side's number must match its own lookup
                // object.
                fieldNameWriter.writeFieldName(writer, 1);
                writer.value(output.channel);
            }

            if ((Object) output != output.traceId) {
                fieldNameWriter.writeFieldName(writer, 117);
                writer.value(output.traceId);
            }

            if ((Object) output != output.note) {
                fieldNameWriter.writeFieldName(writer, 400);
                writer.value(output.note);
            }

            if ((Object) output != output.transactionId) {
                fieldNameWriter.writeFieldName(writer, 155);
                writer.value(output.transactionId);
            }

            if ((Object) output != output.storeId) {
                fieldNameWriter.writeFieldName(writer, 243);
                writer.value(output.storeId);
            }

            // The two point counts close the object; endObject must follow the last value to
            // complete it.
            fieldNameWriter.writeFieldName(writer, 194);
            writer.value(Integer.valueOf(output.pointsAdded));
            fieldNameWriter.writeFieldName(writer, 124);
            writer.value(Integer.valueOf(output.pointsBefore));
            writer.endObject();
        }
    }
}
