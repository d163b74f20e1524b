/*
 * Converts ReusableList objects to and from JSON objects with one member, isReusableCupstock.
 * write always emits that member after passing a number to fieldNames.writeName. read fills the
 * member through Gson's own Boolean adapter when fieldIdReader returns the matching number.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderCalculateResult.OrderCalculate.MenuitemList.Details.ReusableList;

import java.io.IOException;

public final class ReusableListAdapter extends TypeAdapter implements JsonFieldAdapter {
  private Gson gson;

  private FieldIdReader fieldIdReader;

  private FieldNames fieldNames;

  public ReusableListAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNames fieldNames) {
    this.gson = gson;
    this.fieldIdReader = fieldIdReader;
    this.fieldNames = fieldNames;
  }

  @Override
  public final void write(JsonWriter out, Object object) throws IOException {
    if (object == null) {
      out.nullValue();
      return;
    }
    ReusableList value = (ReusableList) object;
    FieldNames fieldNames = this.fieldNames;
    out.beginObject();
    fieldNames.writeName(out, 405);
    out.value(value.isReusableCupstock);
    out.endObject();
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    // A JSON null gives a null result, not an empty ReusableList.
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    ReusableList object = new ReusableList();
    Gson gson = this.gson;
    FieldIdReader fieldIdReader = this.fieldIdReader;
    in.beginObject();
    while (in.hasNext()) {
      int fieldId = fieldIdReader.readFieldId(in);
      boolean isNotNull = in.peek() != JsonToken.NULL;
      switch (fieldId) {
        case 82: {
          if (isNotNull) {
            // Gson's Boolean adapter accepts true or false and also strings, which it parses with
            // Boolean.parseBoolean, so "true" gives true and any other text, such as "yes", gives
            // false.
            object.isReusableCupstock = gson.getAdapter(Boolean.class).read(in);
          } else {
            // A null only consumes the token, so the field keeps its constructor value.
            in.nextNull();
          }
          break;
        }
        default: {
          // Any other member is skipped whole, so extra keys do not stop parsing.
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return object;
  }
}
