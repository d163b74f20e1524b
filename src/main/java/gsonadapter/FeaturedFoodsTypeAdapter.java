/*
 * Converts OrderMenuCategoryResult.OrderMenuCategory.Featured.Foods to and from JSON by leaving
 * all field work to the model's own writeFields and readFields. It passes them the shared Gson and
 * the id-based name writer or reader. The adapter itself handles only a JSON null on either side.
 */
package gsonadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.io.IOException;

public final class FeaturedFoodsTypeAdapter extends TypeAdapter
    implements GeneratedAdapter {
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNameWriter nameWriter;

  public FeaturedFoodsTypeAdapter(Gson gson, FieldIdReader fieldIdReader,
      FieldNameWriter fieldNameWriter) {
    this.gson = gson;
    this.idReader = fieldIdReader;
    this.nameWriter = fieldNameWriter;
  }

  @Override
  public final void write(JsonWriter out, Object value)
      throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      OrderMenuCategoryResult.OrderMenuCategory.Featured.Foods target =
          (OrderMenuCategoryResult.OrderMenuCategory.Featured.Foods) value;
      // No beginObject is emitted here, so writeFields must write the whole JSON value.
      target.writeFields(this.gson, out, this.nameWriter);
    }
  }

  @Override
  public final Object read(JsonReader jsonReader) throws IOException {
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.skipValue();
      return null;
    } else {
      OrderMenuCategoryResult.OrderMenuCategory.Featured.Foods target =
          new OrderMenuCategoryResult.OrderMenuCategory.Featured.Foods();
      // readFields starts at the value's first token and must consume the whole object before
      // returning.
      target.readFields(this.gson, jsonReader, this.idReader);
      return target;
    }
  }
}
