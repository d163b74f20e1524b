/*
 * Converts OrderItemResult.ReusableCup objects to and from JSON, keying fields by numeric ids.
 * write emits the six fields under NameWriter ids. read maps each key through the FieldIdReader
 * and fills a new ReusableCup by id. The string fields take booleans as text, the two flags go
 * through Gson's Boolean adapter, and the unit price goes through nextInt. A JSON null clears a
 * string field but leaves the flags and the price as they were.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderItemResult;

import java.io.IOException;

public final class OrderItemReusableCupAdapter extends TypeAdapter implements NamedTypeAdapter {

  private Gson gson;
  private FieldIdReader frames;
  private NameWriter nameWriter;

  public OrderItemReusableCupAdapter(Gson gson, FieldIdReader frames, NameWriter nameWriter) {
    this.gson = gson;
    this.frames = frames;
    this.nameWriter = nameWriter;
  }

  @Override public final void write(final JsonWriter out, final Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    // Anything that is not a ReusableCup fails this cast with ClassCastException.
    OrderItemResult.ReusableCup obj = (OrderItemResult.ReusableCup) value;
    NameWriter nameWriter = this.nameWriter;
    out.beginObject();

    // isCustomSelected and reusableCupStatus are written on every call, with no check.
    nameWriter.writeName(out, 435);
    out.value(obj.isCustomSelected);
    if ((Object) obj != obj.reusableCupId) {
      nameWriter.writeName(out, 468);
      out.value(obj.reusableCupId);
    }

    if ((Object) obj != obj.reusableCupName) {
      nameWriter.writeName(out, 185);
      out.value(obj.reusableCupName);
    }

    nameWriter.writeName(out, 469);
    out.value(obj.reusableCupStatus);
    if ((Object) obj != obj.reusableCupType) {
      nameWriter.writeName(out, 212);
      out.value(obj.reusableCupType);
    }

    nameWriter.writeName(out, 316);
    out.value(Integer.valueOf(obj.reusableCupUnitPrice));
    out.endObject();
  }

  @Override public final Object read(final JsonReader in) throws IOException {
    if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
      in.skipValue();
      return null;
    }

    OrderItemResult.ReusableCup obj = new OrderItemResult.ReusableCup();
    // The Boolean adapter comes from this Gson instance, so whatever Boolean handling it is
    // configured with applies to both flag fields.
    Gson gson = this.gson;
    FieldIdReader frames = this.frames;
    in.beginObject();
    while (in.hasNext()) {
      int fieldId = frames.nextFieldId(in);
      boolean flag = in.peek() != com.google.gson.stream.JsonToken.NULL;
      // Fields are matched by the numeric ids of the reader's name table; a JSON null is consumed after the switch.
      switch (fieldId) {
        case 452: {
          if (flag) {
            // With Gson's default Boolean adapter a string is parsed as well, so "true" gives true
            // and any other text gives false.
            obj.isCustomSelected = gson.<java.lang.Boolean>getAdapter(java.lang.Boolean.class).read(in);
            continue;
          }
          // A null flag keeps its prior value, and the null is consumed after the switch.
          break;
        }
        case 314: {
          if (flag) {
            obj.reusableCupId = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
            continue;
          }
          obj.reusableCupId = null;
          break;
        }
        case 182: {
          if (flag) {
            obj.reusableCupName = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
            continue;
          }
          obj.reusableCupName = null;
          break;
        }
        case 230: {
          if (flag) {
            obj.reusableCupStatus = gson.<java.lang.Boolean>getAdapter(java.lang.Boolean.class).read(in);
            continue;
          }
          break;
        }
        case 375: {
          if (flag) {
            obj.reusableCupType = in.peek() != com.google.gson.stream.JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
            continue;
          }
          obj.reusableCupType = null;
          break;
        }
        case 117: {
          if (flag) {
            try {
              // A non-integer price such as 12.5 raises NumberFormatException, which is rethrown
              // as JsonSyntaxException.
              obj.reusableCupUnitPrice = in.nextInt();
              continue;
            } catch (NumberFormatException e) {
              throw new com.google.gson.JsonSyntaxException(e);
            }
          }
          // A null price keeps its default value.
          break;
        }
        default: {
          in.skipValue();
          continue;
        }
      }
      // Runs only for null values, consuming them so the next nextFieldId call finds a key.
      in.nextNull();
    }
    in.endObject();

    return obj;
  }
}
