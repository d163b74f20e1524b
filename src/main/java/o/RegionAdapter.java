/*
 * Converts StoreResult.Region objects to and from JSON by numeric field ids. write emits cityId,
 * regionId, regionName and sort under NameWriter ids. read turns each key into an id through the
 * FieldIdReader and fills a fresh Region. The ids differ by direction for the same field, so
 * cityId is 305 going out and 64 coming in. cityId and sort use the same ids here as in
 * CityAdapter on both sides. Strings take booleans as text, sort is parsed with nextInt, and
 * unmatched keys are skipped.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.StoreResult;

import java.io.IOException;

public final class RegionAdapter extends TypeAdapter implements NamedTypeAdapter {

  private Gson gson;
  private FieldIdReader frames;
  private NameWriter nameWriter;

  public RegionAdapter(Gson gson, FieldIdReader frames, NameWriter nameWriter) {
    this.gson = gson;
    this.frames = frames;
    this.nameWriter = nameWriter;
  }

  @Override public final void write(final JsonWriter out, final Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    // Any value that is not a Region fails this cast with ClassCastException.
    StoreResult.Region obj = (StoreResult.Region) value;
    NameWriter nameWriter = this.nameWriter;
    out.beginObject();

    if ((Object) obj != obj.cityId) {
      nameWriter.writeName(out, 305);
      out.value(obj.cityId);
    }

    if ((Object) obj != obj.regionId) {
      nameWriter.writeName(out, 149);
      out.value(obj.regionId);
    }

    if ((Object) obj != obj.regionName) {
      nameWriter.writeName(out, 109);
      out.value(obj.regionName);
    }

    // sort is written on every call, with no check.
    nameWriter.writeName(out, 462);
    out.value(Integer.valueOf(obj.sort));
    out.endObject();
  }

  @Override public final Object read(final JsonReader in) throws IOException {
    // A top-level null consumes the token and returns null.
    if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
      in.skipValue();
      return null;
    }

    StoreResult.Region obj = new StoreResult.Region();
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
              // Quoted numbers are accepted, so "3" gives 3, while a fraction such as 3.5 ends in
              // JsonSyntaxException.
              obj.sort = in.nextInt();
              continue;
            } catch (NumberFormatException e) {
              throw new com.google.gson.JsonSyntaxException(e);
            }
          }
          // A null sort keeps its default value and falls through to nextNull.
          break;
        }
        case 217: {
          if (flag) {
            // A boolean is kept as "true" or "false", and any other scalar is read as its text.
            obj.regionId = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
            continue;
          }
          obj.regionId = null;
          break;
        }
        case 3: {
          if (flag) {
            obj.regionName = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
            continue;
          }
          obj.regionName = null;
          break;
        }
        case 64: {
          if (flag) {
            obj.cityId = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
            continue;
          }
          obj.cityId = null;
          break;
        }
        default: {
          in.skipValue();
          continue;
        }
      }
      // Reached only from a break, that is for a null value, which is consumed here.
      in.nextNull();
    }
    in.endObject();

    return obj;
  }
}
