/*
 * Converts StoreResult.City objects to and from JSON with Gson's streaming API, keying fields by
 * numeric ids instead of string names. write emits the fields under ids given to the NameWriter.
 * read turns each incoming key into an id through the FieldIdReader and fills a fresh City from
 * the matching case. The ids differ between the two directions for the same field: cityId is 305
 * when written and 64 when read, so one set cannot stand in for the other. Keys with no matching
 * id are skipped.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.StoreResult;

import java.io.IOException;

public final class CityAdapter extends TypeAdapter implements NamedTypeAdapter {

  private Gson gson;
  /**
   * Maps each incoming key to the id that the switch in read tests.
   */
  private FieldIdReader frames;
  /**
   * Writes the key for a numeric id ahead of each value in write.
   */
  private NameWriter nameWriter;

  public CityAdapter(Gson gson, FieldIdReader frames, NameWriter nameWriter) {
    this.gson = gson;
    this.frames = frames;
    this.nameWriter = nameWriter;
  }

  @Override public final void write(final JsonWriter out, final Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    // Any value that is not a City fails this cast with ClassCastException.
    StoreResult.City obj = (StoreResult.City) value;
    NameWriter nameWriter = this.nameWriter;
    out.beginObject();

    if ((Object) obj != obj.cityId) {
      nameWriter.writeName(out, 305);
      out.value(obj.cityId);
    }

    if ((Object) obj != obj.cityName) {
      nameWriter.writeName(out, 177);
      out.value(obj.cityName);
    }

    // sort has no check and is written on every call.
    nameWriter.writeName(out, 462);
    out.value(Integer.valueOf(obj.sort));
    out.endObject();
  }

  @Override public final Object read(final JsonReader in) throws IOException {
    // A top-level JSON null yields a null City, not an empty one.
    if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
      in.skipValue();
      return null;
    }

    StoreResult.City obj = new StoreResult.City();
    FieldIdReader frames = this.frames;
    in.beginObject();
    while (in.hasNext()) {
      int fieldId = frames.nextFieldId(in);
      boolean flag = in.peek() != com.google.gson.stream.JsonToken.NULL;
      // Fields are matched by the numeric ids of the reader's name table; a JSON null is consumed after the switch.
      switch (fieldId) {
        case 216: {
          if (flag) {
            try {
              // nextInt also accepts a quoted number, so "7" gives 7, while 7.5 or "abc" raise
              // NumberFormatException, which is rethrown as JsonSyntaxException.
              obj.sort = in.nextInt();
              continue;
            } catch (NumberFormatException e) {
              throw new com.google.gson.JsonSyntaxException(e);
            }
          }
          // A null sort keeps its default value, and the break leads to the nextNull call below.
          break;
        }
        case 64: {
          if (flag) {
            // A JSON true or false is stored as the text "true" or "false", and numbers are kept
            // as their text by nextString.
            obj.cityId = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
            continue;
          }
          obj.cityId = null;
          break;
        }
        case 484: {
          if (flag) {
            obj.cityName = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
            continue;
          }
          obj.cityName = null;
          break;
        }
        default: {
          in.skipValue();
          continue;
        }
      }
      // Only a break reaches this line, and a break happens only for a null value, so the null is
      // consumed and the loop can read the next key.
      in.nextNull();
    }
    in.endObject();

    return obj;
  }
}
