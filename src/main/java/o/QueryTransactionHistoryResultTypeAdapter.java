/*
 * Adapts the transaction-history result model for Gson. Writing and reading go through the model's
 * writeTo and readFrom, which receive the Gson instance and the name writer or id reader stored by
 * the constructor. The adapter itself only maps JSON null to a null result and back.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;

import java.io.IOException;

public final class QueryTransactionHistoryResultTypeAdapter extends TypeAdapter implements ParcelAdapter {

  private Gson gson;
  private FieldNameWriter fieldNameWriter;
  private FieldIdReader fieldIdReader;

  public QueryTransactionHistoryResultTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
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
    // The cast throws ClassCastException for any other type, before any output is produced.
    QueryTransactionHistoryResult src = (com.jaldara.tw.net.result.QueryTransactionHistoryResult) value;
    FieldNameWriter fieldNameWriter = this.fieldNameWriter;
    src.writeTo(gson, out, fieldNameWriter);
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    QueryTransactionHistoryResult target = new QueryTransactionHistoryResult();
    target.readFrom(gson, in, fieldIdReader);
    return target;
  }
}
