/*
 * Converts StoreResult.Icon objects to and from JSON, keying fields by numeric ids rather than
 * string names. write emits fieldName and iconURL under NameWriter ids 206 and 236. read maps each
 * key through the FieldIdReader, sets fieldName for id 468 and iconURL for id 368, and skips any
 * other key. A JSON null for either field sets it to null, and a top-level null returns null.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.StoreResult;

import java.io.IOException;

public final class IconAdapter extends TypeAdapter implements NamedTypeAdapter {

  private Gson gson;
  private FieldIdReader frames;
  private NameWriter nameWriter;

  public IconAdapter(Gson gson, FieldIdReader frames, NameWriter nameWriter) {
    this.gson = gson;
    this.frames = frames;
    this.nameWriter = nameWriter;
  }

  @Override public final void write(final JsonWriter out, final Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    // Any value other than an Icon fails this cast with ClassCastException.
    StoreResult.Icon obj = (StoreResult.Icon) value;
    NameWriter nameWriter = this.nameWriter;
    out.beginObject();

    if ((Object) obj != obj.fieldName) {
      nameWriter.writeName(out, 206);
      out.value(obj.fieldName);
    }

    if ((Object) obj != obj.iconURL) {
      nameWriter.writeName(out, 236);
      out.value(obj.iconURL);
    }

    out.endObject();
  }

  @Override public final Object read(final JsonReader in) throws IOException {
    if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
      in.skipValue();
      return null;
    }

    StoreResult.Icon obj = new StoreResult.Icon();
    FieldIdReader frames = this.frames;
    in.beginObject();
    while (in.hasNext()) {
      int fieldId = frames.nextFieldId(in);
      boolean flag = in.peek() != com.google.gson.stream.JsonToken.NULL;
      // Fields are matched by the numeric ids of the reader's name table; a JSON null is consumed after the switch.
      switch (fieldId) {
        case 468: {
          if (flag) {
            // A boolean value is stored as the text "true" or "false".
            obj.fieldName = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
            continue;
          }
          obj.fieldName = null;
          break;
        }
        case 368: {
          if (flag) {
            obj.iconURL = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
            continue;
          }
          obj.iconURL = null;
          break;
        }
        default: {
          in.skipValue();
          continue;
        }
      }
      // Reached only after a null value, which must be consumed before the next key is read.
      in.nextNull();
    }
    in.endObject();

    return obj;
  }
}
