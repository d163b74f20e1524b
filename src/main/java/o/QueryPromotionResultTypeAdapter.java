/*
 * Serializes the promotion entry nested inside the promotion result, not the result itself. Each
 * field is handled by the entry's writeTo and readFrom, which receive the injected Gson,
 * field-name writer and field-id reader.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class QueryPromotionResultTypeAdapter extends TypeAdapter implements ParcelAdapter {

  private Gson gson;
  private FieldNameWriter fieldNameWriter;
  private FieldIdReader fieldIdReader;

  public QueryPromotionResultTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
    this.gson = gson;
    this.fieldIdReader = fieldIdReader;
    this.fieldNameWriter = fieldNameWriter;
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    com.jaldara.tw.net.result.QueryPromotionResult.QueryPromotion src = (com.jaldara.tw.net.result.QueryPromotionResult.QueryPromotion) value;
    FieldNameWriter fieldNameWriter = this.fieldNameWriter;
    src.writeTo(gson, out, fieldNameWriter);
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    // A JSON null is consumed rather than only peeked, so the reader ends up past it, and the
    // adapter returns null instead of an empty entry.
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    // Each non-null read fills a fresh entry, so fields absent from the JSON keep what the
    // constructor sets.
    com.jaldara.tw.net.result.QueryPromotionResult.QueryPromotion target = new com.jaldara.tw.net.result.QueryPromotionResult.QueryPromotion();
    target.readFrom(gson, in, fieldIdReader);
    return target;
  }
}
