/*
 * Converts PromotionVO objects, which hold three string fields, to and from JSON with the
 * streaming API and the numeric field-id helpers passed to the constructor. write emits each
 * string under its writer id. read matches each name's id against the three it knows, stores
 * non-null values as strings, sets a field to null on JSON null and skips any other name. A Java
 * null becomes a JSON null on write, and the reverse on read.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.PromotionResult.PromotionVO;

import java.io.IOException;

public final class PromotionVoTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldNameReader reflective;
    private FieldNameWriter readWriteHelper;

    public PromotionVoTypeAdapter(Gson gson, FieldNameReader reflective, FieldNameWriter readWriteHelper) {
        this.gson = gson;
        this.reflective = reflective;
        this.readWriteHelper = readWriteHelper;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        // A missing promotion is written as a single JSON null, which read maps back to null.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        PromotionVO promotionvo = (PromotionVO) value;
        FieldNameWriter readWriteHelper = this.readWriteHelper;
        jsonWriter.beginObject();
        // an object never equals its own field, so these blocks always run
        if ((Object) promotionvo != promotionvo.LargeImageUrl) {
            readWriteHelper.writeFieldName(jsonWriter, 20);
            // A null URL is passed to JsonWriter.value(String), which writes it as a JSON null
            // value, not as an empty string.
            jsonWriter.value(promotionvo.LargeImageUrl);
        }
        if ((Object) promotionvo != promotionvo.PromotionCode) {
            readWriteHelper.writeFieldName(jsonWriter, 295);
            jsonWriter.value(promotionvo.PromotionCode);
        }
        if ((Object) promotionvo != promotionvo.SmallImageUrl) {
            readWriteHelper.writeFieldName(jsonWriter, 143);
            jsonWriter.value(promotionvo.SmallImageUrl);
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        PromotionVO promotionvo = new PromotionVO();
        FieldNameReader fieldReader = this.reflective;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldId = fieldReader.readFieldId(jsonReader);
            // Peeked before the dispatch so the null test never consumes the value the branches
            // still need.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            if (fieldId != 80) {
                if (fieldId != 146) {
                    if (fieldId != 420) {
                        // Any name other than the three known ids is dropped along with its whole
                        // value, and continue skips the trailing nextNull.
                        jsonReader.skipValue();
                        continue;
                    } else if (notNull) {
                        // Boolean tokens are kept as the text "true" or "false", and number tokens
                        // as their digits, since nextString accepts both.
                        promotionvo.SmallImageUrl = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        // On JSON null the field is set to null, and control falls to nextNull to
                        // consume the token.
                        promotionvo.SmallImageUrl = null;
                    }
                } else if (notNull) {
                    promotionvo.PromotionCode = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    continue;
                } else {
                    promotionvo.PromotionCode = null;
                }
            } else if (notNull) {
                promotionvo.LargeImageUrl = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                continue;
            } else {
                promotionvo.LargeImageUrl = null;
            }
            // Reached only after a null branch; without it the null token would be read as the
            // next field name.
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        return promotionvo;
    }
}
