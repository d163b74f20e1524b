/*
 * Converts the member result model to and from JSON by handing the stream to the model's own
 * writeTo and readFrom methods. Those methods receive the shared Gson along with the field-name
 * writer or field-id reader given to the constructor. The adapter itself only handles a top-level
 * JSON null on either side.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.QueryMemberIgnifyResult;

import java.io.IOException;

public final class QueryMemberIgnifyResultTypeAdapter extends TypeAdapter implements ParcelAdapter {

  private Gson gson;
  private FieldNameWriter fieldNameWriter;
  private FieldIdReader fieldIdReader;

  public QueryMemberIgnifyResultTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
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
    // Any value that isn't this result type fails here with a ClassCastException before anything
    // is written.
    QueryMemberIgnifyResult src = (com.jaldara.tw.net.result.QueryMemberIgnifyResult) value;
    FieldNameWriter fieldNameWriter = this.fieldNameWriter;
    src.writeTo(gson, out, fieldNameWriter);
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    QueryMemberIgnifyResult target = new QueryMemberIgnifyResult();
    target.readFrom(gson, in, fieldIdReader);
    return target;
  }
}
