/*
 * Bridges Gson to RewardPromotionImageResult, which does its own field-by-field work. write hands
 * the writer, Gson and FieldNameWriter to writeTo, and read creates an empty result and lets
 * readFrom fill it using FieldNameResolver. This adapter handles only JSON null itself, in both
 * directions.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.RewardPromotionImageResult;

import java.io.IOException;

public final class RewardPromotionImageResultAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldNameWriter nameWriter;
    private FieldNameResolver resolver;

    public RewardPromotionImageResultAdapter(Gson gson, FieldNameResolver resolver, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.resolver = resolver;
        this.nameWriter = nameWriter;
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else {
            ((RewardPromotionImageResult) value).writeTo(this.gson, jsonWriter, this.nameWriter);
        }
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        RewardPromotionImageResult rewardPromotionImageResult = new RewardPromotionImageResult();
        // readFrom works on the fresh instance in place, and the adapter returns that same
        // instance.
        rewardPromotionImageResult.readFrom(this.gson, jsonReader, this.resolver);
        return rewardPromotionImageResult;
    }
}
