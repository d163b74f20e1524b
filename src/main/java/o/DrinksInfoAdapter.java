/*
 * Converts DrinksInfo objects to and from JSON with fifteen members: fourteen are read as strings
 * and sort is read as an int. write emits the fields in a fixed order and passes a number for each
 * to fieldNames.writeName before its value. read gets a number per member from fieldIdReader and
 * switches on it. The write and read numbers for a field need not agree, and one number can mean
 * different fields on each side: 361 comes before caffeine when writing but selects isDefault when
 * reading.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.DrinksInfo;

import java.io.IOException;

public final class DrinksInfoAdapter extends TypeAdapter implements JsonFieldAdapter {
  private Gson gson;

  private FieldIdReader fieldIdReader;

  private FieldNames fieldNames;

  public DrinksInfoAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNames fieldNames) {
    this.gson = gson;
    this.fieldIdReader = fieldIdReader;
    this.fieldNames = fieldNames;
  }

  /**
   * A null object becomes a JSON null; otherwise a single object is written with its fields in the
   * fixed order below.
   */
  @Override
  public final void write(JsonWriter out, Object object) throws IOException {
    if (object == null) {
      out.nullValue();
      return;
    }
    // The cast throws ClassCastException for any other type.
    DrinksInfo value = (DrinksInfo) object;
    FieldNames fieldNames = this.fieldNames;
    out.beginObject();
    // The object never equals one of its own fields, so every field is written.
    if (object != value.caffeine) {
      fieldNames.writeName(out, 361);
      out.value(value.caffeine);
    }
    if (object != value.calories) {
      fieldNames.writeName(out, 444);
      out.value(value.calories);
    }
    if (object != value.carbohydrate) {
      fieldNames.writeName(out, 25);
      out.value(value.carbohydrate);
    }
    if (object != value.id) {
      fieldNames.writeName(out, 42);
      out.value(value.id);
    }
    if (object != value.isDefault) {
      fieldNames.writeName(out, 51);
      out.value(value.isDefault);
    }
    if (object != value.price) {
      fieldNames.writeName(out, 325);
      out.value(value.price);
    }
    if (object != value.protein) {
      fieldNames.writeName(out, 37);
      out.value(value.protein);
    }
    if (object != value.psid) {
      fieldNames.writeName(out, 466);
      out.value(value.psid);
    }
    if (object != value.saturatedFat) {
      fieldNames.writeName(out, 445);
      out.value(value.saturatedFat);
    }
    if (object != value.sodium) {
      fieldNames.writeName(out, 130);
      out.value(value.sodium);
    }
    // sort is a primitive int, so it has no null check and is always written, boxed through
    // Integer.valueOf, with whatever value the object holds.
    fieldNames.writeName(out, 462);
    out.value(Integer.valueOf(value.sort));
    if (object != value.sugar) {
      fieldNames.writeName(out, 78);
      out.value(value.sugar);
    }
    if (object != value.title) {
      fieldNames.writeName(out, 240);
      out.value(value.title);
    }
    if (object != value.totalFat) {
      fieldNames.writeName(out, 197);
      out.value(value.totalFat);
    }
    if (object != value.transFat) {
      fieldNames.writeName(out, 416);
      out.value(value.transFat);
    }
    out.endObject();
  }

  /**
   * A JSON null gives a null result. Otherwise a new DrinksInfo is filled only from the members
   * present, so absent members keep their constructor values and a repeated member keeps the last
   * one read.
   */
  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    DrinksInfo object = new DrinksInfo();
    FieldIdReader fieldIdReader = this.fieldIdReader;
    in.beginObject();
    while (in.hasNext()) {
      int fieldId = fieldIdReader.readFieldId(in);
      // Checked once before the switch so that each case either reads a value or consumes the null
      // token.
      boolean isNotNull = in.peek() != JsonToken.NULL;
      switch (fieldId) {
        case 72: {
          if (isNotNull) {
            // nextString returns numbers as text and a boolean is converted, so 250 becomes "250"
            // and false becomes "false"; an object or array makes nextString throw.
            object.psid = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            // An explicit null clears the field, and nextNull moves past the token.
            object.psid = null;
            in.nextNull();
          }
          break;
        }
        case 133: {
          if (isNotNull) {
            object.sodium = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.sodium = null;
            in.nextNull();
          }
          break;
        }
        case 138: {
          if (isNotNull) {
            object.caffeine = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.caffeine = null;
            in.nextNull();
          }
          break;
        }
        case 157: {
          if (isNotNull) {
            object.title = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.title = null;
            in.nextNull();
          }
          break;
        }
        case 177: {
          if (isNotNull) {
            object.saturatedFat = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.saturatedFat = null;
            in.nextNull();
          }
          break;
        }
        case 216: {
          if (isNotNull) {
            try {
              // nextInt accepts a JSON number or a string that holds an int, so both 3 and "3"
              // give 3; a value such as 3.5, "3.5" or "abc" raises NumberFormatException.
              object.sort = in.nextInt();
            } catch (NumberFormatException e) {
              // The NumberFormatException is rethrown as Gson's JsonSyntaxException, so callers
              // see the usual parse failure type.
              throw new JsonSyntaxException(e);
            }
          } else {
            // Unlike the string fields, a null sort is only consumed, so sort keeps the value it
            // already had.
            in.nextNull();
          }
          break;
        }
        case 252: {
          if (isNotNull) {
            object.sugar = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.sugar = null;
            in.nextNull();
          }
          break;
        }
        case 282: {
          if (isNotNull) {
            object.id = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.id = null;
            in.nextNull();
          }
          break;
        }
        case 321: {
          if (isNotNull) {
            object.protein = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.protein = null;
            in.nextNull();
          }
          break;
        }
        case 361: {
          if (isNotNull) {
            object.isDefault = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.isDefault = null;
            in.nextNull();
          }
          break;
        }
        case 381: {
          if (isNotNull) {
            object.calories = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.calories = null;
            in.nextNull();
          }
          break;
        }
        case 391: {
          if (isNotNull) {
            object.price = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.price = null;
            in.nextNull();
          }
          break;
        }
        case 423: {
          if (isNotNull) {
            object.carbohydrate = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.carbohydrate = null;
            in.nextNull();
          }
          break;
        }
        case 482: {
          if (isNotNull) {
            object.totalFat = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.totalFat = null;
            in.nextNull();
          }
          break;
        }
        case 491: {
          if (isNotNull) {
            object.transFat = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.transFat = null;
            in.nextNull();
          }
          break;
        }
        // A member whose number matches no case is skipped whole, nested values included, so
        // unknown keys do not stop parsing.
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return object;
  }
}
