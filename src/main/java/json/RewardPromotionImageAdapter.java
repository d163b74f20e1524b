/*
 * Maps RewardPromotionImageResult.RewardPromotionImage to and from JSON by hand. write emits the
 * two string fields and the int ImageSort under names that FieldNameWriter builds from numeric
 * ids. read resolves each property name to an id with FieldNameResolver, fills the matching field
 * and skips ids it does not know. The numbers differ by direction, so ImagePath is written under
 * 393 but matched on 37.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.RewardPromotionImageResult;

import java.io.IOException;

public final class RewardPromotionImageAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldNameWriter nameWriter;
    private FieldNameResolver resolver;

    public RewardPromotionImageAdapter(Gson gson, FieldNameResolver resolver, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.resolver = resolver;
        this.nameWriter = nameWriter;
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        RewardPromotionImageResult.RewardPromotionImage rewardPromotionImage = (RewardPromotionImageResult.RewardPromotionImage) value;
        FieldNameWriter fieldNameWriter = this.nameWriter;
        jsonWriter.beginObject();
        // a field is only skipped when it refers to the object itself
        if (rewardPromotionImage.ImageLink != (Object) rewardPromotionImage) {
            fieldNameWriter.writeName(jsonWriter, 244);
            // A null string becomes a JSON null, which the writer's serializeNulls setting keeps
            // or drops together with its name.
            jsonWriter.value(rewardPromotionImage.ImageLink);
        }
        if (rewardPromotionImage.ImagePath != (Object) rewardPromotionImage) {
            fieldNameWriter.writeName(jsonWriter, 393);
            jsonWriter.value(rewardPromotionImage.ImagePath);
        }
        fieldNameWriter.writeName(jsonWriter, 171);
        // ImageSort is always written, so an image read from input that lacked it comes back out
        // with the constructor's value.
        jsonWriter.value(Integer.valueOf(rewardPromotionImage.ImageSort));
        jsonWriter.endObject();
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        RewardPromotionImageResult.RewardPromotionImage rewardPromotionImage = new RewardPromotionImageResult.RewardPromotionImage();
        FieldNameResolver fieldNameResolver = this.resolver;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // field names are resolved to numeric ids
            int nextId = fieldNameResolver.nextId(jsonReader);
            // Peeked, not consumed, so a null can be left for nextNull after the switch.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (nextId) {
                case 37:
                    if (notNull) {
                        // A boolean token is stored as "true" or "false"; continue skips nextNull
                        // because the value has been read.
                        rewardPromotionImage.ImagePath = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        rewardPromotionImage.ImagePath = null;
                        break;
                    }
                case 210:
                    if (notNull) {
                        try {
                            // nextInt accepts 3 or "3" alike and throws NumberFormatException for
                            // 3.5 or for text.
                            rewardPromotionImage.ImageSort = jsonReader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            // Rethrown as JsonSyntaxException, Gson's type for malformed input.
                            throw new JsonSyntaxException(e);
                        }
                    }
                    // A null ImageSort leaves the current value untouched.
                    break;
                case 344:
                    if (notNull) {
                        rewardPromotionImage.ImageLink = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        rewardPromotionImage.ImageLink = null;
                        break;
                    }
                default:
                    jsonReader.skipValue();
                    continue;
            }
            // Only reached by a break taken on a JSON null, so the next token is that null.
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        return rewardPromotionImage;
    }
}
