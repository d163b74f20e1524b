/*
 * Maps QrCodeItem, which holds four string members, to and from a flat JSON object. Writing emits
 * each member under a name that the FieldNameWriter picks by index. Reading loops over the
 * incoming members, asks the AdapterProvider for each name's index, assigns the matching field and
 * skips the rest. The write and read indices for a field differ: code is 21 on write and 306 on
 * read.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.QrCodeItem;

import java.io.IOException;

public final class QrCodeItemTypeAdapter extends TypeAdapter implements GeneratedAdapter {
    private AdapterProvider adapterProvider;
    private Gson gson;
    private FieldNameWriter fieldWriter;

    public QrCodeItemTypeAdapter(Gson gson, AdapterProvider adapterProvider, FieldNameWriter fieldWriter) {
        this.gson = gson;
        this.adapterProvider = adapterProvider;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // Null writes JSON null, and read turns a JSON null back into null, so nulls survive a
        // round trip.
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        QrCodeItem qrCodeItem = (QrCodeItem) obj;
        FieldNameWriter fieldNameWriter = this.fieldWriter;
        jsonWriter.beginObject();
        // identity checks against the item itself always pass, so these fields are always written
        if ((Object) qrCodeItem != qrCodeItem.code) {
            fieldNameWriter.writeFieldName(jsonWriter, 21);
            // A null code is passed to JsonWriter.value(String), which writes null or, when the
            // writer's serializeNulls is off, omits the member along with its name.
            jsonWriter.value(qrCodeItem.code);
        }
        if ((Object) qrCodeItem != qrCodeItem.format) {
            fieldNameWriter.writeFieldName(jsonWriter, 348);
            jsonWriter.value(qrCodeItem.format);
        }
        if ((Object) qrCodeItem != qrCodeItem.content) {
            fieldNameWriter.writeFieldName(jsonWriter, 108);
            jsonWriter.value(qrCodeItem.content);
        }
        if ((Object) qrCodeItem != qrCodeItem.expireTime) {
            fieldNameWriter.writeFieldName(jsonWriter, 252);
            // expireTime is a string here, so it is written as text with no date or number
            // conversion.
            jsonWriter.value(qrCodeItem.expireTime);
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Members absent from the input leave the fields as the QrCodeItem constructor set them.
        QrCodeItem qrCodeItem = new QrCodeItem();
        AdapterProvider adapterProvider = this.adapterProvider;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int nextFieldIndex = adapterProvider.nextFieldIndex(jsonReader);
            // Peeking does not advance the reader, so the branch below still sees the value token.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            switch (nextFieldIndex) {
                case 169:
                    if (hasValue) {
                        // A boolean value becomes its text (true gives "true"), and a number such
                        // as 7 gives "7"; an object or array here makes nextString throw
                        // IllegalStateException.
                        qrCodeItem.content = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        // An explicit JSON null clears the field and consumes the token.
                        qrCodeItem.content = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 245:
                    if (hasValue) {
                        qrCodeItem.format = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        qrCodeItem.format = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 306:
                    if (hasValue) {
                        qrCodeItem.code = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        qrCodeItem.code = null;
                        jsonReader.nextNull();
                        break;
                    }
                case 470:
                    if (hasValue) {
                        qrCodeItem.expireTime = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        break;
                    } else {
                        qrCodeItem.expireTime = null;
                        jsonReader.nextNull();
                        break;
                    }
                default:
                    // Unknown members are skipped whole, nested values included.
                    jsonReader.skipValue();
                    break;
            }
        }
        // Closing the object leaves the reader just after it for the caller.
        jsonReader.endObject();
        return qrCodeItem;
    }
}
