/*
 * Maps the reward result model to JSON and back. The model's writeTo and readFrom do the field
 * work, while the adapter handles null and supplies the Gson instance and the field-name and
 * field-id helpers stored once by the constructor.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.QueryRewardResult;

import java.io.IOException;

public final class QueryRewardResultTypeAdapter extends TypeAdapter implements ParcelAdapter {

  private Gson gson;
  private FieldNameWriter fieldNameWriter;
  private FieldIdReader fieldIdReader;

  public QueryRewardResultTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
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
    QueryRewardResult src = (QueryRewardResult) value;
    FieldNameWriter fieldNameWriter = this.fieldNameWriter;
    src.writeTo(gson, out, fieldNameWriter);
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    // A new result is built for each call and filled from the stream, so fields missing from the
    // JSON keep the values the constructor gives them.
    QueryRewardResult target = new QueryRewardResult();
    target.readFrom(gson, in, fieldIdReader);
    return target;
  }
}
