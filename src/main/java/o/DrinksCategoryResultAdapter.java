/*
 * Bridges Gson to DrinksCategoryResult, which does its own JSON work. write passes the value, gson
 * and fieldNames to writeTo, and read builds a fresh instance and hands it the reader, gson and
 * fieldIdReader through readFrom. Both directions turn a JSON null into a Java null before
 * delegating, so writeTo and readFrom only ever receive non-null values.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.DrinksCategoryResult;

import java.io.IOException;

public final class DrinksCategoryResultAdapter extends TypeAdapter implements JsonFieldAdapter {
  private Gson gson;

  private FieldIdReader fieldIdReader;

  private FieldNames fieldNames;

  public DrinksCategoryResultAdapter(Gson gson, FieldIdReader fieldIdReader,
      FieldNames fieldNames) {
    this.gson = gson;
    this.fieldIdReader = fieldIdReader;
    this.fieldNames = fieldNames;
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    ((DrinksCategoryResult) value).writeTo(gson, out, fieldNames);
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    DrinksCategoryResult object = new DrinksCategoryResult();
    object.readFrom(gson, in, fieldIdReader);
    return object;
  }
}
